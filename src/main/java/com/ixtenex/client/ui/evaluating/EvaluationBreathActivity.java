/*
 * Runs a breath evaluation. Once microphone and storage permissions are granted, it opens a 44100
 * Hz recorder and plays the vocal accompaniment track. When that track completes, playback
 * switches to the looping backdrop track, and 100 ms later a background thread starts reading
 * audio frames. Each frame's pitch from AudioJNI and its decibel level feed the pitch and volume
 * charts and the running totals, while a handler message every 500 ms averages the current window
 * into the volume chart. Ten silent frames in a row end the take, stop playback and post
 * ShowResultRunnable to score it on the UI thread. The commit button then submits the averaged
 * score through the presenter, which answers with showResult or showError.
 */
package com.ixtenex.client.ui.evaluating;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.ixtenex.client.R;
import com.ixtenex.client.jni.AudioJNI;
import com.ixtenex.client.module.evaluating.EvaluateDetailBean;
import com.ixtenex.client.module.evaluating.EvaluateResultBean;
import com.ixtenex.client.module.evaluating.PitchBean;
import com.ixtenex.client.module.netBody.EvaluateSubmitBody;
import com.ixtenex.client.ui.evaluating.widgets.EvaluatingFinishDialog;
import com.ixtenex.client.ui.evaluating.widgets.PitchStabilityView;
import com.ixtenex.client.ui.evaluating.widgets.VolumeStabilityView;
import com.ixtenex.client.utils.ShowPopWinowUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EvaluationBreathActivity extends BaseActivity<EvaluationBreathPresenter> implements EvaluationBreathContract.View, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public TextView tvTitle;
    public PitchStabilityView mPv;
    public VolumeStabilityView mVV;
    /**
     * Set to 4096 once permission is granted and passed as the AudioRecord buffer size and as the
     * second initPitch argument; the recording rate itself is fixed at 44100.
     */
    public int sampleRate = 0;
    /**
     * Samples read per frame, a quarter of sampleRate (4096 / 4 = 1024), which also sizes both
     * buffers.
     */
    public int frameCount = 0;
    public int readCount = 0;
    public float[] floatBuffer = null;
    public short[] shortBuffer = null;
    public float pitch;
    public MediaPlayer mediaPlayer;

    /**
     * Consecutive frames with a pitch of 0 or below; reaching 10 ends the take.
     */
    public int silentCount;
    public Thread recordThread;
    /**
     * Written by the UI thread in onStop and by the recording thread; clearing it ends the read
     * loop at its next check.
     */
    public boolean isRecording = false;
    /**
     * Set when the recording thread starts; ShowResultRunnable measures the take's length from it.
     */
    public long startTime;
    /**
     * False while the vocal accompaniment plays and true once playback has moved to the looping
     * backdrop track; it chooses which file preparePlayer loads.
     */
    public boolean isBackdropPlaying;
    public EvaluateDetailBean.DataBean evaluateData;
    public AudioRecord audioRecord = null;
    /**
     * Decibel values of the current half-second window; the list is also the lock shared by the
     * recording thread and the 500 ms handler tick.
     */
    public List<Double> secondDbValues = new ArrayList<>();
    /**
     * Every positive decibel value of the take, which ShowResultRunnable uses for the volume
     * spread.
     */
    public List<Double> allDbValues = new ArrayList<>();
    public EvaluatingFinishDialog finishDialog;

    public ImageView iv_right;
    public RelativeLayout head_container;
    public LinearLayout rl_re;
    public TextView tv_tip_short;
    public TextView tv_tip;
    public TextView tv_data;
    public LinearLayout ll_data;
    public TextView tv_pitch_stability;
    public TextView tv_volume_stability;
    public TextView tv_time;
    public TextView btn_commit;

    /**
     * Sum for the current half-second window; -1 means no frame above 0 dB has been seen yet, so
     * the 500 ms timer has not been started.
     */
    public float secondDbSum = -1f;
    public float totalDbSum = 0.0f;
    /**
     * The volume, pitch and time scores, set by ShowResultRunnable and averaged on commit.
     */
    public double volumeScore;
    public double pitchScore;
    public float totalPitchSum = 0.0f;
    public List<Float> pitchHistory = new ArrayList<>();
    public double timeScore;

    /**
     * Does nothing if the calling activity is not valid; the evaluation data travels as a
     * serializable extra under "bean", which onPreInit reads back.
     */
    public static void start(Activity activity, EvaluateDetailBean.DataBean data) {
        if (!BaseApplication.isActivityValid(activity)) return;
        Intent intent = new Intent(activity, EvaluationBreathActivity.class);
        intent.putExtra("bean", data);
        activity.startActivity(intent);
    }

    @Override
    public void onPreInit() {
        // Without the extra, evaluateData stays null and preparePlayer shows an error toast
        // instead of playing.
        if (getIntent().hasExtra("bean")) {
            evaluateData = (EvaluateDetailBean.DataBean) getIntent().getSerializableExtra("bean");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation_breath;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getActivity());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head_container.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        head_container.setLayoutParams(layoutParams);

        tvTitle.setText(getString(R.string.evaluation_breath_title));
        // Both permissions are required; if either is refused, the activity shows a toast and
        // finishes.
        PermissionHelper.runOnPermissionGranted(this, () -> {
            sampleRate = 4096;
            frameCount = sampleRate / 4;
            floatBuffer = new float[frameCount];
            shortBuffer = new short[frameCount];

            // Guarded so the recorder and the native pitch detector are set up once; onStop
            // releases both when the activity finishes.
            if (audioRecord == null) {
                AudioJNI.getInstance().initPitch(44100, sampleRate);
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                        44100,
                        AudioFormat.CHANNEL_IN_DEFAULT,
                        AudioFormat.ENCODING_PCM_16BIT,
                        sampleRate);
                // Recording starts here, before any thread reads; if the state check fails because
                // the microphone is busy, only a toast is shown.
                audioRecord.startRecording();
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    showToast(getString(R.string.mic_occupied_toast_error));
                }

            }
            // Starts with the vocal accompaniment track, since isBackdropPlaying is still false
            // here.
            preparePlayer();
        }, () -> {
            showToast(getString(R.string.permission_toast_2));
            finish();
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

    }

    /**
     * Clears the reference even if the dialog was already hidden, so showResult can build a fresh
     * one.
     */
    public void dismissFinishDialog() {
        if (finishDialog != null) {
            if (finishDialog.isShowing()) {
                finishDialog.dismiss();
            }
            finishDialog = null;
        }
    }

    public final void preparePlayer() {
        // Resetting returns an existing player to its idle state, which setDataSource requires, so
        // one MediaPlayer serves both tracks.
        if (mediaPlayer != null) mediaPlayer.reset();
        if (evaluateData == null) {
            showToast(getString(R.string.data_empty_toast_error));
            return;
        }

        try {
            String pathName = Constants.getFilePath() + evaluateData.getVocalAccompanimentFileName();
            // Both paths sit under Constants.getFilePath(); the backdrop file replaces the vocal
            // file once the vocal track has finished.
            if (isBackdropPlaying) {
                pathName = Constants.getFilePath() + evaluateData.getBackdropFileName();
            }
            if (TextUtils.isEmpty(isBackdropPlaying ? evaluateData.getBackdropFileName() : evaluateData.getVocalAccompanimentFileName())) {
                showToast(getString(R.string.file_path_toast_error));
                return;
            }
            File file = new File(pathName);
            // Listeners are attached only when the player is first created.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
            }
            mediaPlayer.setDataSource(file.getPath());
            // The backdrop loops so it keeps playing under the whole take until silence detection
            // stops it; the vocal track plays once, so that onCompletion fires.
            mediaPlayer.setLooping(isBackdropPlaying);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.file_path_toast_error));
        }
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only the end of the vocal track acts here: it switches to the backdrop track and, 100 ms
        // later, message 2 starts recording; a looping player does not report completion, and the
        // flag stops a second switch.
        if (!isBackdropPlaying) {
            isBackdropPlaying = true;
            preparePlayer();
            handler.sendEmptyMessageDelayed(2, 100);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resources are released only when the activity is really finishing, so going to the
        // background keeps the recorder open; clearing isRecording first lets the read loop exit.
        if (isFinishing()) {
            isRecording = false;
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
            }
            // The native pitch detector set up in initView is released here as well.
            AudioJNI.getInstance().cleanupPitch();
            if (mediaPlayer != null) mediaPlayer.release();
            dismissFinishDialog();
        }
    }

    /**
     * Called by the view binding for the retry, commit and back views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_re:
                // Retry hides the result views, clears both charts, re-arms the -1 window sentinel
                // and replays the vocal track, which leads through onCompletion to a new recording
                // thread.
                tv_tip.setVisibility(View.VISIBLE);
                rl_re.setVisibility(View.GONE);
                tv_tip_short.setVisibility(View.GONE);
                tv_data.setVisibility(View.GONE);
                ll_data.setVisibility(View.GONE);
                btn_commit.setVisibility(View.GONE);
                mPv.reset();
                mVV.reset();
                secondDbSum = -1;
                isBackdropPlaying = false;
                preparePlayer();
                break;
            case R.id.btn_commit:
                if (presenter != null) {
                    // Submits the mean of the three scores truncated to int; for example, pitch
                    // 80, volume 70 and time 50 give 200 / 3 = 66.
                    EvaluateSubmitBody body = new EvaluateSubmitBody((int) ((pitchScore + volumeScore + timeScore) / 3), 1);
                    presenter.submitEvaluation(body);
                }
                break;
            case R.id.iv_left:
                closeActivity();
                break;
        }
    }

    @Override
    public void closeActivity() {
        // Back and the left icon both ask for confirmation; the cancel button finishes the
        // activity, while the commit button leaves it open.
        ShowPopWinowUtil.showCommonPopupWindow(this, tvTitle, getString(R.string.evaluation_exit_title), getString(R.string.evaluation_exit_tip), getString(R.string.evaluation_exit_bt_1), getString(R.string.evaluation_exit_bt_2), new ShowPopWinowUtil.OnDialogButtonClickListener() {
            @Override
            public void onCancelButtonClick() {
                finish();
            }

            @Override
            public void onCommitButtonClick() {

            }
        }, false);
    }

    @Override
    public EvaluationBreathPresenter createPresenter() {
        return new EvaluationBreathPresenter(this);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 1 is the half-second volume tick, re-armed only while recording continues.
            case 1:
                LogUtil.d(simpleName, "WHAT_GET_RECORDER");
                if (!getActivity().isFinishing() && isRecording) {
                    // 每500毫秒取一次平均分贝值
                    synchronized (secondDbValues) {
                        // A window without a frame above 0 dB keeps its half-second slot, empty (-1).
                        mVV.addPitch(new PitchBean(secondDbValues.isEmpty() ? -1 : secondDbSum / secondDbValues.size()));
                        secondDbValues.clear();
                        // The window restarts at 0 rather than -1, so the tick chain keeps running
                        // without waiting for a new loud frame.
                        secondDbSum = 0;
                    }
                    // Removing a pending tick before scheduling keeps a single 500 ms chain, since
                    // the recording thread can also arm one.
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1);
                    }
                    handler.sendEmptyMessageDelayed(1, 500);
                }
                break;
            // Message 2, sent 100 ms after the vocal track ends, starts a take.
            case 2:
                // A take starts from empty totals, so a retry is scored on its own frames.
                pitchHistory.clear();
                allDbValues.clear();
                secondDbValues.clear();
                totalPitchSum = 0;
                totalDbSum = 0;
                silentCount = 0;
                recordThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag and start time are set on the recording thread itself, so they
                        // are not yet set right after start() returns.
                        isRecording = true;
                        startTime = System.currentTimeMillis();
                        while (isRecording) {
                            // Blocks until up to frameCount samples are read; the decibel mean
                            // divides by readCount.
                            readCount = audioRecord.read(shortBuffer, 0, frameCount);
                            floatBuffer = AppUtils.shortArrayToFloatArray(shortBuffer);
                            pitch = AudioJNI.getInstance().getPitch(floatBuffer);

                            // A pitch of 0 or below counts as silence, and any voiced frame resets
                            // the run.
                            if (pitch <= 0) {
                                silentCount++;//存放次数
                            } else {
                                silentCount = 0;
                            }
                            // 连续静音达到阈值时结束录制
                            if (silentCount >= (10) && (System.currentTimeMillis() - startTime) > 100) {
                                // Ten silent reads in a row, once more than 100 ms has passed, end
                                // the take; at 1024 samples per read and 44100 samples per second
                                // that is about 232 ms of silence. Results are posted to the UI
                                // thread because this code runs on the recording thread.
                                tv_tip.post(new ShowResultRunnable(EvaluationBreathActivity.this));
                                if (handler.hasMessages(1))
                                    handler.removeMessages(1);
                                // The loop still finishes this iteration, so the last silent frame
                                // is also added to the charts and totals before the loop exits.
                                isRecording = false;//结束录制
                                try {
                                    // The player may already be stopped or released, so
                                    // IllegalStateException is caught and only logged.
                                    mediaPlayer.stop();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                            LogUtil.d(simpleName, "音高值:".concat(pitch + ""));
                            //将音高数据显示到mPv上
                            PitchBean pitchBean = new PitchBean(pitch);
                            // Silent frames are charted and counted too, so trailing silence is
                            // part of the pitch mean and spread.
                            mPv.addPitch(pitchBean);
                            // 记录所有音高用于计算方差
                            pitchHistory.add(pitch);
                            totalPitchSum += pitch;

                            // 计算分贝值
                            long v = 0;
                            for (int i = 0; i < shortBuffer.length; i++) {
                                // Sum of squared samples; each square is at most 32768 × 32768 =
                                // 2^30, so int arithmetic holds per sample and the long total
                                // holds all 1024.
                                v += shortBuffer[i] * shortBuffer[i];
                            }
                            double mean = v / (double) readCount;
                            // Mean power in decibels relative to 1: samples all at ±100 give a
                            // mean of 10000 and 40 dB, and only frames whose mean is above 1
                            // (above 0 dB) count.
                            double volume = 10 * Math.log10(mean);
                            LogUtil.d(simpleName, "分贝值:" + volume);
                            if (volume > 0) {
                                // The first loud frame of a take starts the 500 ms window timer.
                                if (secondDbSum == -1) {
                                    secondDbSum = 0;
                                    if (handler.hasMessages(1)) {
                                        handler.removeMessages(1);
                                    }
                                    handler.sendEmptyMessageDelayed(1, 500);
                                }
                                // Locked together with the handler tick, so a window is not
                                // cleared in the middle of an update.
                                synchronized (secondDbValues) {
                                    secondDbSum += volume;
                                    totalDbSum += volume;
                                    secondDbValues.add(volume);
                                    allDbValues.add(volume); // 记录所有分贝值用于计算整体方差
                                }
                            }
                        }
                    }
                }, "Tuner Thread");
                recordThread.start();
                break;
        }
    }

    @Override
    public void showResult(EvaluateResultBean.DataBean data) {
        dismissFinishDialog();
        // Shows the server's level, image and tip in a finish dialog, replacing any earlier one.
        finishDialog = new EvaluatingFinishDialog.Builder(this)
                .setLevelName(data.getLevel())
                .setLevelImageUrl(data.getImage())
                .setTipText(data.getTip())
                .setNextAction(2)
                .build();
        finishDialog.show();
    }
}
