/*
 * Singleton RxJava Consumer that swallows each Throwable; a non-null argument of another type
 * makes the cast throw ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableDiscardConsumer implements Consumer {

	public static final ThrowableDiscardConsumer INSTANCE = new ThrowableDiscardConsumer();
	@Override
	public final void accept(Object object) {
		Throwable throwable = (Throwable) object;
	}

	private ThrowableDiscardConsumer() {}
}
