/*
 * Home screen contract: view callbacks for a loaded video list or an error message, and an empty
 * presenter.
 */
package com.ixtenex.client.ui.home;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.ixtenex.client.module.video.VideoListBean;

public class HomeContract {

    public interface Presenter {


    }

    public interface View extends IBaseView {

        void showVideoList(VideoListBean videoListBean);
        void onError(String string);
    }
}
