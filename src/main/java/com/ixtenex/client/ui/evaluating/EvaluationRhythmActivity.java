/*
 * Runs the rhythm evaluation: a vocal track plays first, then a backdrop track plays while
 * microphone pitch is fed to mRE, which holds the MIDI data and the scores. The detail bean from
 * the intent supplies file names under the download directory. Once storage and record permissions
 * are granted, initView parses the MIDI into mRE, starts the recorder and prepares the first
 * track. In onCompletion each track's end moves to the next stage, and the second one stops pitch
 * tracking and shows the submit button, whose score goes to the presenter and comes back through
 * showResult. Leaving goes through a confirmation popup, and resources are freed in onStop when
 * finishing.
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

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.ixtenex.client.R;
import com.ixtenex.client.jni.AudioJNI;
import com.ixtenex.client.midisheetmusic.FileUri;
import com.ixtenex.client.midisheetmusic.MidiFile;
import com.ixtenex.client.module.evaluating.EvaluateDetailBean;
import com.ixtenex.client.module.evaluating.EvaluateResultBean;
import com.ixtenex.client.module.netBody.EvaluateSubmitBody;
import com.ixtenex.client.ui.evaluating.widgets.EvaluatingFinishDialog;
import com.ixtenex.client.ui.evaluating.widgets.RhythmEvaluationView;
import com.ixtenex.client.utils.ShowPopWinowUtil;

import java.io.File;

public class EvaluationRhythmActivity extends BaseActivity<EvaluationRhythmPresenter> implements EvaluationRhythmContract.View, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * One player serves both tracks: it is created once, then reset and reloaded for the backdrop
     * track.
     */
    public MediaPlayer mediaPlayer;

    public EvaluateDetailBean.DataBean dataBean;

    /**
     * Receives the parsed MIDI, the player and each pitch value, and provides the scores used on
     * submit.
     */
    public RhythmEvaluationView mRE;
    /**
     * Built in onPreInit from the download directory and the bean's MIDI file name; it stays null
     * when no bean was passed.
     */
    public String midiPath;

    public TextView btn_switch;
    public TextView tvTitle;
    public RelativeLayout head_container;
    public TextView tv_bat;
    public ImageView iv_music_score;
    /**
     * False while the vocal track plays, true once its completion switches to the backdrop;
     * prepareMediaPlayer and onCompletion both branch on it.
     */
    public boolean isBackdropPlaying;
    public ImageView iv_right;
    public EvaluatingFinishDialog finishDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation_rhythm;
    }

    public static void start(Activity activity, EvaluateDetailBean.DataBean dataBean) {
        if (!BaseApplication.isActivityAlive(activity)) return;
        Intent starter = new Intent(activity, EvaluationRhythmActivity.class);
        starter.putExtra("bean",dataBean);
        activity.startActivity(starter);
    }

    @Override
    public void onPreInit() {
        if(getIntent().hasExtra("bean")){
            // The bean arrives as a Serializable extra that start puts in.
            dataBean = (EvaluateDetailBean.DataBean)getIntent().getSerializableExtra("bean");
            if(dataBean != null){
                midiPath = Constants.getDownloadDir()+dataBean.getMidFileName();
            }
        }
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
        tvTitle.setText(getString(R.string.evaluation_rhythm_title));
        // The score image is shown only when the bean has an address for it.
        if(dataBean != null && !TextUtils.isEmpty(dataBean.getMusicScore())){
            ImageLoader.getInstance().loadImage(iv_music_score, dataBean.getMusicScore());
            iv_music_score.setVisibility(View.VISIBLE);
        }
        // Everything in the first lambda needs both permissions; if either is refused, the second
        // lambda shows a toast and closes the screen.
        PermissionHelper.runOnPermissionGranted(this, () -> {
            if(!TextUtils.isEmpty(midiPath)) {
                try {
                    Uri midiFileUri = Uri.parse(midiPath);
                    FileUri file = new FileUri(midiFileUri, midiPath);
                    byte[] data = file.getData(EvaluationRhythmActivity.this);
                    MidiFile midiFile = new MidiFile(data, file.toString());
                    // Shows the time signature as numerator/denominator, e.g. 3 and 4 give "3/4".
                    tv_bat.setText(String.valueOf(midiFile.getTimeSignature().getNumerator()).concat("/")
                            .concat(String.valueOf(midiFile.getTimeSignature().getDenominator())));
                    mRE.setData(midiFile);
                } catch (Exception e) {
                    // A MIDI file that cannot be read or parsed closes the screen.
                    finish();
                }
            }
            // Each read takes 4096 / 4 = 1024 samples; the pitch detector gets the 44100 Hz rate
            // and the 4096 buffer size, the same values the recorder uses.
            bufferSize = 4096;
            sampleCount = bufferSize / 4;
            pitchBuffer = new float[sampleCount];
            shortBuffer = new short[sampleCount];
            // The null check keeps an existing recorder instead of opening another.
            if (audioRecord == null) {
                AudioJNI.getInstance().initPitch(44100, bufferSize);
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                        44100, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                audioRecord.startRecording();
                // Recording begins here, before any track plays; if the microphone is held
                // elsewhere, the state check fails and only a toast is shown.
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    showToast(getString(R.string.mic_occupied_toast_error));
                }
            }
            // Prepares the vocal track first, because isBackdropPlaying is still false.
            prepareMediaPlayer();
        }, () -> {
            showToast(getString(R.string.permission_toast_2));
            finish();
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Dismisses the dialog if it is showing and drops the reference, so showResult builds a new
     * one.
     */
    public  void dismissFinishDialog(){
        if(finishDialog != null){
            if(finishDialog.isShowing()){
                finishDialog.dismiss();
            }
            finishDialog = null;
        }
    }

    public final void prepareMediaPlayer(){
        if(mediaPlayer != null){
            // Resetting returns the existing player to its idle state so that a new data source
            // can be set.
            mediaPlayer.reset();
        }
        if(dataBean == null){
            showToast(getString(R.string.data_empty_toast_error));
        }else {
            try {
                String url = Constants.getDownloadDir()+dataBean.getVocalAccompanimentFileName();
                if(isBackdropPlaying){
                    url = Constants.getDownloadDir()+dataBean.getBackdropFileName();
                }
                // An empty file name for the current track stops here with a toast, after the
                // player has already been reset.
                if(TextUtils.isEmpty(isBackdropPlaying ? dataBean.getBackdropFileName() : dataBean.getVocalAccompanimentFileName())){
                    showToast(getString(R.string.file_path_toast_error));
                    return ;
                }
                File file = new File(url);
                // The player is built and handed to mRE only once; later calls reuse it.
                if(mediaPlayer == null){
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnPreparedListener(this);
                    mediaPlayer.setOnCompletionListener(this);
                    mRE.setPlayer(mediaPlayer);
                }
                mediaPlayer.setDataSource(file.getPath());
                mediaPlayer.setLooping(false);
                // Blocks until the file is ready; any failure in this block only prints and shows
                // the file path toast.
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                showToast(getString(R.string.file_path_toast_error));
            }
        }
    }



    /**
     * Size passed to both the recorder and the pitch detector; initView sets it to 4096.
     */
    public int bufferSize = 0;
    /**
     * Samples read per loop pass, a quarter of bufferSize.
     */
    public int sampleCount = 0;
    public float[] pitchBuffer = null ;
    public short[] shortBuffer = null ;

    /**
     * Latest pitch from the background loop; only that thread writes it.
     */
    public float pitch ;
    /**
     * Volatile so that the loop on the worker thread sees the false written on the main thread and
     * exits.
     */
    public volatile boolean isRecording = false;
    public AudioRecord audioRecord = null ;

    @Override
    public void showError(String msg) {
        showToast(msg);
    }


    @Override
    public void onBackPressed() {
       // Back goes through the exit confirmation instead of finishing at once.
       closeActivity();
    }

    // The vocal track plays first; after it, the backdrop track plays while the microphone pitch is tracked.
    @Override
    public void onCompletion(MediaPlayer mp) {
        // First completion: the vocal track has ended, so the screen switches to the backdrop
        // track and starts reading the microphone.
        if(!isBackdropPlaying) {
            isBackdropPlaying = true;
            // Set before the loop is submitted so its first condition check passes.
            isRecording = true;
            prepareMediaPlayer();
            try {
                ThreadManager.executeOnSubThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each pass reads up to sampleCount samples, converts them to floats,
                        // computes a pitch natively and hands it to mRE, until isRecording turns
                        // false.
                        while (isRecording) {
                            audioRecord.read(shortBuffer, 0, sampleCount);
                            pitchBuffer = AppUtils.shortArrayToFloatArray(shortBuffer);
                            pitch = AudioJNI.getInstance().getPitch(pitchBuffer);
                            LogUtil.d(simpleName, "音高值:" + pitch);
                            mRE.setCurrentFrequency(pitch);
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            // Second completion: the backdrop has ended, so the loop stops, mRE stops and the
            // submit button appears.
            isRecording = false;
            mRE.stop();
            btn_switch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts playback and mRE together for each track.
        mp.start();
        mRE.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleanup runs only when the activity is finishing, not when it is merely going to the
        // background.
        if(isFinishing()){
            // Ends the loop first, then stops and releases the recorder, then frees the native
            // pitch state.
            isRecording = false;
            if(audioRecord != null) {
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
            case R.id.btn_switch:
                LogUtil.d(simpleName,"getAllScore:"+ mRE.getAllScore());
                LogUtil.d(simpleName,"getUerDataList:"+ mRE.getUerScore());
                if(presenter != null){
                    // The submitted value is the user score divided by the total, times 100,
                    // truncated to int; e.g. 30 out of 40 gives 75 when the scores are floats.
                    presenter.submitEvaluation(new EvaluateSubmitBody((int)(mRE.getUerScore() / mRE.getAllScore() * 100.0F), 2));
                }
                break;
            default:
                break;
        }

    }



    @Override
    public void closeActivity() {
        // onCancelButtonClick finishes the screen, while onCommitButtonClick does nothing, so the
        // evaluation continues.
        ShowPopWinowUtil.showCommonPopupWindow(this, tvTitle, getString(R.string.evaluation_exit_title),
                getString(R.string.evaluation_exit_tip),
                getString(R.string.evaluation_exit_bt_1), getString(R.string.evaluation_exit_bt_2), new ShowPopWinowUtil.OnDialogButtonClickListener() {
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
    public EvaluationRhythmPresenter createPresenter() {
        return new EvaluationRhythmPresenter(this);
    }

    @Override
    public void showResult(EvaluateResultBean.DataBean dataBean) {
        // Any earlier result dialog is closed before a new one is built from the level, image and
        // tip.
        dismissFinishDialog();
        finishDialog = new EvaluatingFinishDialog.Builder(this)
                .setLevelName(dataBean.getLevel())
                .setLevelImageUrl(dataBean.getImage())
                .setTipText(dataBean.getTip())
                .setNextAction(0)
                .build();
        finishDialog.show();
    }
}
