/*
 * Fetches one page of recharge records for the course-points screen and hands the result to its
 * view. loadBalance builds a MyCourseService from the Retrofit client for
 * NetSchoolHttpUrl.BaseURL.HOST, applies RxSchedulers.ioMain() and registers the subscription
 * through addDisposable. The presenter holds no state besides the view it passes to BasePresenter.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.BalanceBean;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.contract.CoursePointsContract;

import io.reactivex.functions.Consumer;

public class CoursePointsPresenter extends BasePresenter<CoursePointsContract.View> implements CoursePointsContract.Presenter {


    public CoursePointsPresenter(CoursePointsContract.View view) {
        super(view);
    }

    /**
     * pageNum and pageSize go to getRechargeRecords unchanged, with no range check, and only a msg
     * exactly equal to "success" reaches showBalance.
     */
    @Override
    public void loadBalance(int pageNum, int pageSize) {
        addDisposable(ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST).create(MyCourseService.class)
                .getRechargeRecords(pageNum, pageSize)
                .compose(RxSchedulers.ioMain()).subscribe(new Consumer<BalanceBean>() {
                    @Override
                    public void accept(BalanceBean balanceBean) {
                        // The literal is the receiver, so a null msg gives false instead of a
                        // NullPointerException, and showPointsError then receives null.
                        if ("success".equals(balanceBean.getMsg())) {
                            mView.showBalance(balanceBean);
                        } else {
                            mView.showPointsError(balanceBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showPointsError(throwable.getMessage());
                    }
                }));
    }
}
