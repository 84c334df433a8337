/*
 * Runs an intonation exercise in two stages. First it plays the vocal accompaniment once. Then it
 * plays each extend segment's mp3 in order while a background loop reads microphone samples, runs
 * them through AudioJNI pitch detection and pushes each pitch to the mIE view. The MediaPlayer
 * callbacks drive the flow: onPrepared starts playback, and onCompletion either switches to
 * practice or moves to the next segment, showing the results after the last one. Commit sends a
 * percentage score through the presenter, which reports back through showResult or showError, and
 * onStop releases the recorder, the pitch detector and the player once the activity is finishing.
 */
package com.ixtenex.client.ui.evaluating;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtenex.client.R;
import com.ixtenex.client.jni.AudioJNI;
import com.ixtenex.client.midisheetmusic.FileUri;
import com.ixtenex.client.midisheetmusic.MidiFile;
import com.ixtenex.client.module.evaluating.EvaluateDetailBean;
import com.ixtenex.client.module.evaluating.EvaluateResultBean;
import com.ixtenex.client.module.netBody.EvaluateSubmitBody;
import com.ixtenex.client.ui.evaluating.widgets.EvaluatingFinishDialog;
import com.ixtenex.client.ui.evaluating.widgets.IntonationEvaluationView2;
import com.ixtenex.client.utils.ShowPopWinowUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EvaluationIntonationActivity extends BaseActivity<EvaluationIntonationPresenter> implements
        EvaluationIntonationContract.View, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    /**
     * Read from the "bean" extra in onPreInit and left null when that extra is absent, which is
     * why most methods test it before use.
     */
    public EvaluateDetailBean.DataBean evaluateData;

    public ImageView iv_right;
    public RelativeLayout head_container;
    public TextView tvTitle;
    public IntonationEvaluationView2 mIE;
    public TextView btn_switch;
    public TextView tv_score;
    public TextView btn_commit;
    public RoundedImageView iv_avatar;
    public LinearLayout rl_re;
    public TextView tv_tip;
    public LinearLayout ll_result;
    public RecyclerView rv_result;

    public EvaluateIntonationAdapter adapter;
    /**
     * False while the accompaniment plays and true while the segments play; onCompletion sets it
     * to true and the retry button sets it back to false.
     */
    public boolean isPracticing;
    /**
     * Index into the extend list of the segment being played; it equals the list size once every
     * segment has finished.
     */
    public int currentIndex;
    public EvaluatingFinishDialog finishDialog;

    public MediaPlayer mediaPlayer;

    /**
     * Set to 4096 bytes in the permission callback and passed both to the pitch detector and to
     * AudioRecord.
     */
    public int bufferSize = 0;
    /**
     * Number of 16-bit samples taken per read, a quarter of bufferSize: 4096 / 4 = 1024 samples,
     * or 2048 bytes.
     */
    public int readSize = 0;
    public float[] floatBuffer = null;
    public short[] shortBuffer = null;
    /**
     * Controls the sampling loop. It is written on the UI thread and read by the worker thread,
     * and clearing it ends the loop after its current pass.
     */
    public boolean isRecording = false;
    public AudioRecord audioRecord = null;
    /**
     * Written by the sampling thread and read by the runnable that thread posts to the UI.
     */
    public float currentPitch;

    /**
     * Does nothing if the calling activity is no longer alive; the bean travels as a Serializable
     * under the "bean" key that onPreInit reads.
     */
    public static void start(Activity activity, EvaluateDetailBean.DataBean dataBean) {
        if (!BaseApplication.isActivityAlive(activity)) {
            return;
        }
        Intent intent = new Intent(activity, EvaluationIntonationActivity.class);
        intent.putExtra("bean", dataBean);
        activity.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation_intonation;
    }

    @Override
    public void onPreInit() {
        if (getIntent().hasExtra("bean")) {
            evaluateData = (EvaluateDetailBean.DataBean) getIntent().getSerializableExtra("bean");
            String bgmPath = Constants.getFileDir() + evaluateData.getVocalAccompanimentFileName();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getActivity());
        // Immersion mode draws under the status bar, so the header's top margin is set to the
        // status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head_container.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());

        head_container.setLayoutParams(layoutParams);
        tvTitle.setText(getString(R.string.evaluation_intonation_title));
        if (evaluateData != null) {
            adapter = new EvaluateIntonationAdapter(evaluateData.getExtend());
            rv_result.setLayoutManager(new GridLayoutManager(this, 3));
            rv_result.setAdapter(adapter);
        }

        // Builds one MidiFile per segment and gives each segment a start offset equal to the
        // summed total times of the MIDI files parsed before it. For example, with earlier totals
        // of 2000 and 3000, the third segment gets a frontTime of 5000.
        if (evaluateData != null && evaluateData.getExtend() != null && evaluateData.getExtend().size() > 0) {
            List<MidiFile> midiFiles = new ArrayList<>();
            for (int i = 0; i < evaluateData.getExtend().size(); i++) {
                int frontTime = 0;
                EvaluateDetailBean.DataBean.ExtendBean extendData = evaluateData.getExtend().get(i);
                for (int j = 0; j < midiFiles.size(); j++) {
                    frontTime += midiFiles.get(j).getTotalTime();
                }
                extendData.setFrontTime(frontTime);
                String midPath = Constants.getFileDir() + extendData.getMidFileName();
                MidiFile midiFile = null;
                if (!TextUtils.isEmpty(midPath)) {
                    // Any failure while reading or parsing leaves midiFile null, so that segment
                    // gets no note number and no MidiFile and adds nothing to later offsets.
                    try {
                        Uri uri = Uri.parse(midPath);
                        FileUri file = new FileUri(uri, midPath);
                        byte[] data = file.getData(this);
                        midiFile = new MidiFile(data, file.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (midiFile != null) {
                    if (midiFile.getTracks() != null && midiFile.getTracks().size() > 0 && midiFile.getTracks().get(0).getNotes() != null && midiFile.getTracks().get(0).getNotes().size() > 0) {
                        // The note number recorded is that of the first note on the first track,
                        // and only when both exist.
                        extendData.setNoteNumber(midiFile.getTracks().get(0).getNotes().get(0).getNumber());
                    }

                    String mp3Path = extendData.getMp3FileName();
                    float duringTime = AppUtils.getAudioDuring(Uri.fromFile(new File(Constants.getFileDir() + mp3Path)));
                    int noteNum = midiFile.getNoteCount();
                    // A segment's total time is its note count times its mp3 duration, truncated
                    // to int; 4 notes with a duration of 500 give 2000.
                    midiFile.setTotalTime((int) (noteNum * duringTime));
                    extendData.setMidiFile(midiFile);
                    midiFiles.add(midiFile);
                }
            }
            mIE.setExtend(evaluateData.getExtend());
        }

        if (!TextUtils.isEmpty(Constants.User.avatar)) {
            ImageLoader.getInstance().loadCircleImage(iv_avatar, Constants.User.avatar);
        }

        // Both storage and record permissions are required; if they are refused, a toast is shown
        // and the activity closes.
        PermissionHelper.runOnPermissionGranted(EvaluationIntonationActivity.this, () -> {
            prepareMediaPlayer();

            bufferSize = 4096;
            readSize = bufferSize / 4;
            floatBuffer = new float[readSize];
            shortBuffer = new short[readSize];

            // The pitch detector and recorder are set up only once, at 44100 Hz with the same
            // buffer size, so their parameters match the reads in onCompletion.
            if (audioRecord == null) {
                AudioJNI.getInstance().initPitch(44100, bufferSize);
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 44100,
                        AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                audioRecord.startRecording();

                // If recording did not actually start, the user is only told by a toast; the
                // recorder is kept.
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    showToast(getString(R.string.mic_occupied_toast_error));
                }
            }
        }, () -> {
            showToast(getString(R.string.permission_toast_2));
            finish();
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Clears the reference even when the dialog is already hidden, so showResult always builds a
     * fresh dialog.
     */
    public void dismissFinishDialog() {
        if (finishDialog != null) {
            if (finishDialog.isShowing()) {
                finishDialog.dismiss();
            }

            finishDialog = null;
        }
    }

    /**
     * Reuses one MediaPlayer; reset returns it to idle so setDataSource can run again. While
     * practicing it loads the segment at currentIndex, otherwise the accompaniment. Playback
     * starts in onPrepared, and an error shows a toast.
     */
    public final void prepareMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // Stops with a toast when there is no data or when practice has already gone past the last
        // segment.
        if (evaluateData == null || evaluateData.getExtend() == null || (isPracticing && currentIndex >= evaluateData.getExtend().size())) {
            showToast(getString(R.string.data_empty_toast_error));
            return;
        }
        String filePath = null;
        if (isPracticing) {
            if (evaluateData != null && evaluateData.getExtend() != null) {
                filePath = Constants.getFileDir() + evaluateData.getExtend().get(currentIndex).getMp3FileName();
            }
        } else {
            if (evaluateData != null) {
                filePath = Constants.getFileDir() + evaluateData.getVocalAccompanimentFileName();
            }
        }

        try {
            // Tests the bare file name rather than filePath, because filePath always carries the
            // directory prefix.
            if (TextUtils.isEmpty(isPracticing ? evaluateData.getExtend().get(currentIndex).getMp3FileName() : evaluateData.getVocalAccompanimentFileName())) {
                showToast(getString(R.string.file_path_toast_error));
                return;
            }
            // Tells the view which segment is now playing; in the accompaniment stage this is the
            // current index, 0 on a fresh run.
            mIE.setCurrentIndex(currentIndex);


            File file = new File(filePath);
            // The player is created only once, with this activity as its prepared and completion
            // listener, and is handed to mIE so the view can use it.
            if (mediaPlayer == null) {
                LogUtil.d(simpleName, "initMediaPlayer:");
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mIE.setPlayer(mediaPlayer);
            }
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.setLooping(false);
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
        LogUtil.d(simpleName, "onCompletion:");
        // The accompaniment has finished: start playing the segments and sampling the microphone pitch
        if (!isPracticing) {
            isPracticing = true;
            // Set before the worker starts so that its loop condition holds on the first pass.
            isRecording = true;
            prepareMediaPlayer();
            try {
                ThreadManager.executeOnSubThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each pass blocks on a read of readSize samples, converts them to floats,
                        // detects a pitch and posts that pitch to the UI thread, until isRecording
                        // is cleared.
                        while (isRecording) {
                            audioRecord.read(shortBuffer, 0, readSize);
                            floatBuffer = AppUtils.shortArrayToFloatArray(shortBuffer);
                            currentPitch = AudioJNI.getInstance().getPitch(floatBuffer);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips the view update once the activity is finishing, since
                                    // the view may be going away.
                                    if (isFinishing()) {
                                        return;
                                    }

                                    mIE.setCurrentFrequency(currentPitch);
                                    LogUtil.d(simpleName, "音高值:" + currentPitch);
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // A segment has finished, so move to the next one.
            currentIndex++;
            if (evaluateData != null && evaluateData.getExtend() != null) {
                // When the index reaches the list size, every segment has played: the view pauses,
                // sampling stops, the result panels appear and the adapter shows the view's extend
                // data.
                if (currentIndex == evaluateData.getExtend().size()) {
                    mIE.pause();
                    isRecording = false;
                    btn_commit.setVisibility(View.VISIBLE);
                    rl_re.setVisibility(View.VISIBLE);
                    ll_result.setVisibility(View.VISIBLE);
                    tv_tip.setVisibility(View.GONE);
                    adapter.setNewData(mIE.getExtend());
                } else {
                    prepareMediaPlayer();
                }
            }

        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.d(simpleName, "onPrepared:" + mediaPlayer.getDuration());
        mediaPlayer.start();
        // The view advances only during practice, so the accompaniment plays without moving the
        // pitch display.
        if (isPracticing) {
            mIE.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Resources are freed only when the activity is really closing, not when it is merely
        // hidden. The loop flag is cleared before the recorder and the pitch detector are shut
        // down.
        if (isFinishing()) {
            isRecording = false;
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
            }

            AudioJNI.getInstance().cleanupPitch();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            dismissFinishDialog();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                closeActivity();
                break;
            case R.id.btn_commit:
                if (evaluateData != null && evaluateData.getExtend() != null && evaluateData.getExtend().size() > 0) {
                    if (presenter != null) {
                        // Accuracy is the view's right count divided by the segment count. It is
                        // scaled by 100 and truncated to int for the submit body, whose second
                        // argument is 0.
                        float accuracy = mIE.getRightCount() / evaluateData.getExtend().size();
                        EvaluateSubmitBody submitBody = new EvaluateSubmitBody((int) (accuracy * 100), 0);
                        presenter.submitEvaluation(submitBody);
                    }
                } else {
                    showToast(getString(R.string.dear_no_data));
                }
                break;
            // Retry returns the screen to its tip-only state, rewinds to segment 0 and replays the
            // accompaniment. Because isRecording is already false by then, the next onCompletion
            // starts a fresh sampling loop.
            case R.id.bt_re:
                tv_tip.setVisibility(View.VISIBLE);
                rl_re.setVisibility(View.GONE);
                ll_result.setVisibility(View.GONE);
                btn_commit.setVisibility(View.GONE);
                currentIndex = 0;
                isPracticing = false;
                mIE.resetStates();
                prepareMediaPlayer();
                break;
        }
    }

    @Override
    public void closeActivity() {
        // Asks for confirmation before leaving. Only the cancel button calls finish; the commit
        // callback is empty, so choosing it keeps the exercise open.
        ShowPopWinowUtil.showCommonPopupWindow(this, tvTitle, getString(R.string.evaluation_exit_title),
                getString(R.string.evaluation_exit_tip), getString(R.string.evaluation_exit_bt_1),
                getString(R.string.evaluation_exit_bt_2), new ShowPopWinowUtil.OnDialogButtonClickListener() {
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
    public EvaluationIntonationPresenter createPresenter() {
        return new EvaluationIntonationPresenter(this);
    }

    @Override
    public void showResult(EvaluateResultBean.DataBean dataBean) {
        // Any earlier result dialog is closed first, so only one is ever shown.
        dismissFinishDialog();
        finishDialog = new EvaluatingFinishDialog.Builder(this)
                .setLevelName(dataBean.getLevel())
                .setLevelImageUrl(dataBean.getImage())
                .setTipText(dataBean.getTip())
                .setNextAction(1)
                .build();

        finishDialog.show();
    }
}
