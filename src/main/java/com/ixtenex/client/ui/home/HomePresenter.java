/*
 * Loads the home video list and passes the result or error to the view.
 */
package com.ixtenex.client.ui.home;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.ixtenex.client.ui.video.VideoApiFactory;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View view) {
        super(view);
    }


    public void loadVideos(int course_id) {
        // Loading is hidden on both paths. Only a msg exactly equal to success counts as success,
        // and any other msg, null included, goes to onError.
        addSubscription(VideoApiFactory.getVideoList(1, course_id).subscribe(videoListBean -> {
            view.hideLoading();
            if ("success".equals(videoListBean.getMsg())) {
                view.showVideoList(videoListBean);
            } else {
                view.onError(videoListBean.getMsg());
            }
        }, throwable -> {
            view.hideLoading();
            view.onError(throwable.getMessage());
        }));
    }
}
