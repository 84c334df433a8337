/*
 * Requests a page of videos through VideoApiFactory and routes the result to the view:
 * onVideoListLoaded when the message is "success", onError otherwise.
 */
package com.ixtenex.client.ui.video;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

import io.reactivex.disposables.Disposable;

public class VideoListPresenter extends BasePresenter<VideoListContract.View> implements VideoListContract.Presenter {
    public VideoListPresenter(VideoListContract.View view) {
        super(view);
    }

    public void requestVideoList(int page, int size){
        // The loading indicator is shown only for page 1, but it is hidden on every response,
        // later pages included.
        if (page == 1) {
            view.showLoading();
        }
        Disposable disposable = VideoApiFactory.getVideoList(page,size)
                .subscribe(bean -> {
                    view.hideLoading();
                    // Any other message, null included, is treated as an error and passed to the
                    // view as its text.
                    if("success".equals(bean.getMsg())) {
                        view.onVideoListLoaded(bean);
                    }else{
                        view.onError(bean.getMsg());
                    }
                }, throwable -> {
                    view.hideLoading();
                    view.onError(throwable.getMessage());
                });
        // Registered with addDisposable so the base presenter holds the subscription.
        addDisposable(disposable);
    }
}
