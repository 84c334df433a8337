/*
 * Single shared Consumer whose accept does nothing beyond casting its argument to Throwable, which
 * fails for other types.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableNoOpConsumer implements Consumer {

	public static final ThrowableNoOpConsumer INSTANCE = new ThrowableNoOpConsumer();
	@Override
	public final void accept(Object object) {
		Throwable throwable = (Throwable) object;
	}

	private ThrowableNoOpConsumer() {}
}
