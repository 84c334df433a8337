/*
 * Singleton RxJava Consumer that drops each BaseData it receives; the cast throws
 * ClassCastException for a non-null value of another type, while null passes.
 */
package unnamed;

import com.client.ytkorean.library_base.module.BaseData;

import io.reactivex.functions.Consumer;

public final class BaseDataDiscardConsumer implements Consumer {

	public static final BaseDataDiscardConsumer INSTANCE = new BaseDataDiscardConsumer();
	@Override
	public final void accept(Object object) {
		BaseData baseData = (BaseData) object;
	}

	private BaseDataDiscardConsumer() {}
}
