/*
 * Shows the introduction screen for one evaluation type before the user starts it. The page type
 * from the launching intent picks the title and is sent through the presenter to load details.
 * showDetail then fills the purpose, action and announcement sections and stores the video URL.
 * The intro video is prepared once both the video surface exists and a URL is known, whichever
 * comes last, and tapping the overlay plays it. The start button checks for a wired headset and
 * loaded details, then hands off to the download screen and closes this one.
 */
package com.ixtenex.client.ui.evaluating;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.ixtenex.client.R;
import com.ixtenex.client.module.evaluating.EvaluateDetailBean;
import com.ixtenex.client.ui.evaluating.widgets.EvaluatingHeadsetDialog;

public class EvaluationIntroduceActivity extends BaseActivity<EvaluationIntroducePresenter> implements EvaluationIntroduceContract.View, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Evaluation type from the intent extra; 1 is used both as the field default and when the
     * extra is missing.
     */
    public int pageType = 1;

    /**
     * Detail loaded by the presenter; it stays null until a non-null bean arrives, and the start
     * button checks this before moving on.
     */
    public EvaluateDetailBean.DataBean dataBean;
    public TextView tv_appraisal_purpose;
    public TextView tv_action_on;
    public TextView tv_announcements;
    public SurfaceView videoView;
    /**
     * Overlay over the video: tapping it plays the video, it hides while playing and it reappears
     * on completion.
     */
    public RelativeLayout ll_video;

    public TextView tvTitle;
    public RelativeLayout head_container;
    public TextView tv_appraisal_purpose_tip;
    public TextView tv_action_on_tip;
    public TextView tv_announcements_tip;
    public View line_1;
    public View line_2;
    public TextView btn_start;
    public MediaPlayer mediaPlayer;
    /**
     * Set from the loaded detail; prepareVideo does nothing while it is null or empty.
     */
    public String videoUrl;
    /**
     * Set when the surface is created, so showDetail knows whether it can prepare the video itself
     * or must leave that to surfaceCreated.
     */
    public boolean surfaceReady;
    public SurfaceHolder surfaceHolder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation_introduce;
    }

    @Override
    public void onPreInit() {
        // initView and initData both read pageType, so this must run before them.
        pageType = getIntent().getIntExtra("mPageType", 1);
    }


    @Override
    public void initData() {
       // The result comes back asynchronously through showDetail or showError.
       presenter.loadEvaluateDetail(pageType);
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getActivity());
        // The cast requires head_container's parent to be a LinearLayout; the top margin moves the
        // header below the status bar in immersive mode.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head_container.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        head_container.setLayoutParams(layoutParams);
        // Both stay unclickable until their data is ready: the overlay until onPrepared, the start
        // button until showDetail receives a bean.
        ll_video.setClickable(false);
        btn_start.setClickable(false);
        // 0 = intonation, 1 = breath, 2 = rhythm
        switch (pageType){
            // A page type outside 0 to 2 leaves the title as the layout set it.
            case 0:
                tvTitle.setText(getString(R.string.evaluation_intonation_title));
                break;
            case 1:
                tvTitle.setText(getString(R.string.evaluation_breath_title));
                break;
            case 2:
                tvTitle.setText(getString(R.string.evaluation_rhythm_title));
                break;
        }
        surfaceHolder = videoView.getHolder();
        // Registering the callback is what leads to surfaceCreated and, from there, prepareVideo.
        surfaceHolder.addCallback(surfaceCallback);

    }

    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            LogUtil.i(simpleName, "SurfaceHolder 大小被改变");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtil.i(simpleName, "SurfaceHolder 被创建");
            // If the detail has already arrived, videoUrl is set and this call prepares the
            // player; otherwise showDetail does it later.
            surfaceReady = true;
            prepareVideo();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtil.i(simpleName, "SurfaceHolder 被销毁");
            // Releasing also unregisters this callback, so a surface created again later does not
            // prepare the video through this path.
            if (mediaPlayer != null) {
                releaseVideo();
            }
        }
    };

    public EvaluatingHeadsetDialog headsetDialog;

    /**
     * Dismisses the dialog if it is showing and drops the reference, so the next showHeadsetDialog
     * builds a new one.
     */
    public void dismissHeadsetDialog(){
        if(headsetDialog != null) {
            if(headsetDialog.isShowing()){
                headsetDialog.dismiss();
            }
            headsetDialog = null;
        }
    }


    public final void prepareVideo() {
        // The null check on mediaPlayer stops a second player from being built when both
        // surfaceCreated and showDetail call this.
        if (!TextUtils.isEmpty(videoUrl) && mediaPlayer == null) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                // A failure here, such as a bad data source, is only printed; prepareAsync is then
                // never reached, onPrepared never runs and the overlay stays unclickable.
                mediaPlayer.setDataSource(videoUrl);
                mediaPlayer.setDisplay(surfaceHolder);
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // Prepares without blocking; onPrepared is called when the video is ready.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showHeadsetDialog(){
        // Builds the dialog once and reuses it on later taps until dismissHeadsetDialog clears it.
        if(headsetDialog == null) {
            headsetDialog = new EvaluatingHeadsetDialog.Builder(this)
                    .setTip(getString(R.string.evaluation_headset_tip_2))
                    .build();
        }
        headsetDialog.show();
    }

    public final void releaseVideo() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException in player states where stopping is not
                // allowed; catching it lets release still run.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            // Clearing the field lets prepareVideo create a new player, and makes a repeated call
            // skip this block and only remove the callback.
            mediaPlayer = null;
        }
        if(surfaceHolder != null){
            surfaceHolder.removeCallback(surfaceCallback);
        }
    }

    @Override
    public void showError(String msg) {
        // Only hides the loading indicator; the start button stays unclickable because showDetail
        // did not run.
        dismissLoading();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Brings the overlay back so another tap replays the video.
        ll_video.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and closes the headset dialog if either is still held.
        releaseVideo();
        dismissHeadsetDialog();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The overlay becomes tappable only once the player is able to start.
        ll_video.setClickable(true);
        // show the first frame as a preview
        mediaPlayer.seekTo(1);
    }

    public void onViewClicked(View view) {
        // Clicks from the three bound views all arrive here and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();break;
            case R.id.ll_video:
                if(mediaPlayer != null){
                    mediaPlayer.start();
                }
                ll_video.setVisibility(View.INVISIBLE);
                break;
           case R.id.btn_start:
                // A wired headset is required first; without one the dialog shows and nothing else
                // happens.
                if(!AppUtils.checkIsWired()){
                    showHeadsetDialog();
                    return ;
                }
                if(dataBean == null){
                    showToast(getString(R.string.data_load_fail_tip));
                    return ;
                }
                // Passes the loaded detail and the page type on, then finishes this screen so it
                // is no longer on the back stack.
                EvaluateDownLoadFileActivity.start(this,dataBean,pageType);
                finish();
                break;
            default:
                break;
        }

    }

    public static void start(Activity activity, int pageType) {
        // Does nothing if the launching activity is no longer alive.
        if (!BaseApplication.isActivityAlive(activity)) return;
        Intent starter = new Intent(activity, EvaluationIntroduceActivity.class);
        // The key must match the one read in onPreInit.
        starter.putExtra("mPageType",pageType);
        activity.startActivity(starter);
    }
    @Override
    public EvaluationIntroducePresenter createPresenter() {
        return new EvaluationIntroducePresenter(this);
    }

    @Override
    public void showDetail(EvaluateDetailBean.DataBean bean) {
        // A null bean is ignored, which leaves dataBean null and the start button unclickable.
        if(bean != null){
            dataBean = bean;
            // Each text section shows its label and divider only when its text is non-empty; the
            // announcements section has no divider.
            if(!TextUtils.isEmpty(bean.getAppraisalPurpose())){
                tv_appraisal_purpose.setText(bean.getAppraisalPurpose());
                tv_appraisal_purpose.setVisibility(View.VISIBLE);
                tv_appraisal_purpose_tip.setVisibility(View.VISIBLE);
                line_1.setVisibility(View.VISIBLE);
            }else {
                tv_appraisal_purpose.setVisibility(View.GONE);
                tv_appraisal_purpose_tip.setVisibility(View.GONE);
                line_1.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(bean.getActionOn())){
                tv_action_on.setText(bean.getActionOn());
                tv_action_on.setVisibility(View.VISIBLE);
                tv_action_on_tip.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.VISIBLE);
            }else {
                tv_action_on.setVisibility(View.GONE);
                tv_action_on_tip.setVisibility(View.GONE);
                line_2.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(bean.getAnnouncements())){
                tv_announcements.setText(bean.getAnnouncements());
                tv_announcements.setVisibility(View.VISIBLE);
                tv_announcements_tip.setVisibility(View.VISIBLE);
            }else {
                tv_announcements.setVisibility(View.GONE);
                tv_announcements_tip.setVisibility(View.GONE);
            }
            // Whichever of this and surfaceCreated happens second prepares the player: this branch
            // needs the surface, and surfaceCreated needs the URL.
            videoUrl = bean.getVideoUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                if (surfaceReady){
                    prepareVideo();
                }
                videoView.setVisibility(View.VISIBLE);
                ll_video.setVisibility(View.VISIBLE);
            }else {
                // With an empty URL both the video and its overlay are removed from the layout.
                videoView.setVisibility(View.GONE);
                ll_video.setVisibility(View.GONE);
            }
            btn_start.setClickable(true);
        }
    }


}
