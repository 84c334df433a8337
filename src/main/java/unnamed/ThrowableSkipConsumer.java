/*
 * Singleton Consumer that drops every Throwable; a non-null argument that is not a Throwable
 * raises ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableSkipConsumer implements Consumer {

	public static final ThrowableSkipConsumer INSTANCE = new ThrowableSkipConsumer();
	@Override
	public final void accept(Object object) {
		Throwable throwable = (Throwable) object;
	}

	private ThrowableSkipConsumer() {}
}
