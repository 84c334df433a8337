/*
 * Shared RxJava Consumer that does nothing with a BaseData value; a non-null argument of any other
 * type makes the cast throw ClassCastException.
 */
package unnamed;

import com.client.ytkorean.library_base.module.BaseData;

import io.reactivex.functions.Consumer;

public final class BaseDataIgnoreConsumer implements Consumer {

	public static final BaseDataIgnoreConsumer INSTANCE = new BaseDataIgnoreConsumer();
	@Override
	public final void accept(Object object) {
		BaseData baseData = (BaseData) object;
	}

	private BaseDataIgnoreConsumer() {}
}
