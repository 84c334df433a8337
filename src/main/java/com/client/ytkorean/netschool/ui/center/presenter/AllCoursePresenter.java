/*
 * Fetches the full set of course tags and hands the result to the view. Each call builds a
 * CenterCourseService from the base URL, composes getAllCourseTags with RxSchedulers.ioMain(), and
 * passes the subscription's Disposable to the inherited addDisposable. A reply counts as data only
 * when its msg equals "success"; any other reply and any stream error both end in showError.
 */
package com.client.ytkorean.netschool.ui.center.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;
import com.client.ytkorean.netschool.ui.center.CenterCourseService;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseContract;

import io.reactivex.functions.Consumer;

public class AllCoursePresenter extends BasePresenter<AllCourseContract.View> implements AllCourseContract.Presenter {
    public AllCoursePresenter(AllCourseContract.View view) {
        super(view);
    }

    public void loadAllCourseTags() {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(CenterCourseService.class).getAllCourseTags()
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<AllCourseTagBean>() {
                    @Override
                    public void accept(AllCourseTagBean bean) throws Exception {
                        // Comparing from the literal tolerates a null msg: such a bean takes the
                        // else branch, and showError receives null.
                        if ("success".equals(bean.getMsg())) {
                            view.showTags(bean);
                        } else {
                            view.showError(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage() can be null for an exception built without a message; that
                        // null is passed on as is.
                        view.showError(throwable.getMessage());
                    }
                }));
    }
}
