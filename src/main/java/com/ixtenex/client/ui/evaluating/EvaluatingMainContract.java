/*
 * Pairs the callbacks the evaluation screen exposes with a presenter interface that declares
 * nothing; the presenter reports grades, messages and sex updates through View.
 */
package com.ixtenex.client.ui.evaluating;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.ixtenex.client.module.evaluating.EvaluateLevelBean;

import java.util.List;

/**
 * 演唱能力评测-主页面
 */
public class EvaluatingMainContract {
	public interface View extends IBaseView {
		//更新性别
		void setSex(int sex);

		//更新等级
		void showLevels(List<EvaluateLevelBean.DataBean> dataBeans);

		//性别更新失败
		void showFailure(String msg);

		//提示
		void showMessage(String msg);
	}

	public interface Presenter {
	}
}
