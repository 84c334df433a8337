/*
 * Fetches singing grades and saves sex changes for the evaluation screen, reporting each result
 * back to the view; both requests are registered with addDisposable.
 */
package com.ixtenex.client.ui.evaluating;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.ixtenex.client.ui.me.MeApiFactory;

/**
 * 演唱能力评测-主页面
 */
public class EvaluatingMainPresenter extends BasePresenter<EvaluatingMainContract.View> implements
		EvaluatingMainContract.Presenter {
	public EvaluatingMainPresenter(EvaluatingMainContract.View view) {
		super(view);
	}

	public void loadLevels() {
		addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(EvaluateService.class)
						.getLevelOfSinging()
						.compose(RxSchedulers.ioMain())
						.subscribe(bean -> {
							// Only a msg of exactly "success" counts; the whole response is then
							// saved as JSON, which the activity's initView parses on its next
							// start.
							if ("success".equals(bean.getMsg())) {
								mView.showLevels(bean.getData());
								//保存等级
								DataPreferences.getInstance().setEvaluatingLevel(GsonUtil.toJson(bean));
							} else {
								mView.showMessage(bean.getMsg());
							}
						}, throwable -> {
							// Network errors reach the user as a toast of the throwable's message.
							mView.showMessage(throwable.getMessage());
						})
		);
	}

	public void updateSex(int sex) {
		addDisposable(MeApiFactory.updateSex(sex)
				.subscribe(data -> {
					if ("success".equals(data.getMsg())) {
						// The view's sex value changes only after the server accepts it.
						mView.setSex(sex);
					} else {
						mView.showFailure(data.getMsg());
					}
				}, throwable -> {
					mView.showFailure(throwable.getMessage());
				}));
	}
}
