/*
 * Stateless RxJava Consumer that discards each Throwable it receives; a value of another type
 * makes the cast throw.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableIgnoreConsumer implements Consumer {

	public static final ThrowableIgnoreConsumer INSTANCE = new ThrowableIgnoreConsumer();
	@Override
	public final void accept(Object object) {
		Throwable throwable = (Throwable) object;
	}

	private ThrowableIgnoreConsumer() {}
}
