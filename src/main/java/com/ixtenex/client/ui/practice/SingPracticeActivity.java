/*
 * Runs a timed singing exercise: it plays the vocal or accompaniment track of a song clip, scrolls
 * the lyrics and turns microphone audio into pitch values for an intonation view, while a progress
 * bar compares matched notes against a target count. onPreInit reads the intent extras, and
 * initView, once permissions are granted, prepares the MediaPlayer, loads the lyrics and starts an
 * AudioRecord. onPrepared computes the target, then walks the first-run guides or the headset
 * dialog before startPlayback. Handler message 1 is a once-a-second countdown; when it reaches
 * zero it hides the ready overlay and starts a worker-thread pitch loop that runs while
 * isRecording is true. The intonation view's completion offers a retry or a score submission, and
 * the presenter's result opens the result screen.
 */
package com.ixtenex.client.ui.practice;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.guideview.Guide;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtenex.client.R;
import com.ixtenex.client.jni.AudioJNI;
import com.ixtenex.client.midisheetmusic.MidiNote;
import com.ixtenex.client.module.netBody.PracticeSubmitBody;
import com.ixtenex.client.module.practice.ExerciseBean;
import com.ixtenex.client.module.practice.PracticeResultBean;
import com.ixtenex.client.ui.evaluating.widgets.EvaluatingHeadsetDialog;
import com.ixtenex.client.ui.practice.widgets.IntonationPracticeView;
import com.ixtenex.client.ui.practice.widgets.RhythmPracticeView;
import com.ixtenex.client.ui.practice.widgets.component.OneSingComponent;
import com.ixtenex.client.ui.practice.widgets.component.ThreeSingComponent;
import com.ixtenex.client.ui.practice.widgets.component.TwoSingComponent;
import com.ixtenex.client.utils.ShowPopWinowUtil;
import com.ixtenex.client.widgets.SaleProgressView;
import com.ixtenex.client.widgets.lyrics.LyricsReader;
import com.ixtenex.client.widgets.lyrics.widget.ManyLyricsView;

import java.io.File;
import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The activity registers itself as the prepared, error and completion listener of the player it
 * creates in initMediaPlayer.
 */
public class SingPracticeActivity extends BaseActivity<SingPracticePresenter> implements SingPracticeContract.View, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    @BindView(R.id.iv_left)
    public ImageView iv_left;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.saleProgress)
    public SaleProgressView sp;
    @BindView(R.id.lyricsView)
    public ManyLyricsView mLyc;
    @BindView(R.id.intonationView)
    public IntonationPracticeView mIP;
    @BindView(R.id.bt_original_singing)
    public LinearLayout bt_original_singing;
    @BindView(R.id.head_container)
    public RelativeLayout head_container;
    @BindView(R.id.iv_original_singing)
    public ImageView iv_original_singing;
    @BindView(R.id.tv_original_singing)
    public TextView tv_original_singing;
    @BindView(R.id.bt_play)
    public ImageView bt_play;
    //添加重赛按钮
    @BindView(R.id.bt_replay)
    public LinearLayout bt_replay;
    @BindView(R.id.ll_ready)
    public LinearLayout ll_ready;
    @BindView(R.id.iv_avatar)
    public RoundedImageView iv_avatar;
    @BindView(R.id.tv_num)
    public TextView tv_num;


    public MediaPlayer mediaPlayer;
    /**
     * Zero tells startPlayback to seek to the lead-in before the clip; a nonzero value is the
     * position saved when switching tracks, so playback continues from there.
     */
    public int playbackPosition;
    /**
     * False selects the vocal file in initMediaPlayer, true the backdrop file; the toggle button
     * flips it.
     */
    public boolean useAccompaniment; //是否使用伴奏
    public ExerciseBean.DataBean exerciseBean;
    public ArrayList<MidiNote> midiNotes;
    /**
     * Set to 4096 bytes in initView, which gives sampleCount 4096 / 4 = 1024 shorts per read.
     */
    public int bufferSize = 0;
    public int sampleCount = 0; // 采样点个数
    public float[] audioFloatBuffer = null;
    public short[] audioShortBuffer = null;
    /**
     * Loop condition of the pitch worker; pausePlayback clears it, and resumePlayback or the
     * countdown end sets it.
     */
    public boolean isRecording = false;
    public AudioRecord audioRecord = null;
    /**
     * Maximum of the progress bar: set in onPrepared from the clip length and raised whenever the
     * user's note count passes it.
     */
    public int totalNoteCount; // 全文正确音符数
    /**
     * Written by the worker thread after each read and read back by the UI runnable that it posts.
     */
    public float currentPitch;
    /**
     * Seconds shown on the ready overlay; it is capped to the clip's start second so the lead-in
     * never needs to begin before the track does.
     */
    public int countdownSeconds = 5;
    /**
     * Every playback operation checks this flag; it is false from initMediaPlayer until
     * onPrepared.
     */
    public boolean isPrepared = false;
    public String lyricFilePath;
    public EvaluatingHeadsetDialog headsetDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sing_practice;
    }

    @Override
    public void onPreInit() {
        if (getIntent().hasExtra("bean")) {
            exerciseBean = (ExerciseBean.DataBean) getIntent().getSerializableExtra("bean");
            if (exerciseBean != null) {
                lyricFilePath = Constants.getFileDir() + exerciseBean.getLyricFileName();
                // The cast truncates: a start of 3.7 seconds gives a 3-second countdown, and a
                // start of 0 gives 0, so the first message ends the countdown at once.
                if (exerciseBean.getStartTimeSecond() < countdownSeconds) {
                    countdownSeconds = (int) exerciseBean.getStartTimeSecond();
                    // The overlay shows the capped number, as resetPractice does.
                    tv_num.setText(String.valueOf(countdownSeconds));
                }
            }

        }
        // May be null when the extra is absent; initView only hands the list to the intonation
        // view when it is set.
        midiNotes = getIntent().getParcelableArrayListExtra("dataList");
    }

    @Override
    public void initView() {
        if (exerciseBean != null && !TextUtils.isEmpty(exerciseBean.getSongName())) {
            tvTitle.setText(exerciseBean.getSongName());
        }
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        StatusBarUtil.setImmersionMode(getActivity());
        // Immersion mode draws content under the status bar, so the header gets a top margin equal
        // to that bar's height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head_container.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        head_container.setLayoutParams(layoutParams);
        iv_left.setImageResource(R.drawable.icon_fanhui);
        if (midiNotes != null) {
            mIP.setDataList(midiNotes);
        }
        mIP.setExerciseBean(exerciseBean);
        mIP.setCompletionListener(new RhythmPracticeView.CompletionListener() {
            @Override
            public void onCompletion() {
                //播放结束后未点击重赛或退出,禁用控件
                bt_play.setClickable(false);
                bt_original_singing.setClickable(false);
                pausePlayback();
                ShowPopWinowUtil.showCommonPopupWindow(SingPracticeActivity.this, tvTitle,
                        getString(R.string.practice_end_title), getString(R.string.practice_end_tip),
                        getString(R.string.practice_end_bt_1), getString(R.string.practice_end_bt_2), new ShowPopWinowUtil.OnDialogButtonClickListener() {
                            @Override
                            public void onCancelButtonClick() {
                                // Retry path: rewinds and re-prepares, and onPrepared then starts
                                // playback again.
                                resetPractice();
                            }

                            @Override
                            public void onCommitButtonClick() {//提交
                                if (presenter != null && exerciseBean != null && sp != null) {
                                    // The score is the bar's scale times 100, truncated (0.735
                                    // gives 73), and the length is end minus start seconds,
                                    // truncated (95.5 - 12.0 gives 83).
                                    presenter.submit(new PracticeSubmitBody(exerciseBean.getId(), (int) (sp.getScale() * 100), (int) (exerciseBean.getEndTimeSecond() - exerciseBean.getStartTimeSecond()),2));
                                }

                            }
                        }, false);
            }
        });

        // Setup needs both storage and microphone permission; if either is refused, a toast is
        // shown and the screen closes.
        PermissionHelper.runOnPermissionGranted(this, () -> {
            // Preparation is asynchronous, so onPrepared may fire after the lyrics and recorder
            // below are set up.
            initMediaPlayer();
            File file = new File(lyricFilePath);
            if (file.exists()) {
                try {
                    LyricsReader lyricsReader = new LyricsReader();
                    // A lyric file that fails to parse is only logged, and the lyrics view is left
                    // without a reader.
                    lyricsReader.loadLrc(file);
                    mLyc.setLyricsReader(lyricsReader);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showToast("文件不存在");
            }
            bufferSize = 4096;
            sampleCount = bufferSize / 4;// 语音信号量化16bit=2byte，2个语音信号16bit=4byte
            audioShortBuffer = new short[sampleCount]; //采集的样本
            audioFloatBuffer = new float[sampleCount]; //转换的样本
            // Only one recorder is ever built; the native pitch detector is initialised with the
            // same 44100 Hz rate and 4096-byte buffer that the recorder uses.
            if (audioRecord == null) {
                AudioJNI.getInstance().initPitch(44100, bufferSize);
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                        44100, //采样率
                        AudioFormat.CHANNEL_IN_DEFAULT,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize
                );
                // Recording starts before playback, but samples are only read while isRecording is
                // true.
                audioRecord.startRecording();
                // If another app holds the microphone the state is not recording; the user is
                // told, but the screen carries on.
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    showToast(getString(R.string.mic_occupied_toast_error));
                }

            }
        }, () -> {
            showToast(getString(R.string.permission_toast_2));
            finish();
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

        // The avatar appears only when the user has one set.
        if (!TextUtils.isEmpty(Constants.User.avatar)) {//获取头像
            ImageLoader.getInstance().loadCircleImage(iv_avatar, Constants.User.avatar);
        }
    }

    /**
     * Clearing the field makes the next showHeadsetDialog build a fresh dialog; onStop calls this
     * when the activity finishes.
     */
    public void dismissHeadsetDialog() {
        if (null != headsetDialog) {
            if (headsetDialog.isShowing()) {
                headsetDialog.dismiss();
            }
            headsetDialog = null;
        }
    }

    /**
     * Re-entrant: stop and reset put an existing player back in the idle state, so setDataSource
     * can be called again for the other track.
     */
    public final void initMediaPlayer() {
        LogUtil.d(simpleName, "initMediaPlayer");
        isPrepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        if (exerciseBean == null) {
            showToast(getString(R.string.data_empty_toast_error));
            return;
        }
        try {
            String path = Constants.getFileDir() + exerciseBean.getVocalAccompanimentFileName();
            if (useAccompaniment) {
                path = Constants.getFileDir() + exerciseBean.getBackdropFileName();
            }
            if (TextUtils.isEmpty(path)) {
                showToast(getString(R.string.file_path_toast_error));
                return;
            }
            File file = new File(path);
            // Listeners and the intonation view's player reference are attached only when the
            // player is first created, because reset keeps the same object.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(this);//准备监听
                mediaPlayer.setOnErrorListener(this);//错误监听
                mediaPlayer.setOnCompletionListener(this);//完成监听
                mIP.setPlayer(mediaPlayer);
            }
            mediaPlayer.setDataSource(file.getPath());
            // Completes in onPrepared; a missing or unreadable file throws here and is reported by
            // the toast below.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.file_path_toast_error));
        }
    }

    /**
     * Does nothing before preparation. Removing message 1 freezes the countdown at its current
     * value so that resumePlayback can continue it.
     */
    public final void pausePlayback() {
        if (mediaPlayer != null && bt_play != null && isPrepared) {
            // Clearing the flag ends the pitch loop after its current read.
            isRecording = false;
            handler.removeMessages(1);
            bt_play.setImageResource(R.drawable.icon_biofang);
            mediaPlayer.pause();
            mLyc.pause();
            mIP.markFinished();
        }
    }

    /**
     * The flag is set before the loop starts, so a countdown that ends later sees it set and does
     * not start a second loop.
     */
    public final void resumePlayback() {
        if (mediaPlayer != null && bt_play != null && isPrepared) {
            isRecording = true;
            startPitchDetection();
            bt_play.setImageResource(R.drawable.icon_zanding);
            mediaPlayer.start();
            mLyc.resume();
            mIP.start();
            // The countdown tick is restarted only while it still has seconds left.
            if (countdownSeconds > 0) {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    //重新练习
    public void resetPractice() {
        // Restores the same capped countdown and a zero position, so startPlayback seeks to the
        // lead-in again.
        countdownSeconds = 5;
        // The same cap as onPreInit, so a retry counts down as a fresh screen does.
        if (exerciseBean != null && exerciseBean.getStartTimeSecond() < countdownSeconds) {
            countdownSeconds = (int) exerciseBean.getStartTimeSecond();
        }
        bt_play.setClickable(true);
        bt_original_singing.setClickable(true);
        playbackPosition = 0;
        tv_num.setText(String.valueOf(countdownSeconds));
        ll_ready.setVisibility(View.VISIBLE);
        mIP.clearUserNotes();
        // Re-preparing leads back through onPrepared, which starts playback or shows the headset
        // dialog.
        initMediaPlayer();
        // Rewinds the lyrics and holds them until startPlayback plays them from the lead-in
        // position.
        mLyc.play(0);
        mLyc.pause();
        // Empties the bar against the current target.
        sp.setProgress(totalNoteCount, 0);
    }

    /**
     * First of a chain of three guides: play, then replay, then original singing, each opened from
     * the previous one's dismissal.
     */
    public void showPlayGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(bt_play)//设置目标View
                .setAlpha(150)
                .setHighTargetPadding(10)
                .setHighTargetGraphStyle(1)
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {//设置监听器，可监听到引导层的显示和消失
                    @Override
                    public void onShown() {
                        // Stored on display, so onPrepared skips this guide on later visits.
                        DataPreferences.getInstance().setOpenPracticeSingGuideOne(true);
                    }

                    @Override
                    public void onDismiss() {//引导层消失后回调,这里弹出第二个引导
                        showReplayGuide();
                    }
                });

        builder.addComponent(new OneSingComponent());
        Guide guide = builder.createGuide();
        guide.show(getActivity());//传入Activity实例
    }

    public void showOriginalSingingGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(bt_original_singing)//设置目标View
                .setAlpha(150)
                .setHighTargetPadding(10)
                .setHighTargetGraphStyle(1)
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {//设置监听器，可监听到引导层的显示和消失
                    @Override
                    public void onShown() {
                        DataPreferences.getInstance().setOpenPracticeSingGuideThree(true);
                    }

                    @Override
                    public void onDismiss() {//引导层消失后回调
                        // The last guide hands over to the normal start: the headset prompt
                        // without wired headphones, otherwise playback.
                        if (!AppUtils.checkIsWired()) {//检测未戴耳机，弹出戴耳机对话框
                            showHeadsetDialog();
                        } else {
                            startPlayback();
                        }
                    }
                });

        builder.addComponent(new ThreeSingComponent());
        Guide guide = builder.createGuide();
        guide.show(getActivity());//传入Activity实例
    }

    public void showReplayGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(bt_replay)
                .setAlpha(150)
                .setHighTargetPadding(10)
                .setHighTargetGraphStyle(1)
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                        DataPreferences.getInstance().setOpenPracticeSingGuideTwo(true);
                    }

                    @Override
                    public void onDismiss() {//第二个引导层消失后回调
                        showOriginalSingingGuide();
                    }
                });
        builder.addComponent(new TwoSingComponent());
        Guide guide = builder.createGuide();
        guide.show(getActivity());//传入Activity实例
    }

    /**
     * Both the OK button and any dismissal start playback, so every way out of the dialog begins
     * the exercise.
     */
    public void showHeadsetDialog() {
        if (headsetDialog == null) {
            headsetDialog = new EvaluatingHeadsetDialog.Builder(this).setOkClickListener(new EvaluatingHeadsetDialog.OnOkClickListener() {
                @Override
                public void onOkClick() {
                    startPlayback();
                }
            }).build();
            headsetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    startPlayback();
                }
            });
        }
        headsetDialog.show();
    }

    public final void startPlayback() {
        if (!isPrepared) {
            return;
        }
        // Clearing a pending tick first keeps only one countdown message queued when this runs
        // more than once.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        // A countdown of 0 or less fires the tick immediately, which hides the overlay and starts
        // pitch detection.
        if (countdownSeconds <= 0) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
        bt_play.setEnabled(true);
        bt_replay.setEnabled(true);
        bt_original_singing.setEnabled(true);
        bt_play.setImageResource(R.drawable.icon_zanding);
        mediaPlayer.start();
        if (playbackPosition == 0) { //直接点播放时(点播放或重唱的时候)
            if (exerciseBean != null) {
                // Seeks (countdown + 1) seconds before the clip start. For a start of 30000 ms and
                // a countdown of 5 it seeks to 24000; the five one-second ticks end at about
                // 29000, one second before the clip begins.
                mediaPlayer.seekTo((int) (exerciseBean.getStartTime() - (countdownSeconds + 1) * 1000));//-（倒数计时）保证数据准确，
                mLyc.play((int) (exerciseBean.getStartTime() - (countdownSeconds + 1) * 1000));
            }
        } else {//点伴奏的时候
            // After a track switch the lyrics resume and the new track seeks to the saved
            // position, so both stay aligned.
            mLyc.resume();//解除卡歌词状态，流畅走歌词
            mediaPlayer.seekTo(playbackPosition);
        }
        mIP.start();
    }

    /**
     * Each call queues a new loop on a worker thread; any exception from scheduling is only
     * logged.
     */
    public void startPitchDetection() {
        try {
            ThreadManager.executeOnSubThread(new Runnable() {
                @Override
                public void run() {
                    // The loop ends when pausePlayback clears isRecording. Each resume, or a
                    // countdown end while none runs, starts a new loop on a worker thread.
                    while (isRecording) {
                        // Blocks until up to 1024 samples are read into the shared short buffer.
                        audioRecord.read(audioShortBuffer, 0, sampleCount);//保存到 audioShortBuffer
                        audioFloatBuffer = AppUtils.shortArrayToFloatArray(audioShortBuffer);//将audioShortBuffer 转换为audioFloatBuffer
                        // The native detector was initialised in initView with the matching rate
                        // and buffer size.
                        currentPitch = AudioJNI.getInstance().getPitch(audioFloatBuffer);//通过audioFloatBuffer获取音高值
                        LogUtil.d(simpleName, "音高值:" + currentPitch);
                        // Views are updated only on the UI thread; the posted runnable reads
                        // whichever pitch value is current when it runs.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips view updates once the activity is finishing, because
                                // onStop is about to release the recorder and views.
                                if (isFinishing()) {
                                    return;
                                }
                                //音高值
                                mIP.setCurrentFrequency(currentPitch);
                                //全文正确音符数 = 全文正确音符数 > 正确的音符数 ? 全文正确音符数 : 正确的音符数;
                                int userNoteCount = mIP.getUerDataList().size();
                                // Keeps the target at least the user's count, so the bar never
                                // overflows: with a target of 1200 and 1300 user notes, the target
                                // becomes 1300 and the bar is full.
                                if (userNoteCount > totalNoteCount) {
                                    totalNoteCount = userNoteCount;
                                }
                                //歌曲总音符数的40%音符数
                                sp.setProgress(totalNoteCount, userNoteCount);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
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
        // The track ended by itself, so the play button shows the play icon again.
        mIP.markFinished();
        bt_play.setImageResource(R.drawable.icon_biofang);
    }

    //歌曲异常
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Error code -38 gets no toast. Returning false makes MediaPlayer call onCompletion
        // afterwards.
        if (what != -38) {
            showToast(getString(R.string.media_player_error_toast, what));
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(simpleName, "onPause");

    }

    //歌曲(音频或视频)准备就绪
    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        if (exerciseBean != null) {
            // A negative start counts as 0, and an end of 0 or less falls back to the track
            // duration, for example 180000 ms giving 180 seconds.
            float startTimeSecond = exerciseBean.getStartTimeSecond();
            if (startTimeSecond < 0) {
                startTimeSecond = 0;
            }

            float endTimeSecond = exerciseBean.getEndTimeSecond();
            if (endTimeSecond <= 0) {
                endTimeSecond = mediaPlayer.getDuration() / 1000.0f;
            }
            // The target is 40% of 50 notes per second: a clip from 12 to 72 seconds gives 60 * 50
            // * 0.4 = 1200.
            totalNoteCount = (int) ((endTimeSecond - startTimeSecond) * 50.0f * 0.4);
        }
        // Only the first guide not yet seen is shown, and its chain leads on to playback; once all
        // three are seen, the headset check decides directly.
        if (!DataPreferences.getInstance().isOpenPracticeSingGuideOne()) {//展示播放引导图
            showPlayGuide();
        } else if (!DataPreferences.getInstance().isOpenPracticeSingGuideTwo()) {//展示重唱引导图
            showReplayGuide();
        } else if (!DataPreferences.getInstance().isOpenPracticeSingGuideThree()) {//展示原唱引导图
            showOriginalSingingGuide();
        } else if (!AppUtils.checkIsWired()) {
            showHeadsetDialog();
        } else {
            startPlayback();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d(simpleName, "onStop");
        // When finishing, this frees the player, lyrics, recorder and dialog, and calls
        // cleanupPitch to match initPitch. Pausing first stops the pitch loop before the recorder
        // is released.
        if (isFinishing()) {
            pausePlayback();
            countdownSeconds = 5;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            if (mLyc != null) {
                mLyc.release();
            }
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
            }
            dismissHeadsetDialog();
            AudioJNI.getInstance().cleanupPitch();
        } else {
            // When the screen is only hidden during playback, the exit popup is shown;
            // closeActivity pauses first.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                closeActivity();
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.bt_play, R.id.bt_replay, R.id.bt_original_singing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                closeActivity();
                break;
            case R.id.bt_play:
                // Each button acts only when DoubleClickUtils.isFastClick(800L) returns true.
                if (!DoubleClickUtils.isFastClick(800L)) {
                    return;
                }
                if (!isPrepared) {
                    return;
                }
                // Toggles between resumePlayback and pausePlayback depending on whether the player
                // is running.
                if (!mediaPlayer.isPlaying()) {
                    resumePlayback();
                } else {
                    pausePlayback();
                }
                break;
            case R.id.bt_original_singing:
                if (!DoubleClickUtils.isFastClick(800L)) {
                    return;
                }
                if (!isPrepared) {
                    return;
                }
                // Flips between the vocal and backdrop tracks and updates the icon and label to
                // match the new mode.
                if (useAccompaniment) {
                    useAccompaniment = false;
                    iv_original_singing.setImageResource(R.drawable.icon_yuanchang);
                    tv_original_singing.setText(R.string.sing_practice_original);
                } else {
                    useAccompaniment = true;
                    iv_original_singing.setImageResource(R.drawable.icon_banchang);
                    tv_original_singing.setText(R.string.sing_practice_accompaniment);
                }
                // The current position is saved before re-preparing, so onPrepared's startPlayback
                // seeks the new track there and resumes the lyrics, which stay paused in the
                // meantime.
                playbackPosition = mediaPlayer.getCurrentPosition();
                LogUtil.d("time:", "currentVideoPosition:" + playbackPosition);
                initMediaPlayer();
                mLyc.pause();
                break;
            case R.id.bt_replay:
                if (!DoubleClickUtils.isFastClick(800L)) {
                    return;
                }
                //重赛
                resetPractice();
                break;
        }
    }

    @Override
    public void closeActivity() {
        // Playback and pitch detection are paused while the exit popup is open; continuing resumes
        // them through resumePlayback.
        pausePlayback();
        ShowPopWinowUtil.showCommonPopupWindow(SingPracticeActivity.this, tvTitle,
                getString(R.string.practice_exit_title), getString(R.string.practice_exit_tip),
                getString(R.string.practice_exit_bt_1), getString(R.string.practice_exit_bt_2), new ShowPopWinowUtil.OnDialogButtonClickListener() {
                    @Override
                    public void onCancelButtonClick() { //退出
                        finish();
                    }

                    @Override
                    public void onCommitButtonClick() {//继续练习
                        resumePlayback();
                    }
                }, false);
    }

    @Override
    public SingPracticePresenter createPresenter() {
        // The presenter handles the submit from the completion popup and reports back through
        // showResult or showError.
        return new SingPracticePresenter(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Storage permission is checked here before the activity starts; the bean and note list go
     * under the keys that onPreInit reads.
     */
    public static void launch(Activity activity, ExerciseBean.DataBean itemDataBean, ArrayList<MidiNote> dataList) {
        if (!BaseApplication.isActivityValid(activity)) return;
        PermissionHelper.runOnPermissionGranted(activity, () -> {
            Intent intent = new Intent(activity, SingPracticeActivity.class);
            intent.putExtra("bean", itemDataBean);
            intent.putParcelableArrayListExtra("dataList", dataList);
            activity.startActivity(intent);
        }, () -> {
            ToastUtil.showToastShort(activity, activity.getString(R.string.permission_toast));
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 1 is the countdown tick. Each tick lowers the count and shows it: at zero or
        // below it hides the overlay and starts pitch detection if no loop is running, otherwise
        // it queues the next tick one second later.
        if (msg.what == 1) {
            LogUtil.d(simpleName, "WHAT_COUNT_DOWN");
            if (ll_ready == null) {
                return;
            }
            countdownSeconds--;
            tv_num.setText(String.valueOf(countdownSeconds));
            if (countdownSeconds <= 0) {
                ll_ready.setVisibility(View.GONE);
                if (!isRecording) {
                    isRecording = true;
                    startPitchDetection();
                }
            } else {
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }
                handler.sendEmptyMessageDelayed(1, 1000);
            }

        }
    }

    @Override
    public void showResult(PracticeResultBean.DataBean dataBean) {
        // Called with the presenter's result after a submit; it opens the sing result screen for
        // this exercise.
        PracticeFinishActivity.startSingResult(getActivity(), exerciseBean, dataBean);
    }
}
