/*
 * Runs a rhythm tapping exercise: it plays a backing track with scrolling lyrics, lets the user
 * tap a button on the beat, and scores the taps against a grid of beats. prepareMusic prepares the
 * track, and onPrepared builds the beat grid once, walks the user through up to three guides, and
 * then starts playback with a countdown driven by handler messages. When the countdown reaches
 * zero, playing turns true and a RhythmLeakChecker thread begins logging missed beats, while taps
 * in onViewClicked count hits, streaks and score. Pausing, resetting and closing all clear
 * playing, which also ends the checker thread. A finished run offers a retry or a submit to the
 * presenter, whose result opens the result screen.
 */
package com.ixtenex.client.ui.practice;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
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
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtenex.client.R;
import com.ixtenex.client.midisheetmusic.MidiNote;
import com.ixtenex.client.module.netBody.PracticeSubmitBody;
import com.ixtenex.client.module.practice.ExerciseBean;
import com.ixtenex.client.module.practice.PracticeResultBean;
import com.ixtenex.client.module.practice.RhythmPointBean;
import com.ixtenex.client.ui.evaluating.widgets.EvaluatingHeadsetDialog;
import com.ixtenex.client.ui.practice.widgets.RhythmPracticeView;
import com.ixtenex.client.ui.practice.widgets.component.OneRhythmComponent;
import com.ixtenex.client.ui.practice.widgets.component.ThreeRhythmComponent;
import com.ixtenex.client.ui.practice.widgets.component.TwoRhythmComponent;
import com.ixtenex.client.utils.ShowPopWinowUtil;
import com.ixtenex.client.widgets.SaleProgressView;
import com.ixtenex.client.widgets.lyrics.LyricsReader;
import com.ixtenex.client.widgets.lyrics.widget.ManyLyricsView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The activity is itself the MediaPlayer listener for the backing track; the tap sound uses its
 * own inline listener.
 */
public class RhythmPracticeActivity extends BaseActivity<RhythmPracticePresenter>
        implements RhythmPracticeContract.View, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    @BindView(R.id.iv_left)
    public ImageView iv_left;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.mRV)
    public RhythmPracticeView mRV;
    @BindView(R.id.mLyc)
    public ManyLyricsView mLyc;
    @BindView(R.id.bt_beat_time)
    public ImageView bt_beat_time;
    @BindView(R.id.head_container)
    public RelativeLayout head_container;
    @BindView(R.id.bt_play)
    public LinearLayout bt_play;
    @BindView(R.id.iv_play)
    public ImageView iv_play;
    @BindView(R.id.tv_play)
    public TextView tv_play;
    @BindView(R.id.bt_replay)
    public LinearLayout bt_replay;
    @BindView(R.id.iv_good)
    public ImageView iv_good;
    @BindView(R.id.iv_double_hit)
    public ImageView iv_double_hit;
    @BindView(R.id.tv_double_hit)
    public TextView tv_double_hit;
    @BindView(R.id.sp)
    public SaleProgressView sp;
    @BindView(R.id.iv_avatar)
    public RoundedImageView iv_avatar;
    @BindView(R.id.rl_double)
    public RelativeLayout rl_double;
    @BindView(R.id.ll_ready)
    public LinearLayout ll_ready;
    @BindView(R.id.tv_num)
    public TextView tv_num;

    /**
     * Backing track player; prepareMusic creates it once and reuses it across resets, and onStop
     * releases it when the screen finishes.
     */
    public MediaPlayer player;
    /**
     * Short tap sound from the assets; taps play it only after its asynchronous prepare has set
     * hitSoundReady.
     */
    public MediaPlayer hitSoundPlayer;

    /**
     * Notes handed to the view for drawing; subDataList goes only to the result screen.
     */
    public ArrayList<MidiNote> dataList;
    public ArrayList<MidiNote> subDataList;
    /**
     * Beats within the exercise start and end times, built once in onPrepared and scanned by the
     * leak checker thread.
     */
    public ArrayList<RhythmPointBean> rhythmPoints;
    // 漏点数据
    public List<RhythmPointBean> leakPoints;
    /**
     * Seconds of lead-in before scoring starts; reset to 5, then capped by the exercise start
     * second in onPreInit and resetPractice.
     */
    public int countdown = 5;
    /**
     * Number of beats inside the exercise range; each is worth 50 points, so totalScore is this
     * count times 50.
     */
    public int needRightCount;
    public int hitCount;
    /**
     * On-beat taps in a row after the first one of a streak; a miss or a new leak sets it back to
     * 0.
     */
    public int doubleHitCount;
    /**
     * Whether the previous tap was on the beat; the leak checker also clears it, so the next hit
     * starts a new streak.
     */
    public boolean lastHit;
    public int totalScore;

    public String lyricPath;
    public ExerciseBean.DataBean exerciseBean;
    /**
     * True only between onPrepared and the next prepareMusic; play, taps and the checker all wait
     * for it.
     */
    public boolean prepared = false;
    /**
     * Loop condition of the leak checker thread; set true only when the countdown has run out.
     */
    public boolean playing;
    public boolean hitSoundReady = false;
    /**
     * Beat whose hit window the checker passed most recently; written from the checker thread.
     */
    public RhythmPointBean currentRhythmPoint;
    public EvaluatingHeadsetDialog headsetDialog;

    /**
     * Opens the screen only while the caller is alive and storage permission is granted; the extra
     * keys here must match the ones onPreInit reads.
     */
    public static void launch(Activity activity, ExerciseBean.DataBean bean, ArrayList<MidiNote> dataList, ArrayList<MidiNote> subDataList) {
        if (!BaseApplication.isActivityAlive(activity)) {
            return;
        }
        PermissionHelper.runOnPermissionGranted(activity, () -> {
            Intent intent = new Intent(activity, RhythmPracticeActivity.class);
            intent.putExtra("bean", bean);
            intent.putParcelableArrayListExtra("dataList", dataList);
            intent.putParcelableArrayListExtra("subDataList", subDataList);
            activity.startActivity(intent);
        }, () -> ToastUtil.showToastShort(activity, activity.getString(R.string.permission_toast)), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onPreInit() {
        // Missing extras leave the fields null; prepareMusic then shows an empty-data toast
        // instead of preparing.
        if (getIntent().hasExtra("dataList")) {
            dataList = getIntent().getParcelableArrayListExtra("dataList");
        }
        if (getIntent().hasExtra("subDataList")) {
            subDataList = getIntent().getParcelableArrayListExtra("subDataList");
        }
        if (getIntent().hasExtra("bean")) {
            exerciseBean = (ExerciseBean.DataBean) getIntent().getSerializableExtra("bean");
            if (exerciseBean != null) {
                lyricPath = Constants.getFileDir() + exerciseBean.getLyricFileName();
                // Caps the countdown at the whole seconds before the exercise start, so a start at
                // 3.6 s counts down from 3 after the int cast.
                if (exerciseBean.getStartTimeSecond() < countdown) {
                    countdown = (int) exerciseBean.getStartTimeSecond();
                    // The overlay shows the capped number, as resetPractice does.
                    tv_num.setText(String.valueOf(countdown));
                }
            }
        }
    }

    @Override
    public void initView() {
        if (exerciseBean != null && !TextUtils.isEmpty(exerciseBean.getSongName())) {
            tvTitle.setText(exerciseBean.getSongName());
        }
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        StatusBarUtil.setImmersionMode(getActivity());
        // Moves the header below the status bar, since immersion mode draws content under it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head_container.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        head_container.setLayoutParams(layoutParams);
        iv_left.setImageResource(R.drawable.icon_fanhui);

        if (dataList != null) {
            mRV.setDataList(dataList);
        }

        mRV.setExerciseBean(exerciseBean);

        // Runs when the view reports the exercise finished; taps and play stay disabled until
        // startPlaybackWithCountdown enables them again after a retry.
        mRV.setCompletionListener(() -> {
            bt_beat_time.setClickable(false);
            bt_play.setClickable(false);
            pausePlayback();
            ShowPopWinowUtil.showCommonPopupWindow(RhythmPracticeActivity.this, tvTitle,
                    getString(R.string.practice_end_title), getString(R.string.practice_end_tip),
                    getString(R.string.practice_end_bt_1),
                    getString(R.string.practice_end_bt_2),
                    new ShowPopWinowUtil.OnDialogButtonClickListener() {
                        @Override
                        public void onCancelButtonClick() {
                            resetPractice();
                        }

                        @Override
                        public void onCommitButtonClick() {
                            if (presenter != null && exerciseBean != null && sp != null) {
                                // Sends the score as a whole percent (a scale of 0.734 gives 73)
                                // and the exercise length in whole seconds.
                                presenter.submitPractice(new PracticeSubmitBody(exerciseBean.getId(), (int) (sp.getScale() * 100), (int) (exerciseBean.getEndTimeSecond() - exerciseBean.getStartTimeSecond()), 1));
                            }
                        }
                    }, false);
        });

        // The audio and lyric files are read only once storage permission is granted; otherwise
        // only a toast is shown and nothing is prepared.
        PermissionHelper.runOnPermissionGranted(this, () -> {
            try {
                hitSoundPlayer = new MediaPlayer();
                AssetFileDescriptor fileDescriptor = BaseApplication.getContext().getResources().getAssets().openFd("hit.mp3");
                hitSoundPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getDeclaredLength());
                // Prepared asynchronously, so taps made before the listener sets hitSoundReady
                // play no sound.
                hitSoundPlayer.prepareAsync();

                hitSoundPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        hitSoundReady = true;
                    }
                });
                fileDescriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only onPrepared sets prepared and starts the guide or countdown flow after this.
            prepareMusic();
            // 读取歌词文件
            File lycFile = new File(lyricPath);
            if (lycFile.exists()) {
                try {
                    LyricsReader lyricsReader = new LyricsReader();
                    lyricsReader.loadLrc(lycFile);
                    mLyc.setLyricsReader(lyricsReader);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showToast("文件不存在");
            }
        }, () -> showToast(getString(R.string.permission_toast)), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (!TextUtils.isEmpty(Constants.User.avatar)) {
            ImageLoader.getInstance().loadCircleImage(iv_avatar, Constants.User.avatar);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each tick lowers countdown by one and shows it. At zero it hides the overlay, starts
        // scoring and starts the checker thread; otherwise it queues one next tick a second later.
        // Example: from 3, the ticks show 2, 1 and 0, and scoring starts on the third tick.
        if (msg.what == WHAT_COUNT_DOWN) {
            LogUtil.d(simpleName, "WHAT_COUNT_DOWN");
            // Drops the tick when the bound views are null.
            if (ll_ready == null) {
                return;
            }
            countdown--;
            tv_num.setText(String.valueOf(countdown));
            if (countdown <= 0) {
                ll_ready.setVisibility(View.GONE);
                playing = true;
                startLeakChecker();
            } else {
                if (handler.hasMessages(WHAT_COUNT_DOWN)) {
                    handler.removeMessages(WHAT_COUNT_DOWN);
                }
                handler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
            }
        }

    }

    private static final int WHAT_COUNT_DOWN = 1;
    /** Share of the beat interval on either side of a beat within which a tap hits it. */
    static final double HIT_WINDOW = 0.05;

    @OnClick({R.id.iv_left, R.id.bt_play, R.id.bt_beat_time, R.id.bt_replay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_beat_time:
                // Taps count only while prepared and playing, so taps during the countdown or a
                // pause are ignored.
                if (!prepared) {
                    return;
                }
                if (!playing) {
                    return;
                }
                if (hitSoundPlayer != null && hitSoundReady) {
                    // A tap while the sound is still playing stops and rewinds it rather than
                    // restarting it; the next tap then plays it from the start.
                    if (hitSoundPlayer.isPlaying()) {
                        hitSoundPlayer.pause();
                        hitSoundPlayer.seekTo(0);
                    } else {
                        hitSoundPlayer.start();
                    }
                }
                hitSoundPlayer.setVolume(1f, 1f);

                if (exerciseBean == null) {
                    return;
                }
                // 距最近节奏点不超过节奏间隔的 5% 视为命中
                long currentPosition = player.getCurrentPosition();
                // offset / rhythmLength is the tap's position in beats, and point is its fraction.
                // Example: with onset 1000 and interval 500, a tap at 2480 gives 2.96 and a
                // fraction of 0.96, which is within 0.05 of the next beat, so it is a hit.
                double offset = currentPosition - exerciseBean.getOnsetTime();
                double gData = offset / exerciseBean.getRhythmLength();
                double point = gData - (int) gData;

                long pointTime;
                if (point <= HIT_WINDOW || 1 - point <= HIT_WINDOW) {
                    hitCount++;
                    // The good mark shows on the first two hits of a streak, because
                    // doubleHitCount is still 0 when the second one is checked.
                    if (doubleHitCount == 0) {
                        iv_good.setVisibility(View.VISIBLE);
                        animateAlpha(iv_good);
                    } else {
                        iv_good.setVisibility(View.GONE);
                    }
                    if (lastHit) {
                        doubleHitCount++;
                    }
                    lastHit = true;
                    // A hit is drawn at its nearest beat: 2.96 rounds half up to 3, giving 3 × 500
                    // + 1000 = 2500, the same time the beat grid holds, so the leak checker can
                    // match it.
                    BigDecimal bigDecimalValue = new BigDecimal(String.valueOf(offset / exerciseBean.getRhythmLength()));
                    pointTime = (long) (bigDecimalValue.setScale(0, BigDecimal.ROUND_HALF_UP).intValue() * exerciseBean.getRhythmLength() + exerciseBean.getOnsetTime());
                } else {
                    lastHit = false;
                    doubleHitCount = 0;
                    // A miss is drawn at the raw tap time and ends the streak.
                    pointTime = currentPosition;
                }
                // The streak label appears from the third hit in a row and shows doubleHitCount -
                // 1, so three hits show 1 and four show 2.
                if (doubleHitCount > 1) {
                    rl_double.setVisibility(View.VISIBLE);
                    tv_double_hit.setText(getString(R.string.rhythm_practice_tip, doubleHitCount - 1));
                    animateAlpha(rl_double);
                } else {
                    rl_double.setVisibility(View.GONE);
                }
                // Progress is hits times 50 out of totalScore.
                sp.setProgress(totalScore, hitCount * 50);

                RhythmPointBean bean = new RhythmPointBean(pointTime);
                mRV.addRedPoint(bean);

                LogUtil.d(simpleName, "mDoubleHitCount:" + doubleHitCount);
                break;
            case R.id.bt_play:
                if (!DoubleClickUtils.isFastClick(800)) {
                    return;
                }
                // Toggles on the player's own state rather than on playing, so pausing during the
                // countdown also removes the pending tick.
                if (player.isPlaying()) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
                break;
            case R.id.bt_replay:
                if (!DoubleClickUtils.isFastClick(800)) {
                    return;
                }
                resetPractice();
                break;
            case R.id.iv_left:
                closeActivity();
                break;
        }
    }

    /**
     * 重置练习状态
     */
    public void resetPractice() {
        // Returns to the state before the countdown: counters, leaks and tap points are cleared,
        // the overlay is shown, and playing goes false, which ends the checker thread. The track
        // is then prepared again, and the new onPrepared runs the guide or headset flow and a new
        // countdown. The beat grid and totalScore are kept, because onPrepared builds them only
        // while rhythmPoints is null.
        countdown = 5;
        // The same cap as onPreInit, so a retry counts down as a fresh screen does.
        if (exerciseBean != null && exerciseBean.getStartTimeSecond() < countdown) {
            countdown = (int) exerciseBean.getStartTimeSecond();
        }
        playing = false;
        hitCount = 0;
        doubleHitCount = 0;
        lastHit = false;
        if (leakPoints != null) {
            leakPoints.clear();
        }
        tv_num.setText(String.valueOf(countdown));
        ll_ready.setVisibility(View.VISIBLE);
        rl_double.setVisibility(View.GONE);
        iv_double_hit.setVisibility(View.VISIBLE);
        tv_double_hit.setVisibility(View.VISIBLE);
        mRV.clearRedPoints();
        prepareMusic();
        mLyc.seekTo(0);
        mLyc.pause();
        // With hitCount at 0 this empties the progress bar.
        sp.setProgress(totalScore, hitCount * 50);
    }

    /**
     * 显示弹窗
     */
    public void showHeadsetDialog() {
        // Built once and kept until dismissDialog. Both the OK button and any dismissal start the
        // countdown, and startPlaybackWithCountdown removes a pending tick first, so only one tick
        // stays queued.
        if (headsetDialog == null) {
            headsetDialog = new EvaluatingHeadsetDialog.Builder(this)
                    .setOkClickListener(this::startPlaybackWithCountdown).build();
            headsetDialog.setOnDismissListener(dialog -> startPlaybackWithCountdown());
        }
        headsetDialog.show();
    }

    public void dismissDialog() {
        if (headsetDialog != null) {
            if (headsetDialog.isShowing()) {
                headsetDialog.dismiss();
            }
            // Cleared so that a later call builds a new dialog.
            headsetDialog = null;
        }
    }

    /**
     * 暂停播放
     */
    public final void pausePlayback() {
        // playing goes false before the guard, so the checker thread stops even when the player is
        // missing or not prepared.
        playing = false;
        if (player == null || iv_play == null || !prepared) {
            return;
        }
        // Removing the pending tick freezes the countdown at its current number; startPlayback
        // continues it from there.
        handler.removeMessages(WHAT_COUNT_DOWN);
        iv_play.setImageResource(R.drawable.icon_bofang);
        tv_play.setText(R.string.rhythm_practice_play);
        player.pause();
        mLyc.pause();
    }

    /**
     * 开始播放
     */
    public final void startPlayback() {
        // playing is set even if the guard below returns early; while a countdown is left, its
        // last tick sets it.
        playing = countdown <= 0;
        if (player == null || iv_play == null || !prepared) {
            return;
        }
        iv_play.setImageResource(R.drawable.icon_zanting);
        tv_play.setText(R.string.rhythm_practice_pause);
        player.start();
        player.setVolume(0.6f, 0.6f);
        mLyc.resume();
        // A paused countdown carries on from its current number without a new seek; with none
        // left, the checker starts here, since no tick will start it.
        if (countdown > 0) {
            handler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
        } else {
            startLeakChecker();
        }
    }

    /**
     * Runs the leak checker on a worker thread; it stops by itself when playing turns off.
     */
    public final void startLeakChecker() {
        // Each call starts a new checker; a running one ends when it next reads playing as false.
        RhythmLeakChecker checker = new RhythmLeakChecker();
        checker.activity = this;
        ThreadManager.executeOnSubThread(checker);
    }

    /**
     * 开始播放（带倒计时）
     */
    public final void startPlaybackWithCountdown() {
        // Needs the track prepared. It re-enables the controls, starts the track and the view,
        // then seeks back so the lead-in plays under the countdown.
        if (!prepared) {
            return;
        }
        if (handler.hasMessages(WHAT_COUNT_DOWN)) {
            handler.removeMessages(WHAT_COUNT_DOWN);
        }
        // With no countdown left, the tick is sent at once; it takes countdown below zero and
        // starts scoring.
        if (countdown <= 0) {
            handler.sendEmptyMessage(WHAT_COUNT_DOWN);
        } else {
            handler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
        }
        bt_beat_time.setClickable(true);
        bt_play.setClickable(true);
        iv_play.setImageResource(R.drawable.icon_zanting);
        tv_play.setText(R.string.rhythm_practice_pause);

        player.start();
        player.setVolume(0.6f, 0.6f);
        mRV.startPlayback();
        if (exerciseBean != null) {
            // Seeks to one second more than the countdown before the start. With a start of 20000
            // ms and a countdown of 5 it seeks to 14000, so the five ticks end near 19000. The
            // lyrics seek to the same time to stay in step.
            player.seekTo((int) exerciseBean.getStartTime() - (countdown + 1) * 1000);
            mLyc.seekTo((int) exerciseBean.getStartTime() - (countdown + 1) * 1000);
        }
    }

    @Override
    public void showResult(PracticeResultBean.DataBean bean) {
        // Passes the tap points from the view and the in-range beats to the result screen, along
        // with the sub notes.
        PracticeFinishActivity.startRhythmResult(getActivity(), exerciseBean, bean, subDataList, mRV.getRedPointList(), rhythmPoints);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * 关闭界面
     */
    @Override
    public void closeActivity() {
        // Playback stays paused while the exit dialog is open. Cancel finishes the screen; commit
        // resumes without a new countdown (one under way goes on).
        pausePlayback();
        ShowPopWinowUtil.showCommonPopupWindow(this, tvTitle,
                getString(R.string.practice_exit_title), getString(R.string.practice_exit_tip),
                getString(R.string.practice_exit_bt_1),
                getString(R.string.practice_exit_bt_2),
                new ShowPopWinowUtil.OnDialogButtonClickListener() {
                    @Override
                    public void onCancelButtonClick() {
                        finish();
                    }

                    @Override
                    public void onCommitButtonClick() {
                        startPlayback();
                    }
                }, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a finishing screen releases the players and lyrics. A screen merely stopped
        // while playing gets the exit dialog, which also pauses it.
        if (isFinishing()) {
            // pausePlayback runs first, while the player can still be paused, and it also stops
            // the checker thread.
            pausePlayback();
            countdown = 5;
            hitCount = 0;
            doubleHitCount = 0;
            lastHit = false;
            if (player != null) {
                player.release();
            }
            if (mLyc != null) {
                mLyc.release();
            }
            if (hitSoundPlayer != null) {
                hitSoundPlayer.release();
                hitSoundPlayer = null;
            }
            dismissDialog();
        } else {
            if (player != null) {
                if (player.isPlaying()) {
                    closeActivity();
                }
            }
        }
    }

    @Override
    public RhythmPracticePresenter createPresenter() {
        return new RhythmPracticePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rhythm_practice;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // The beat grid is built only on the first prepare, so resets keep it. count is the
        // rounded number of intervals from the onset to the end: duration 61000, onset 1000 and
        // interval 500 give 120 beats at 1000, 1500 … 60500.
        if (rhythmPoints == null && exerciseBean != null) {
            rhythmPoints = new ArrayList<>();
            ArrayList<RhythmPointBean> list = new ArrayList<>();
            int count = new BigDecimal(String.valueOf((mp.getDuration() - exerciseBean.getOnsetTime()) / exerciseBean.getRhythmLength())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            float gap = exerciseBean.getRhythmLength();
            for (int i = 0; i < count; i++) {
                float number = gap * i;
                long pointTime = (long) (exerciseBean.getOnsetTime() + number);
                RhythmPointBean bean = new RhythmPointBean(pointTime);
                list.add(bean);
                // The view draws every beat, but only beats within the exercise start and end
                // times are scored and checked for leaks.
                if (pointTime <= exerciseBean.getEndTime() && pointTime >= exerciseBean.getStartTime()) {
                    needRightCount++;
                    rhythmPoints.add(new RhythmPointBean(pointTime));
                }
            }
            LogUtil.d(simpleName, "mNeedRightCount:" + needRightCount);
            totalScore = needRightCount * 50;
            mRV.setRhythmPointList(list);
        }

        // The guides chain: each one's dismissal shows the next, and the third one's dismissal
        // runs the same headset check as below, so the flow ends the same way however many guides
        // are left.
        if (!DataPreferences.getInstance().isOpenPracticeRhythmGuideOne()) {
            // 引导
            showGuideOne();
        } else if (!DataPreferences.getInstance().isOpenPracticeRhythmGuideTwo()) {
            showGuideTwo();
        } else if (!DataPreferences.getInstance().isOpenPracticeRhythmGuideThree()) {
            showGuideThree();
        } else {
            // With a wired headset playback starts at once; otherwise the headset dialog starts it
            // when closed.
            if (AppUtils.checkIsWired()) {
                startPlaybackWithCountdown();
            } else {
                showHeadsetDialog();
            }
        }

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Error code -38 gets no toast. Returning false tells MediaPlayer the error was not
        // handled, so it goes on to call onCompletion.
        if (what != -38) {
            showToast(getString(R.string.media_player_error_toast, what));
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Shows the play state again and tells the view the track has ended.
        iv_play.setImageResource(R.drawable.icon_bofang);
        tv_play.setText(R.string.rhythm_practice_play);
        mRV.markFinished();
    }

    public final void animateAlpha(View view) {
        if (view == null) {
            return;
        }
        // Fades the view in and back out over 2 s, leaving it transparent but still VISIBLE.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 0f);
        anim.setDuration(2000);

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();
    }

    public final void prepareMusic() {
        // prepared goes false at once, so taps, play and the checker wait until onPrepared runs
        // again.
        prepared = false;
        if (player != null) {
            // stop and reset put the reused player back in the idle state that setDataSource
            // needs.
            player.stop();
            player.reset();
        }
        if (exerciseBean == null) {
            showToast(getString(R.string.data_empty_toast_error));
            return;
        }
        try {
            String path = Constants.getFileDir() + exerciseBean.getBackdropFileName();
            if (TextUtils.isEmpty(path)) {
                showToast(getString(R.string.file_path_toast_error));
                return;
            }
            File file = new File(path);
            // Listeners and the view's player reference are set only when the player is first
            // created; later calls reuse them.
            if (player == null) {
                player = new MediaPlayer();
                player.setOnPreparedListener(this);
                player.setOnCompletionListener(this);
                player.setOnErrorListener(this);
                mRV.setPlayer(player);
            }
            player.setDataSource(file.getPath());
            // Synchronous prepare; any failure is shown as a toast, and prepared stays false.
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.file_path_toast_error));
        }
    }

    public void showGuideOne() {
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(bt_beat_time)
                .setAlpha(150)
                .setHighTargetPadding(10)
                .setHighTargetGraphStyle(1);
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // Marked as seen when shown, so a guide that is closed by leaving the screen is
                // not offered again.
                DataPreferences.getInstance().setOpenPracticeRhythmGuideOne(true);
            }

            @Override
            public void onDismiss() {
                // Dismissing guide one always shows guide two, whether or not it was seen before;
                // guide two then leads to guide three in the same way.
                showGuideTwo();
            }
        });
        guideBuilder.addComponent(new OneRhythmComponent());
        guideBuilder.createGuide().show(getActivity());
    }

    public void showGuideTwo() {
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(bt_replay)
                .setAlpha(150)
                .setHighTargetPadding(10)
                .setHighTargetGraphStyle(1);
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                DataPreferences.getInstance().setOpenPracticeRhythmGuideTwo(true);
            }

            @Override
            public void onDismiss() {
                showGuideThree();
            }
        });
        guideBuilder.addComponent(new TwoRhythmComponent());
        guideBuilder.createGuide().show(getActivity());
    }

    public void showGuideThree() {
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(bt_play)
                .setAlpha(150)
                .setHighTargetPadding(10)
                .setHighTargetGraphStyle(1);
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                DataPreferences.getInstance().setOpenPracticeRhythmGuideThree(true);
            }

            @Override
            public void onDismiss() {
                // The last guide's dismissal runs the same headset check as onPrepared does when
                // no guides are left.
                if (AppUtils.checkIsWired()) {
                    startPlaybackWithCountdown();
                } else {
                    showHeadsetDialog();
                }
            }
        });
        guideBuilder.addComponent(new ThreeRhythmComponent());
        guideBuilder.createGuide().show(getActivity());
    }

}
