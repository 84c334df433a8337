/*
 * Downloads up to three exercise resources into the download directory one after another, then
 * analyzes the pitch of the backing track off the main thread and opens a practice screen.
 * onPreInit fills pendingFiles from the bean's http URLs and calls downloadNextFile.
 * downloadNextFile always works on the head of the queue, skipping files that already exist, and
 * calls itself again after each finish. When the queue is empty it runs analyzePitch on a worker
 * thread. analyzePitch builds MidiNotes from the lyric lines, fills in their pitch from the audio
 * analysis, and reports through listener, which launches the sing or rhythm screen and finishes
 * this one.
 */
package com.ixtenex.client.ui.practice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.ixtenex.client.R;
import com.ixtenex.client.jni.AudioJNI;
import com.ixtenex.client.jni.LGPPitchModel;
import com.ixtenex.client.jni.PitchBackModel;
import com.ixtenex.client.midisheetmusic.MidiNote;
import com.ixtenex.client.module.practice.ExerciseBean;
import com.ixtenex.client.widgets.lyrics.LyricsReader;
import com.ixtenex.client.widgets.lyrics.model.LyricsLineInfo;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * PracticeDownLoadFileActivity
 *
 * @description 加载资源到本地
 */
public class PracticeDownLoadFileActivity extends BaseActivity {
    public TextView tvProgress;
    public ProgressBar pb;
    public ImageView iv_icon;
    public TextView tv_tip;
    public TextView bt_re;
    public ExerciseBean.DataBean bean;
    /**
     * Download queue; index 0 is the file currently downloading, and it is removed only once that
     * file finishes or is found already on disk.
     */
    public List<ExerciseBean.FileBean> pendingFiles = new ArrayList<>();
    /**
     * Progress in the same units as maxProgress: 100 per completed file, plus the running file's
     * percentage.
     */
    public int currentProgress = 0;
    /**
     * Set to 100 per queued file, so three files give 300.
     */
    public float maxProgress = 0;
    /**
     * 1-节奏练习  2-演唱练习
     */
    public int practiceType;
    /**
     * Filled by analyzePitch and passed to the practice screen on success.
     */
    public ArrayList<MidiNote> notes;
    /**
     * Created in initView; analyzePitch skips reporting while it is still null.
     */
    public loadPitchListener listener;

    /**
     * Opens the loader only when isFastClick returns true, the activity is available and
     * WRITE_EXTERNAL_STORAGE is granted; a denial shows a toast instead.
     */
    public static void start(Activity activity, ExerciseBean.DataBean bean, int type) {
        if (DoubleClickUtils.isFastClick()) {
            if (!BaseApplication.isAvailable(activity)) {
                return;
            }
            PermissionHelper.runOnPermissionGranted(activity, () -> {
                Intent intent = new Intent(activity, PracticeDownLoadFileActivity.class);
                intent.putExtra("bean", bean);
                intent.putExtra("mType", type);
                activity.startActivity(intent);
            }, () -> {
                ToastUtil.showToastShort(activity, activity.getString(R.string.permission_toast));
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onPreInit() {
        // The type defaults to 1 (rhythm) when the extra is absent.
        practiceType = getIntent().getIntExtra("mType", 1);
        if (getIntent().hasExtra("bean")) {
            bean = (ExerciseBean.DataBean) getIntent().getSerializableExtra("bean");
            if (bean != null) {
                pendingFiles.clear();
                // A resource is queued only when it has both a file name and a URL beginning with
                // "http", in the order backdrop, lyric, vocal accompaniment.
                if (!TextUtils.isEmpty(bean.getBackdropFileName()) && !TextUtils.isEmpty(bean.getBackdrop())
                        && bean.getBackdrop().startsWith("http")) {
                    pendingFiles.add(new ExerciseBean.FileBean(bean.getBackdropFileName(), bean.getBackdrop()));
                }
                if (!TextUtils.isEmpty(bean.getLyricFileName()) && !TextUtils.isEmpty(bean.getLyric())
                        && bean.getLyric().startsWith("http")) {
                    pendingFiles.add(new ExerciseBean.FileBean(bean.getLyricFileName(), bean.getLyric()));
                }
                if (!TextUtils.isEmpty(bean.getVocalAccompanimentFileName()) &&
                        !TextUtils.isEmpty(bean.getVocalAccompaniment()) && bean.getVocalAccompaniment().startsWith("http")) {
                    pendingFiles.add(new ExerciseBean.FileBean(bean.getVocalAccompanimentFileName(), bean.getVocalAccompaniment()));
                }
                // For example, two valid resources give a maxProgress of 200.
                maxProgress = pendingFiles.size() * 100;
                downloadNextFile();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_down_load_file;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#000031"));
        // Assumes onPreInit has already set maxProgress.
        pb.setMax((int) maxProgress);
        pb.setProgress(0);
        tvProgress.setText("0%");
        notes = new ArrayList<>();
        // Both callbacks may fire on the worker thread that runs analyzePitch, so view updates are
        // posted to the UI thread.
        listener = new loadPitchListener() {
            @Override
            public void onSuccess() {
                // Once the screen is finishing, no further screen is launched.
                if (getActivity().isFinishing()) {
                    return;
                }
                runOnUiThread(() -> {
                    if (tvProgress != null) {
                        tvProgress.setText("100%");
                    }
                    if (pb != null) {
                        pb.setProgress((int) maxProgress);
                    }
                });
                // Any type other than 1 or 2 launches nothing, but the loader still closes.
                switch (practiceType) {
                    case 2:
                        SingPracticeActivity.launch(getActivity(), bean, notes);
                        break;
                    case 1:
                        RhythmPracticeActivity.launch(getActivity(), bean, notes, notes);
                        break;

                }
                closeActivity();
            }

            @Override
            public void onError(String err) {
                // Any analysis error shows its message and closes the loader without opening a
                // practice screen.
                runOnUiThread(() -> {
                    showToast(err);
                    closeActivity();
                });
            }
        };
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /***
     * 分析音频文件，计算歌词音符的音高
     */
    public final void analyzePitch() {
        // Reads the lyric and backdrop files from the same directory that downloadNextFile writes
        // to.
        String lyricFilePath = Constants.getDownloadPath() + bean.getLyricFileName();
        File lyricFile = new File(lyricFilePath);
        if (lyricFile.exists()) {
            try {
                LyricsReader lyricsReader = new LyricsReader();
                lyricsReader.loadLrc(lyricFile);
                TreeMap<Integer, LyricsLineInfo> lineInfos = lyricsReader.getLyricLines();
                String musicPath = Constants.getDownloadPath() + bean.getBackdropFileName();
                if (new File(musicPath).exists()) {

                    // Runs the audio analysis on the backdrop file with the value 4096; it yields
                    // both pitch samples and onsets.
                    PitchBackModel model = AudioJNI.getInstance().analysisAudioFromFile(musicPath,
                            4096);
                    LogUtil.i(simpleName, "my-jni-test: " + GsonUtil.toJson(model));
                    List<LGPPitchModel> pitchms = model.getPitchModels();
                    if (model.getOnsetModels() != null && model.getOnsetModels().size() > 0) {
                        // Only the first onset time is kept on the bean.
                        bean.setOnsetTime(model.getOnsetModels().get(0).time);
                    }
                    // Lines are looked up by keys 0 to size-1, so a missing key gives a null line,
                    // which is skipped.
                    for (int i = 0; i < lineInfos.size(); i++) {
                        LyricsLineInfo lineInfo = lineInfos.get(i);
                        if (bean == null || lineInfo == null || lineInfo.getLyricsWords() == null) {
                            continue;
                        }
                        // Lines that start outside the bean's start-to-end window add no notes.
                        if (lineInfo.getStartTime() < bean.getStartTime() || lineInfo.getStartTime() > bean.getEndTime()) {
                            continue;
                        }
                        // Each word becomes one note that starts at the line start plus that
                        // word's offset and carries the word's note value and duration.
                        for (int c = 0; c < (lineInfo).getLyricsWords().length; c++) {
                            MidiNote note = new MidiNote(
                                    (lineInfo.getStartTime()) + (lineInfo).getWordOffsets()[c], 0,
                                    ((lineInfo).getWordNotes()[c]),
                                    ((lineInfo).getWordDurations()[c])
                            );
                            // The last word of each line is marked as a line end.
                            if (c == lineInfo.getLyricsWords().length - 1) {
                                note.setLineEnd(true);
                            }
                            note.setLyric((lineInfo).getLyricsWords()[c]);
                            notes.add(note);
                        }
                    }
                    // Only notes whose number is still 0 are given a pitch averaged from the
                    // analysis samples.
                    for (int x = 0; x < notes.size(); x++) {
                        MidiNote note = notes.get(x);
                        if (note.getNumber() != 0) {
                            LogUtil.d(simpleName, "num not 0");
                            continue;
                        }
                        //取音符时间段内的音高均值
                        if (ArrayListUtil.isNotEmpty(pitchms)) {
                            int index = 0;
                            int count = 0;
                            float noteSum = 0;
                            // Relies on both notes and samples being in ascending time order,
                            // because matched samples are trimmed from the front of pitchms for
                            // later notes.
                            while (index < pitchms.size()) {
                                // Sample times are multiplied by 1000 before being compared with
                                // the note's start and end.
                                float timestamp = (pitchms.get(index).time * 1000);
                                if (timestamp >= note.getStartTime() && timestamp <= note.getEndTime()) {
                                    count++;
                                    noteSum = noteSum + pitchms.get(index).note;
                                    index++;
                                } else if (noteSum > 0) {
                                    pitchms = pitchms.subList(index, pitchms.size());
                                    break;
                                } else {
                                    index++;
                                }
                            }
                            // The average is rounded half-up, so samples 60 and 61 average 60.5
                            // and become 61; a note with no matching samples stays 0.
                            if (count > 0 && noteSum > 0) {
                                note.setNumber(
                                        new BigDecimal(String.valueOf(noteSum / count)).setScale(0,
                                                BigDecimal.ROUND_HALF_UP).intValue()
                                );
                            } else {
                                note.setNumber(0);
                            }
                        }
                    }

                    // The trimmed list always starts at a valid index, so it is empty only when
                    // the analysis returned no pitch samples at all.
                    if (ArrayListUtil.isNotEmpty(pitchms)) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onError("音频格式错误");
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onError("文件不存在");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }
        } else {
            if (listener != null) {
                listener.onError("文件不存在");
            }
        }
    }

    /**
     * Processes the head of pendingFiles and then calls itself again. When the queue is empty it
     * hands over to analyzePitch.
     */
    public final void downloadNextFile() {
        // Does nothing until the views are bound.
        if (tvProgress == null) {
            return;
        }
        if (pendingFiles.size() > 0) {
            ExerciseBean.FileBean fileBean = pendingFiles.get(0);
            if (fileBean != null && !TextUtils.isEmpty(fileBean.getFileUrl()) && !TextUtils.isEmpty(fileBean.getFileName())) {
                String path = Constants.getDownloadPath() + fileBean.getFileName();
                File file = new File(path);
                // A file already on disk counts as finished without being downloaded.
                if (file.exists()) {
                    pendingFiles.remove(0);
                    // For example, with maxProgress 300 and two files left, this gives 100.
                    currentProgress = (int) (maxProgress - pendingFiles.size() * 100);
                    handler.post(() -> {
                        // The bar and text stay 5 units behind the real progress. Only onSuccess
                        // sets them to full, and the 5 is clamped at 0.
                        int progress = (currentProgress - 5 < 0) ? 0 : (currentProgress - 5);
                        if (tvProgress != null) {
                            tvProgress.setText(StringUtils.round_down(String.valueOf(progress / maxProgress * 100), 0).concat("%"));
                        }
                        if (pb != null) {
                            pb.setProgress(progress);
                        }
                    });
                    downloadNextFile();
                    return;
                }
                // Downloads to the file name under the download path; the queue advances only in
                // onFinish.
                DownloadUtil.download(fileBean.getFileUrl(), path, new DownloadListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int prog) {
                        // For example, with maxProgress 300, two files pending and prog 40, this
                        // gives 140. The bar then shows 135 and the text "45%".
                        currentProgress = (int) (maxProgress - pendingFiles.size() * 100) + prog;
                        if (currentProgress < 0) {
                            return;
                        }
                        runOnUiThread(() -> {
                            int progress = (currentProgress - 5 < 0) ? 0 : (currentProgress - 5);
                            if (tvProgress != null) {
                                tvProgress.setText(StringUtils.round_down(String.valueOf(progress / maxProgress * 100), 0).concat("%"));
                            }
                            if (pb != null) {
                                pb.setProgress(progress);
                            }
                        });
                    }

                    @Override
                    public void onFinish(String path) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }
                        // Skipped if the activity is gone, which stops the queue from advancing.
                        pendingFiles.remove(0);
                        currentProgress = (int) (maxProgress - pendingFiles.size() * 100);
                        downloadNextFile();
                    }

                    @Override
                    public void onFail(String err) {
                        // The failed file stays at the head of pendingFiles, so the retry button
                        // resumes from it.
                        runOnUiThread(() -> {
                            if (bt_re != null) {
                                bt_re.setVisibility(View.VISIBLE);
                                tvProgress.setVisibility(View.GONE);
                                pb.setVisibility(View.GONE);
                                iv_icon.setImageResource(R.drawable.icon_jiazaishibai);
                                tv_tip.setText(R.string.data_load_fail_tip);
                            }
                        });
                    }
                });
            } else {
                // Entries without a URL or file name are dropped and the next one is tried.
                pendingFiles.remove(0);
                downloadNextFile();
            }
        } else {
            // The final update also holds the bar 5 units below maxProgress.
            handler.post(() -> {
                if (pb != null) {
                    currentProgress = (int) maxProgress;
                    int progress = (currentProgress - 5 < 0) ? 0 : (currentProgress - 5);
                    if (tvProgress != null) {
                        tvProgress.setText(StringUtils.round_down(String.valueOf(progress / maxProgress * 100), 0).concat("%"));
                    }
                    if (pb != null) {
                        pb.setProgress(progress);
                    }
                }
            });
            // Pitch analysis reads files and calls native code, so it runs on a worker thread.
            ThreadManager.executeOnSubThread(()->{analyzePitch();});//这里的方法要脱离主线程
        }
    }

    @Override
    public void onBackPressed() {
        LogUtil.i(simpleName, "onBackPressed");
        closeActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(simpleName, "onDestroy");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Requests a garbage collection when the system reports low memory.
        System.gc();
    }

    /**
     * Result of analyzePitch: success leads to a practice screen, and an error carries a message
     * to show.
     */
    public interface loadPitchListener {
        void onSuccess();

        void onError(String err);
    }

    /**
     * Retry restores the loading views and resumes the queue from the file that failed.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_re) {
            bt_re.setVisibility(View.GONE);
            tvProgress.setVisibility(View.VISIBLE);
            pb.setVisibility(View.VISIBLE);
            iv_icon.setImageResource(R.drawable.icon_jiazaizhong);
            tv_tip.setText(R.string.data_load_ing_tip);
            downloadNextFile();
        }
    }

    /**
     * 关闭页面
     */
    @Override
    public void closeActivity() {
        LogUtil.i(simpleName, "back");
        finish();
    }
}
