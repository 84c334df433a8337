/*
 * Fetches course details and records shares through VideoService, then reports the results to the
 * detail screen. Each call builds the service on BASE_URL, runs the request off the main thread
 * and delivers the result on it via ioMain, and hides loading. A response whose msg is "success"
 * goes to the success method; any other msg, and every transport error, goes to onError.
 * Subscriptions are registered with addDisposable.
 */
package com.ixtenex.client.ui.video.detail;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.ixtenex.client.ui.video.VideoService;

import io.reactivex.disposables.Disposable;

public class VideoDetailPresenter extends BasePresenter<VideoDetailContract.View> implements VideoDetailContract.Presenter {

    public VideoDetailPresenter(VideoDetailContract.View view) {
        super(view);
    }

    public void loadDetail(int id) {
        Disposable disposable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(VideoService.class).getVideoDetail(id)
                .compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    mView.hideLoading();
                    // The comparison is exact and case-sensitive; a null msg also goes to onError,
                    // with null text.
                    if ("success".equals(bean.getMsg())) {
                        mView.showDetail(bean);
                    } else {
                        mView.onError(bean.getMsg());
                    }
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable.getMessage());
                });
        addDisposable(disposable);
    }

    public void loadBaseData(int id) {
        // Same flow as loadDetail but calls addShareNum, whose BaseData result is passed to
        // showBaseData.
        Disposable disposable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(VideoService.class).addShareNum(id)
                .compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    mView.hideLoading();
                    if ("success".equals(bean.getMsg())) {

                        mView.showBaseData(bean);
                    } else {
                        mView.onError(bean.getMsg());
                    }
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable.getMessage());
                });
        addDisposable(disposable);
    }

}
