/*
 * Plays a single video whose URL and title arrive as intent extras. It uses no presenter and loads
 * no data. The player is set up and started in initView, and the lifecycle callbacks forward
 * pause, resume and destroy to the Jzvd statics, so playback follows the screen.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;

public class PlayVideoActivity extends BaseActivity {

    public MyJzvdStd videoPlayer;
    public static final String VIDEO_NAME_KEY = "VIDEO_NAME_" + PlayVideoActivity.class.getName();
    public static final String VIDEO_URL_KEY = "VIDEO_URL_" + PlayVideoActivity.class.getName();
    public String videoName, videoUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initView() {
        // Sets the status bar mode with a black colour to match the player background.
        StatusBarUtil.setMode(this, false, Color.parseColor("#000000"));
        videoName = getIntent().getExtras().getString(VIDEO_NAME_KEY);
        videoUrl = getIntent().getExtras().getString(VIDEO_URL_KEY);
        // The title is only overwritten when one was passed. Otherwise the player keeps its own
        // default text, which setUp then reuses below.
        if (!TextUtils.isEmpty(videoName)) {
            videoPlayer.titleTextView.setText(videoName);
        }
        // frame snapshot of the video used as thumbnail
        ImageLoader.getInstance().loadImage(videoPlayer.thumbImageView, videoUrl + "?vframe/jpg/offset/1");
        // Passes mode 0, whereas the list adapters in this package pass 1. The title comes from
        // the text view, so it matches what is displayed.
        videoPlayer.setUp(videoUrl, videoPlayer.titleTextView.getText().toString(), 0);
        videoPlayer.startVideo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void closeActivity() {
        this.finish();
    }

    @Override
    public MvpPresenter createPresenter() {
        // Returns no presenter because this screen makes no requests.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the player so it follows the activity lifecycle. onResume mirrors
        // this below.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the screen goes away.
        Jzvd.releaseAllVideos();
    }
}
