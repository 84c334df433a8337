/*
 * Fetches the current user's profile for the feedback screen. loadUserInfo subscribes to
 * MyCourseApiFactory.getUserInfo, with no compose step here, and registers the subscription
 * through addDisposable. A "success" msg hands the UserInfoBean to showFeedBackUserInfo, and
 * anything else, including a thrown error, ends in showFeedBackError.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.NetSchoolFeedBackContract;

import io.reactivex.functions.Consumer;

public class NetSchoolFeedBackPresenter extends BasePresenter<NetSchoolFeedBackContract.View> implements NetSchoolFeedBackContract.Presenter {


    public NetSchoolFeedBackPresenter(NetSchoolFeedBackContract.View view) {
        super(view);
    }

    @Override
    public void loadUserInfo() {
        addDisposable(MyCourseApiFactory.getUserInfo().subscribe(new Consumer<UserInfoBean>() {
            @Override
            public void accept(UserInfoBean userInfoBean) {
                // With the literal first in equals, a null msg counts as failure, and
                // showFeedBackError then receives null.
                if ("success".equals(userInfoBean.getMsg())) {
                    mView.showFeedBackUserInfo(userInfoBean);
                } else {
                    mView.showFeedBackError(userInfoBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showFeedBackError(throwable.getMessage());
            }
        }));
    }
}
