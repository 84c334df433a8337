/*
 * Shared Consumer that ignores any Throwable passed in; only a non-null non-Throwable argument
 * fails, through ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableDropConsumer implements Consumer {

	public static final ThrowableDropConsumer INSTANCE = new ThrowableDropConsumer();
	@Override
	public final void accept(Object object) {
		Throwable throwable = (Throwable) object;
	}

	private ThrowableDropConsumer() {}
}
