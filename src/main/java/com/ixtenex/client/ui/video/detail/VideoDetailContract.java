/*
 * Declares the screen side of the video-detail exchange: the presenter reports a loaded detail, a
 * share-count result or an error message through View, while Presenter declares no methods.
 */
package com.ixtenex.client.ui.video.detail;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.ixtenex.client.module.video.VideoDetailBean;

public class VideoDetailContract {
    public interface Presenter {

    }

    public interface View extends IBaseView {

        void showDetail(VideoDetailBean bean);

        void showBaseData(BaseData data);

        void onError(String msg);

    }
}
