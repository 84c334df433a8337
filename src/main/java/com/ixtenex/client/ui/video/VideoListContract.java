/*
 * Groups the video list MVP interfaces: the view receives either a loaded page or an error
 * message, and the presenter interface declares no methods.
 */
package com.ixtenex.client.ui.video;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.ixtenex.client.module.video.VideoListBean;

public class VideoListContract {

    public interface Presenter{

    }

    public interface View extends IBaseView {
        void onVideoListLoaded(VideoListBean bean);
        void onError(String message);
    }
}
