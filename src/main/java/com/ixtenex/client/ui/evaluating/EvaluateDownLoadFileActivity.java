/*
 * Downloads the files an evaluation needs one at a time, then opens the matching evaluation screen
 * and closes itself. onPreInit reads the bean and mType extras, fills fileList and starts
 * downloadFiles. downloadFiles treats fileList as a queue: it drops or skips the head entry, or
 * downloads it. The listener's onFinish then dequeues that entry and calls downloadFiles again, so
 * each download starts only from the previous one's finish or from a retry. Progress counts 100
 * points per finished file plus the current file's percent. A failure shows a retry button that
 * resumes the queue at the failed file.
 */
package com.ixtenex.client.ui.evaluating;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.ixtenex.client.R;
import com.ixtenex.client.module.evaluating.EvaluateDetailBean;
import com.ixtenex.client.module.practice.ExerciseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EvaluateDownLoadFileActivity extends BaseActivity {


    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.pb)
    public ProgressBar pb;
    @BindView(R.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.bt_re)
    public TextView bt_re;
    /**
     * Queue of files still to fetch. Index 0 is the entry being checked or downloaded, and it is
     * removed only once it has been skipped, found on disk or finished.
     */
    public List<ExerciseBean.FileBean> fileList = new ArrayList<>();
    public EvaluateDetailBean.DataBean dataBean;
    /**
     * Chooses the screen opened after downloading: 0 intonation, 1 breath, 2 rhythm. It is 1 when
     * the intent has no mType extra.
     */
    public int type;
    /**
     * Set to 100 per queued file when the queue is built, and used as the progress bar's maximum.
     */
    public float totalProgress;
    /**
     * Points so far: 100 for each file already handled plus the current file's percent.
     */
    public int currentProgress;

    @Override
    public void onPreInit() {
        // The keys "mType" and "bean" must match the extras that start() puts into the intent.
        type = getIntent().getIntExtra("mType", 1);
        //跳转过来的数据bean
        if (getIntent().hasExtra("bean")) {
            dataBean = (EvaluateDetailBean.DataBean) getIntent().getSerializableExtra("bean");
            if (dataBean != null) {
                fileList.clear();
                // A file is queued only when its name and URL are both non-empty and the URL
                // starts with "http". The order is backdrop, mid, vocal accompaniment, then each
                // extend entry's mid and mp3.
                if (!TextUtils.isEmpty(dataBean.getBackdropFileName()) && !TextUtils.isEmpty(dataBean.getBackdrop()) && dataBean.getBackdrop().startsWith("http")) {
                    fileList.add(new ExerciseBean.FileBean(dataBean.getBackdropFileName(), dataBean.getBackdrop()));
                }
                if (!TextUtils.isEmpty(dataBean.getMidFileName()) && !TextUtils.isEmpty(dataBean.getMid()) && dataBean.getMid().startsWith("http")) {
                    fileList.add(new ExerciseBean.FileBean(dataBean.getMidFileName(), dataBean.getMid()));
                }
                if (!TextUtils.isEmpty(dataBean.getVocalAccompanimentFileName()) && !TextUtils.isEmpty(dataBean.getVocalAccompaniment()) && dataBean.getVocalAccompaniment().startsWith("http")) {
                    fileList.add(new ExerciseBean.FileBean(dataBean.getVocalAccompanimentFileName(), dataBean.getVocalAccompaniment()));
                }
                if (dataBean.getExtend() != null && dataBean.getExtend().size() > 0) {
                    for (int i = 0; i < dataBean.getExtend().size(); i++) {
                        EvaluateDetailBean.DataBean.ExtendBean extendBean = dataBean.getExtend().get(i);
                        if (!TextUtils.isEmpty(extendBean.getMidFileName()) && !TextUtils.isEmpty(extendBean.getMid()) && extendBean.getMid().startsWith("http")) {
                            fileList.add(new ExerciseBean.FileBean(extendBean.getMidFileName(), extendBean.getMid()));
                        }
                        if (!TextUtils.isEmpty(extendBean.getMp3FileName()) && !TextUtils.isEmpty(extendBean.getMp3Url()) && extendBean.getMp3Url().startsWith("http")) {
                            fileList.add(new ExerciseBean.FileBean(extendBean.getMp3FileName(), extendBean.getMp3Url()));
                        }
                    }
                }
                // Computed once, before any download, so three queued files give 300. If the bean
                // extra is missing or null, this stays 0 and no download starts.
                totalProgress = fileList.size() * 100;
                //开启下载文件
                downloadFiles();
            }
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setMode(this, true, -1);
        // The bar counts points, not percent, so its maximum is totalProgress, for example 300 for
        // three files.
        pb.setMax((int) totalProgress);
        pb.setProgress(0);
        tvProgress.setText("0%");

    }


    //逐个下载评测所需文件
    public final void downloadFiles() {
        // Returns at once while tvProgress is still null, so no download starts before the views
        // are bound.
        if (tvProgress == null) {
            return;
        }
        if (fileList.size() > 0) {
            ExerciseBean.FileBean bean = fileList.get(0);
            // A null entry, or one with no URL or no name, is dropped and the next entry is tried
            // by recursion.
            if (bean == null || TextUtils.isEmpty(bean.getFileUrl()) || TextUtils.isEmpty(bean.getFileName())) {
                fileList.remove(0);
                //开启下载文件
                downloadFiles();
            } else {
                //开始下载文件
                String path = com.client.ytkorean.library_base.constants.Constants.getDownloadDir() + bean.getFileName();
                // The local copy is found by file name alone. A file with that name already in the
                // download directory is reused whatever its URL, and it counts as complete in the
                // progress.
                File file = new File(path);
                if (file.exists()) {
                    //文件存在，下载下一个
                    fileList.remove(0);
                    //开启下载文件
                    downloadFiles();
                } else {
                    //文件不存在
                    DownloadUtil.download(bean.getFileUrl(), path, new DownloadListener() {

                        @Override
                        public void onStart() {
                            LogUtil.d(getStartTag(EvaluateDownLoadFileActivity.this), "onStart");
                        }

                        /**
                         * @param progress 0-100% 文件百分比
                         */
                        @Override
                        public void onProgress(int progress) {
                            LogUtil.d(getProgressTag(EvaluateDownLoadFileActivity.this), "onProgress:" + progress);
                            // Files already handled are worth totalProgress minus 100 per
                            // remaining entry. With three files and the second at 40%, this gives
                            // 300 - 200 + 40 = 140 points.
                            currentProgress = (int) (totalProgress - fileList.size() * 100) + progress;
                            if (tvProgress != null && pb != null) {
                                // View.post runs the widget updates on the UI thread, whatever
                                // thread the listener reports from. The fields are checked again
                                // inside because the views may be unbound by then.
                                tvProgress.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tvProgress != null) {
                                            // Float division turns points into a percent: 140 /
                                            // 300 * 100 = 46.666668. That value is passed as text
                                            // to StringUtils.round_down with 0 as its second
                                            // argument, and "%" is appended.
                                            tvProgress.setText(StringUtils.round_down(currentProgress / totalProgress * 100 + "", 0).concat("%"));
                                        }
                                        if (pb != null) {
                                            pb.setProgress(currentProgress);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFinish(String s) {
                            LogUtil.i(getFinishTag(EvaluateDownLoadFileActivity.this), "onFinish:" + s);
                            // A download that ends after this screen is finishing or destroyed
                            // neither advances the queue nor opens the next screen.
                            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                                return;
                            }
                            // The file is dequeued only here, so the next file's progress counts
                            // it as done. After the first of three files, this gives 300 - 200 =
                            // 100 points.
                            fileList.remove(0);
                            currentProgress = (int) (totalProgress - fileList.size() * 100);
                            //开始下载下一个
                            downloadFiles();
                        }

                        @Override
                        public void onFail(String errorInfo) {
                            LogUtil.d(getFailTag(EvaluateDownLoadFileActivity.this), "onFail:" + errorInfo);
                            // The failed file stays at the head of fileList, so a retry starts
                            // with it again.
                            if (bt_re == null) {
                                return;
                            }
                            bt_re.post(new Runnable() {
                                @Override
                                public void run() {
                                    bt_re.setVisibility(View.VISIBLE);
                                    tvProgress.setVisibility(View.GONE);
                                    pb.setVisibility(View.GONE);
                                    iv_icon.setImageResource(R.drawable.icon_jiazaishibai);
                                    tv_tip.setText(R.string.data_load_fail_tip);
                                }
                            });

                        }
                    });
                }
            }
        } else {
            // The queue is empty: every entry was downloaded, found on disk or dropped, or nothing
            // was queued.
            LogUtil.i(simpleName, "没有数据了");
            //文件下载完成
            LogUtil.i(simpleName, "downloadSuccess");
            //开启页面
            LogUtil.i(simpleName, "startPage");
            // A type other than 0, 1 or 2 opens no screen, but this activity still closes.
            switch (type) {
                case 0:
                    EvaluationIntonationActivity.start(EvaluateDownLoadFileActivity.this, dataBean);
                    break;
                case 1:
                    EvaluationBreathActivity.start(EvaluateDownLoadFileActivity.this, dataBean);
                    break;
                case 2:
                    EvaluationRhythmActivity.start(EvaluateDownLoadFileActivity.this, dataBean);
                    break;
            }
            closeActivity();
        }


    }

    @Override
    public void onBackPressed() {
        // Back does not call the superclass; it only runs closeActivity, which logs and finishes.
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
        System.gc();
    }

    @OnClick({R.id.bt_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_re:
                // Restores the loading views and resumes the queue at the failed file, without
                // resetting currentProgress or the bar.
                bt_re.setVisibility(View.GONE);
                tvProgress.setVisibility(View.VISIBLE);
                pb.setVisibility(View.VISIBLE);
                iv_icon.setImageResource(R.drawable.icon_jiazaizhong);
                tv_tip.setText(R.string.data_load_ing_tip);
                downloadFiles();
                break;
            default:
                break;

        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the downloading is driven directly by this activity.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_down_load_file;
    }

    @Override
    public void initData() {

    }

    @Override
    public void closeActivity() {
        LogUtil.i(simpleName, "back");
        finish();
    }

    /**
     * typePager becomes the mType extra and dataBean the bean extra, which onPreInit reads.
     */
    public static void start(Activity mContext, EvaluateDetailBean.DataBean dataBean, int typePager) {
        // Goes on only when DoubleClickUtils.isFastClick() returns true and
        // BaseApplication.isAvailable accepts the caller.
        if (DoubleClickUtils.isFastClick()) {
            if (!BaseApplication.isAvailable(mContext)) {
                return;
            }
            // The activity starts only after WRITE_EXTERNAL_STORAGE is granted; if it is refused,
            // a toast is shown and nothing opens.
            PermissionHelper.runOnPermissionGranted(mContext, () -> {
                Intent mIntent = new Intent(mContext, EvaluateDownLoadFileActivity.class);
                mIntent.putExtra("bean", dataBean);
                mIntent.putExtra("mType", typePager);
                mContext.startActivity(mIntent);
            }, () -> {
                ToastUtil.showToastShort(mContext, mContext.getString(R.string.permission_toast));
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * The four tag helpers each return the activity's simpleName, used as the log tag by the
     * anonymous download listener.
     */
    public static String getStartTag(EvaluateDownLoadFileActivity evaluateDownLoadFileActivity) {
        return evaluateDownLoadFileActivity.simpleName;
    }

    public static String getProgressTag(EvaluateDownLoadFileActivity evaluateDownLoadFileActivity) {
        return evaluateDownLoadFileActivity.simpleName;
    }

    public static String getFinishTag(EvaluateDownLoadFileActivity evaluateDownLoadFileActivity) {
        return evaluateDownLoadFileActivity.simpleName;
    }

    public static String getFailTag(EvaluateDownLoadFileActivity evaluateDownLoadFileActivity) {
        return evaluateDownLoadFileActivity.simpleName;
    }
}
