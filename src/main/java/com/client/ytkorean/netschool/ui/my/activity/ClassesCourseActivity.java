/*
 * Shows one course: it loads the course detail through the presenter, builds the tab pages, picks
 * a lesson, plays its video and keeps local study records up to date. Control runs initData →
 * loadCourse → presenter → showCourseDetail → selectLesson → loadSystemTime → showSystemTime →
 * playLesson → saveStudyRecord, and saveStudyRecord reposts courseTimerRunnable on mainHandler.
 * The layout depends on the course status: status 0 gets intro, schedule and evaluate tabs plus a
 * purchase bar, and any other status gets schedule and collection tabs plus a sign-up bar. Exiting
 * sets exitRequested and calls saveStudyProgress, which finishes the activity either directly or
 * after a presenter reply arrives in showLessonPlay or showCourseNotice. The presenter callbacks
 * and the click handler share currentLesson (the lesson selected), playingLesson (the lesson whose
 * video was set up), courseDetail and backFlowInfo.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.db.dbutils.CourseStudyRecordUtils;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.my.SystemTimeBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCourseContract;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesCollectionFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesEvaluateFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesIntroduceFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesScheduleFragment;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesCoursePresenter;
import com.client.ytkorean.netschool.ui.my.runnable.CourseHideTipRunnable;
import com.client.ytkorean.netschool.ui.my.runnable.CourseTimerRunnable;
import com.client.ytkorean.netschool.ui.my.runnable.SaveLessonRunnable;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.utils.ShowDialogUtils;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;
import com.rxjava.rxlife.RxLife;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as the View for ClassesCoursePresenter: the presenter's results come back through the
 * contract callbacks below, and the clicks on every registered control go through the single
 * onClick.
 */
@SuppressLint("NonConstantResourceId")
public class ClassesCourseActivity extends BaseActivity<ClassesCoursePresenter>
        implements ClassesCourseContract.View, View.OnClickListener {


    /**
     * The extra keys carry the class name as a suffix, which keeps them distinct from other
     * activities' keys; start writes the course and lesson keys, and onPreInit is the only reader
     * of the goods key.
     */
    public static final String EXTRA_COURSE_ID = "COURSE_ID_" + ClassesCourseActivity.class.getName();
    public static final String EXTRA_LESSONS_ID = "LESSONS_ID_" + ClassesCourseActivity.class.getName();
    public static final String EXTRA_GOODS_ID = "GOODS_ID_" + ClassesCourseActivity.class.getName();

    /**
     * initView and the display methods dereference these view references without null checks, so
     * they must be assigned before initView runs.
     */
    public CustomSlidingTabLayout tab_layout;
    public NormalGSYVideoPlayer videoPlayer;
    public CustomViewPager vp_classes;
    public LinearLayout ll_tip;
    public TextView tv_online_count;
    public TextView tv_tip_record;
    public TextView bt_go_last;
    public ImageView bt_hide;
    public TextView tv_apply_count;
    public RelativeLayout rl_video_bottom;
    public FrameLayout ll_tip_bottom;
    public LinearLayout rl_video_bottom_sign_up;
    public TextView tv_video_title;
    public TextView tv_video_title_sign_up;
    public TextView tv_lessens_index;

    /**
     * These fragments are created only in a full build in showCourseDetail: evaluateFragment only
     * in the status 0 layout and collectionFragment only in the other one, so callers null-check
     * them.
     */
    public ClassesScheduleFragment scheduleFragment;
    public ClassesCollectionFragment collectionFragment;
    public ClassesEvaluateFragment evaluateFragment;
    /**
     * Each runnable is built with this activity in initView and posted on mainHandler; onDestroy
     * releases, unposts and drops all three.
     */
    public CourseTimerRunnable courseTimerRunnable;
    public CourseHideTipRunnable hideTipRunnable;
    public SaveLessonRunnable saveLessonRunnable;

    /**
     * Holds the lesson id requested through the intent, and -1 means none; showCourseDetail
     * searches the sections for a lesson with this id.
     */
    public long playId = -1;

    /**
     * Titles are appended during a full build, parallel to the fragment list; updateCollectState
     * rewrites title 1 only when this list holds exactly two entries.
     */
    public final List<String> tabTitles = new ArrayList<>();
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread.
     */
    public Handler mainHandler;


    public ImageView bt_back;
    public TextView bt_collection;
    public LinearLayout bt_feedback;
    public LinearLayout ll_audition;
    public TextView tv_classes_audition;
    /**
     * Set from the intent in onPreInit, with -1 when the extra is absent; it is also used for the
     * evaluate, collection and back-flow requests and for the share link.
     */
    public long courseId;
    /**
     * Stays -1 unless the goods extra is present; loadCourse gives it priority over courseId.
     */
    public long goodsId = -1;
    /**
     * currentLesson is the lesson last chosen with selectLesson, while playingLesson changes only
     * once playLesson has set up its video; the save paths always work on playingLesson.
     */
    public MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean currentLesson;
    public MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean playingLesson;
    /**
     * selectLesson sets this to true and no code in this class clears it; playLesson passes it to
     * scheduleFragment.openSection.
     */
    public boolean lessonSelected;
    /**
     * Stays null until the first showCourseDetail with data; several click paths and playLesson
     * read getData() from it without a check.
     */
    public MyCourseDetailBean courseDetail;
    /**
     * Once set by closeActivity, this makes saveStudyProgress, showLessonPlay and showCourseNotice
     * finish the activity instead of just reporting.
     */
    public boolean exitRequested;
    public TextView bn_live;
    public TextView tv_live_tip;
    /**
     * Filled by either back-flow callback; openConsultation and showFeedbackDialog request it
     * again whenever the field they need is missing.
     */
    public BackFlowInfoBean backFlowInfo;
    /**
     * Built lazily once in showContractDialog and reused afterwards; onDestroy dismisses it if it
     * is showing.
     */
    public DialogCurrency currencyDialog;
    private DialogCurrency feedbackDialog;
    public TextView btBuyNow;
    /**
     * A fresh dialog is created for each QR download and is then driven by that download's
     * callbacks.
     */
    public DownloadProgressDialog downloadDialog;

    @Override
    public ClassesCoursePresenter createPresenter() {
        return new ClassesCoursePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classes_course;
    }

    @Override
    public void onPreInit() {
        // The presence checks below keep the -1 defaults when an extra is missing, so -1 means no
        // goods or no requested lesson.
        courseId = getIntent().getLongExtra(EXTRA_COURSE_ID, -1);
        if (getIntent().hasExtra(EXTRA_LESSONS_ID)) {
            playId = getIntent().getLongExtra(EXTRA_LESSONS_ID, -1);
        }
        if (getIntent().hasExtra(EXTRA_GOODS_ID)) {
            goodsId = getIntent().getLongExtra(EXTRA_GOODS_ID, -1);
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setMode(getActivity(), false, Color.parseColor("#1a1a1a"));

        // The runnables and the handler must exist before any load result arrives, because
        // playLesson and saveStudyProgress post to mainHandler without a null check.
        courseTimerRunnable = new CourseTimerRunnable(this);
        hideTipRunnable = new CourseHideTipRunnable(this);
        saveLessonRunnable = new SaveLessonRunnable(this);

        mainHandler = new Handler(Looper.getMainLooper());

        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        findViewById(R.id.bt_consultant).setOnClickListener(this);
        findViewById(R.id.bt_consultant_now).setOnClickListener(this);
        findViewById(R.id.mShare).setOnClickListener(this);
        bt_collection.setOnClickListener(this);
        findViewById(R.id.bt_feedback).setOnClickListener(this);
        bt_back.setOnClickListener(this);
        bt_hide.setOnClickListener(this);
        bt_go_last.setOnClickListener(this);
        bn_live.setOnClickListener(this);
        btBuyNow.setOnClickListener(this);
        findViewById(R.id.bt_audition).setOnClickListener(this);
        // The player setup helper runs after the listeners have been registered.
        new NormalVideoInitHelper().setupPlayer(videoPlayer, getActivity());
    }

    @Override
    public void initData() {
        // Passing false forces a full build of tabs and fragments on the first load, rather than a
        // refresh of the existing schedule.
        loadCourse(false);
    }

    public MyCourseDetailBean getCourseDetail() {
        return courseDetail;
    }

    public MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean getCurrentLesson() {
        return currentLesson;
    }

    public void hideCourseTip() {
        ll_tip.setVisibility(View.GONE);
    }

    public void openConsultation() {
        // Without a mini-program path this only asks the presenter for back-flow data; the reply
        // is just stored, so the mini program opens on a later tap.
        if (backFlowInfo == null || backFlowInfo.getData() == null || TextUtils.isEmpty(backFlowInfo.getData().getMiniprogramPath())) {
            presenter.loadBackFlowStatus(courseId);
        } else {
            WxShareUtil.openMiniProgram(backFlowInfo.getData().getMiniprogramPath());
        }
    }

    /**
     * Plays the course intro video in place of a lesson, hiding the locked and live overlays
     * first; it needs courseDetail and does not set playingLesson, so this playback never enters
     * the study records.
     */
    public void playCourseIntro() {
        tv_live_tip.setVisibility(View.GONE);
        bt_back.setVisibility(View.GONE);
        bn_live.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.VISIBLE);

        tv_video_title.setText(R.string.course_detail_tab_1);

        if (!TextUtils.isEmpty(courseDetail.getData().getCourseIntroUrl())) {
            String url = courseDetail.getData().getCourseIntroUrl();
            String title = "";
            if (!TextUtils.isEmpty(courseDetail.getData().getCourseName())) {
                title = courseDetail.getData().getCourseName();
            }

            // The same Referer header is set in playLesson before setUp, so both video paths send
            // it.
            Map<String, String> header = new HashMap<>();
            header.put("Referer", "http://video.example");
            videoPlayer.setMapHeadData(header);
            videoPlayer.setUp(url, true, title);
            videoPlayer.startPlayLogic();

            // The network check runs after playback starts, so an offline user gets a toast and
            // the play attempt still goes ahead.
            if (!NetWorkUtil.isNetworkAvailable(currentActivity)) {
                showToast(getString(R.string.course_detail_toast_2));
            }
        }
    }

    public void refreshCollection() {
        // Does nothing in the status 0 layout, which has no collection tab.
        if (collectionFragment != null) {
            collectionFragment.loadData();
        }
    }

    public void saveStudyProgress() {
        // Removing before posting keeps a single pending save; the save reposts every 5 × 60 ×
        // 1000 = 300000 ms, counted from the latest call.
        mainHandler.removeCallbacks(saveLessonRunnable);
        mainHandler.postDelayed(saveLessonRunnable, 5 * 60 * 1000);

        // With no playing lesson there is nothing to upload, so a pending exit finishes at once.
        if (playingLesson == null) {
            if (exitRequested) {
                finish();
            }
            return;
        }

        CourseStudyRecordUtils.findRecordById(getActivity(), playingLesson.getId()).as(RxLife.as(this)).subscribe(record -> {
            // Only records whose duration is over 1000 ms are uploaded through loadLessonPlay; on
            // exit a progress dialog covers the wait, and showLessonPlay or showCourseNotice then
            // finishes.
            if (record != null && record.duration > 1000) {
                if (exitRequested) {
                    showProgress();
                }
                presenter.loadLessonPlay(record);
            } else if (exitRequested) {
                finish();
            }
        }, throwable -> {
            // A failed record lookup must not block the exit, so a pending exit still finishes
            // here.
            if (exitRequested) {
                finish();
            }
        });
    }

    public void showFeedbackDialog() {
        // Uses the same fetch-first pattern as openConsultation: without a QR code URL it requests
        // back-flow info, so the dialog appears on a later tap.
        if (backFlowInfo == null || backFlowInfo.getData() == null || TextUtils.isEmpty(backFlowInfo.getData().getQrCode())) {
            presenter.loadBackFlowInfo(courseId);
        } else {
            // The dialog is built only once, so it keeps the QR image URL it was first built with;
            // its single button leads to the storage permission request and then the download.
            if (feedbackDialog == null) {
                feedbackDialog = new DialogCurrency.Builder(currentActivity)
                        .setTitle(getString(R.string.feedback_dialog_title))
                        .setButtonText(getString(R.string.feedback_dialog_bt))
                        .setImageUrl(backFlowInfo.getData().getQrCode())
                        .setOnOneBtClickListener(view -> requestStoragePermission())
                        .build();
            }
            feedbackDialog.setCanceledOnTouchOutside(true);
            feedbackDialog.show();
        }
    }

    public void requestStoragePermission() {
        // Requests both storage permissions; when they are granted it downloads the QR code,
        // otherwise it shows a toast.
        PermissionHelper.runOnPermissionGranted(this, this::downloadQrCode, () -> showToast(getString(R.string.check_storage_permission)), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Expects backFlowInfo and its data to be present; the feedback dialog that leads here is
     * built only once a QR code URL exists.
     */
    public final void downloadQrCode() {
        if (TextUtils.isEmpty(backFlowInfo.getData().getQrCode())) {
            return;
        }
        // The current time goes into the file name, so each download writes its own file under the
        // save path.
        String name = "qr_" + TimeUtil.getCurrentTime() + ".jpg";
        String filePath = Constants.getSavePath() + name;
        downloadDialog = new DownloadProgressDialog(this);
        downloadDialog.show();
        downloadDialog.setTipText(getString(R.string.download_ing_tip));
        downloadDialog.setCancelable(true);
        downloadDialog.setCanceledOnTouchOutside(false);
        DownloadUtil.download(backFlowInfo.getData().getQrCode(), filePath, new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int currentLength) {
                // Every download callback posts its UI work through videoPlayer.post, so the
                // dialog and toast changes run on the main thread, whichever thread DownloadUtil
                // calls from.
                videoPlayer.post(() -> {
                    // Progress is applied only while the dialog is showing; the user can cancel
                    // it, and the download still continues.
                    if (downloadDialog.isShowing()) {
                        downloadDialog.setProgress(currentLength);
                    }
                });
            }

            @Override
            public void onFinish(String path) {
                videoPlayer.post(() -> {
                    ToastUtil.showToastShort(currentActivity, R.string.download_success_tip);
                    downloadDialog.dismiss();
                    try {
                        // Copies the saved file into the system image store so that it shows up in
                        // the gallery; a missing file is only logged.
                        MediaStore.Images.Media.insertImage(getContentResolver(), filePath, name, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                });
            }

            @Override
            public void onFail(String errorInfo) {
                videoPlayer.post(() -> {
                    showToast(errorInfo);
                    downloadDialog.dismiss();
                });

            }
        });
    }


    /**
     * Builds a record for playingLesson and merges it with the stored one; playingLesson must be
     * set, which playLesson does just before calling this.
     */
    public void saveStudyRecord() {
        CourseStudyRecord record = new CourseStudyRecord();
        record.videoId = playingLesson.getId();
        record.lessonsIndex = playingLesson.getLessonsIndex();
        // Duration and position are taken only when the player reports a positive duration;
        // otherwise they stay unset and the merge below keeps the old duration.
        if (videoPlayer != null && videoPlayer.getDuration() > 0) {
            record.duration = videoPlayer.getDuration();
            record.currentPositionWhenPlaying = videoPlayer.getCurrentPositionWhenPlaying();
        }

        CourseStudyRecordUtils.findRecordById(getActivity(), playingLesson.getId()).as(RxLife.as(this)).subscribe(lastRecord -> {
            // For an existing record the id is reused and the play time grows by 1000 ms, e.g. a
            // stored 5000 becomes 6000; the write runs on the io scheduler.
            record.id = lastRecord.id;
            record.playTime = lastRecord.playTime + 1000;
            if (record.duration <= 0) {
                record.duration = lastRecord.duration;
            }
            Observable.create((ObservableOnSubscribe< Void >) emitter -> CourseStudyRecordUtils.insertRecord(getActivity(), record, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }, e -> {
            // If the lookup fails, the record starts with a play time of 1000 ms and is written
            // with a separate insert that emits the new row id.
            record.playTime = 1000;
            Observable.create((ObservableOnSubscribe<Long>) emitter -> CourseStudyRecordUtils.emitInsertedRecord(this, record, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(ClassesCourseActivity.this))
                    .subscribe(rowId -> LogUtil.d(simpleName, "成功"));
        });

        // Reposting after 1000 ms matches the 1000 ms step added to the play time above.
        mainHandler.removeCallbacks(courseTimerRunnable);
        mainHandler.postDelayed(courseTimerRunnable, 1000);
    }

    public void loadCourse(boolean useSchedule) {
        // The progress dialog is dismissed later by showCourseDetail; useSchedule tells that
        // callback whether to refresh the schedule only or build the whole layout.
        showProgress();
        if (goodsId != -1) {
            presenter.loadCourseDetailById(goodsId, useSchedule);
        } else if (courseId != -1) {
            presenter.loadCourseDetail(courseId, useSchedule);
        }
    }

    /**
     * Opens the contract screen for the given id, passing the fixed mode value 2.
     */
    public void openContracts(int courseId) {
        ContractsActivity.start(getActivity(), courseId, 2);
    }

    public void signContractWithPermission(int courseId) {
        // Signing also needs both storage permissions; when they are denied a toast is shown and
        // the contract screen stays closed.
        PermissionHelper.runOnPermissionGranted(this
                , () -> openContracts(courseId)
                , () -> showToast(getString(R.string.check_storage_permission)), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void showCourseDetail(MyCourseDetailBean courseDetail, boolean useSchedule) {
        dismissLoadingDialog();
        // A reply without data is ignored, although the loading dialog has already been dismissed.
        if (courseDetail == null || courseDetail.getData() == null) {
            return;
        }
        this.courseDetail = courseDetail;
        // A schedule refresh only pushes the new data into the existing schedule fragment and
        // leaves the tabs, counters and player alone.
        if (useSchedule && scheduleFragment != null) {
            scheduleFragment.setCourseDetail(courseDetail.getData());
        } else {
            MyCourseDetailBean.DataBean data = this.courseDetail.getData();
            ArrayList<MvpBaseFragment> fragmentList = new ArrayList<>();
            // Status 0 builds up to three pages (intro, schedule, evaluate) and the purchase bar,
            // and also asks for the back-flow status that the consult buttons use.
            if (data.getStatus() == 0) {
                presenter.loadBackFlowStatus(courseId);
                // The intro title and the intro fragment are added under the same test, so titles
                // and fragments stay aligned by index.
                if (!TextUtils.isEmpty(data.getCourseIntroduce())) {
                    tabTitles.add(getString(R.string.course_detail_tab_1));
                }
                tabTitles.add(getString(R.string.course_detail_tab_2));
                tabTitles.add(getString(R.string.course_detail_tab_3));
                if (!TextUtils.isEmpty(data.getCourseIntroduce())) {
                    fragmentList.add(ClassesIntroduceFragment.newInstance(data.getCourseIntroduce()));
                }
                scheduleFragment = ClassesScheduleFragment.newInstance();
                evaluateFragment = ClassesEvaluateFragment.newInstance(courseId);
                fragmentList.add(scheduleFragment);
                fragmentList.add(evaluateFragment);
                rl_video_bottom.setVisibility(View.VISIBLE);
                ll_tip_bottom.setVisibility(View.VISIBLE);
                ll_audition.setVisibility(View.VISIBLE);
                // The buy button shows only when the buy switch equals 1 and the course has a
                // nonzero commodity id; the consult button's background changes together with it.
                if (Constants.User.buySwitch == 1) {
                    if (data.getCommotidyId() == 0) {
                        btBuyNow.setVisibility(View.GONE);
                        findViewById(R.id.bt_consultant_now).setBackgroundResource(R.drawable.bt_classes_course_detail_1);
                    } else {
                        btBuyNow.setVisibility(View.VISIBLE);
                        findViewById(R.id.bt_consultant_now).setBackgroundResource(R.drawable.bt_classes_course_detail_left);
                    }
                } else {
                    btBuyNow.setVisibility(View.GONE);
                    findViewById(R.id.bt_consultant_now).setBackgroundResource(R.drawable.bt_classes_course_detail_1);
                }

                rl_video_bottom_sign_up.setVisibility(View.GONE);
            } else {
                // Any other status builds the schedule and collection pages, puts the collect
                // count into the second title, and shows the sign-up bar and the feedback button.
                presenter.loadBackFlowInfo(courseId);
                tabTitles.add(getString(R.string.course_detail_tab_2));
                tabTitles.add(getString(R.string.course_detail_tab_4, data.getCollectNum()));
                scheduleFragment = ClassesScheduleFragment.newInstance();
                collectionFragment = ClassesCollectionFragment.newInstance(courseId);
                fragmentList.add(scheduleFragment);
                fragmentList.add(collectionFragment);
                ll_tip_bottom.setVisibility(View.GONE);
                rl_video_bottom.setVisibility(View.GONE);
                rl_video_bottom_sign_up.setVisibility(View.VISIBLE);
                bt_feedback.setVisibility(View.VISIBLE);
            }

            MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
            vp_classes.setAdapter(mAdapter);
            tab_layout.setViewPager(vp_classes);

            // The listener reads data and fragmentList from this build, so it keeps the status and
            // page count that were in force when the tabs were created.
            vp_classes.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // In the status 0 layout the evaluate tab is the last one: position 2 with
                    // the introduce tab, 1 without. In the other layout the feedback button shows
                    // only on the schedule tab at position 0.
                    if (data.getStatus() == 0) {
                        bt_feedback.setVisibility(View.GONE);
                        if (position == fragmentList.size() - 1 && evaluateFragment != null) {
                            evaluateFragment.autoRefresh();
                        }
                    } else {
                        if (position == 0) {
                            bt_feedback.setVisibility(View.VISIBLE);
                        } else {
                            bt_feedback.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // With the intro page present, status 0 has three pages, so index 1 opens the
            // schedule; in every other case index 0 is the schedule.
            if (data.getStatus() == 0 && fragmentList.size() > 2) {
                vp_classes.setCurrentItem(1);
            } else {
                vp_classes.setCurrentItem(0);
            }

            // Keeps one page on each side of the visible page alive.
            vp_classes.setOffscreenPageLimit(1);
            vp_classes.setPagingEnabled(true);

            String title = "";
            if (!TextUtils.isEmpty(courseDetail.getData().getCourseName())) {
                title = courseDetail.getData().getCourseName();
            }

            // Counts of 10000 and above go through the wan formatter with suffix "w", counts from
            // 1000 through the thousand formatter with "k", and lower counts are shown as they
            // are, e.g. 999 gives "999".
            long count = courseDetail.getData().getApplyNum();
            String countText;
            if (count >= 10000) {
                countText = FormatUtils.numFormatToWan(count, "w");
            } else if (count >= 1000) {
                countText = FormatUtils.numFormatToThousand(count, "k");
            } else {
                countText = String.valueOf(count);
            }
            tv_apply_count.setText(getString(R.string.course_detail_apply_count, countText));

            // The studying count reuses the same three-way formatting as the apply count.
            count = courseDetail.getData().getStudyingNum();
            if (count >= 10000) {
                countText = FormatUtils.numFormatToWan(count, "w");
            } else if (count >= 1000) {
                countText = FormatUtils.numFormatToThousand(count, "k");
            } else {
                countText = String.valueOf(count);
            }
            tv_online_count.setText(getString(R.string.course_detail_online_count, countText));


            // Without sections no lesson is selected and the intro video is not started either.
            if (this.courseDetail.getData().getSections() != null) {
                scheduleFragment.setCourseDetail(this.courseDetail.getData());
                MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean dataSubBean = null;
                if (this.courseDetail.getData().getSections().size() > 0
                        && this.courseDetail.getData().getSections().get(0).getLessons() != null
                        && this.courseDetail.getData().getSections().get(0).getLessons().size() > 0) {
                    // When a lesson id was requested, every section's lessons are scanned for an
                    // equal id.
                    if (playId != -1) {
                        for (int i = 0; i < this.courseDetail.getData().getSections().size(); i++) {
                            for (int j = 0; this.courseDetail.getData().getSections().get(i).getLessons() != null && j < this.courseDetail.getData().getSections().get(i).getLessons().size(); j++) {
                                if (this.courseDetail.getData().getSections().get(i).getLessons().get(j).getId() == playId) {
                                    dataSubBean = this.courseDetail.getData().getSections().get(i).getLessons().get(j);
                                    break;
                                }
                            }
                        }
                    }
                    // If nothing was requested or found, the first lesson of the first section is
                    // used.
                    if (dataSubBean == null) {
                        dataSubBean = this.courseDetail.getData().getSections().get(0).getLessons().get(0);
                    }
                    // The indicator covers lessons 1 through the total lesson count and is shown
                    // only for courses with more than 50 lessons.
                    scheduleFragment.getIndicator().setMin(1.0F);
                    scheduleFragment.getIndicator().setMax(courseDetail.getData().getLessonTotalNum());
                    if (courseDetail.getData().getLessonTotalNum() > 50) {
                        scheduleFragment.setIndicatorVisibility(View.VISIBLE);
                    } else {
                        scheduleFragment.setIndicatorVisibility(View.GONE);
                    }
                    // The audition label always shows the first lesson's subtitle, whichever
                    // lesson was chosen.
                    tv_classes_audition.setText(this.courseDetail.getData().getSections().get(0).getLessons().get(0).getSubTitle());
                }
                //播放课程介绍视频
                if (courseDetail.getData().getStatus() == 0 && !TextUtils.isEmpty(courseDetail.getData().getCourseIntroUrl())) {
                    // In status 0 an intro URL takes priority, so no lesson is selected and
                    // playLesson is not called until the user taps audition.
                    playCourseIntro();
                } else if (dataSubBean != null) {
                    // The resume tip appears only outside status 0 and when a last lesson id is
                    // recorded.
                    if (courseDetail.getData().getLastLessonId() != 0 && courseDetail.getData().getStatus() != 0) {
                        ll_tip.setVisibility(View.VISIBLE);
                        // If the chosen lesson is the last one studied, the tip shows the saved
                        // time and is hidden after 5000 ms; otherwise it shows the last lesson
                        // number with a go-last button.
                        if (courseDetail.getData().getLastLessonId() == dataSubBean.getId()) {
                            tv_tip_record.setText(getString(R.string.course_detail_tip_5, TimeUtil.stringForTime(courseDetail.getData().getLastLessonTime())));
                            bt_go_last.setVisibility(View.GONE);

                            mainHandler.postDelayed(hideTipRunnable, 5000);
                        } else {
                            tv_tip_record.setText(getString(R.string.course_detail_tip_2, courseDetail.getData().getLastLessonNumber()));
                            bt_go_last.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ll_tip.setVisibility(View.GONE);
                    }
                    // Playback is not started here: selectLesson first fetches the system time,
                    // and its reply calls playLesson.
                    selectLesson(dataSubBean);
                }
            }
        }
    }

    @Override
    public void showBackFlowDetail(BackFlowInfoBean bean) {
        // Only stores the bean; the consult and feedback actions read it on their next tap.
        backFlowInfo = bean;
    }

    @Override
    public void showBackFlowInfo(BackFlowInfoBean backFlowInfo) {
        this.backFlowInfo = backFlowInfo;
    }


    @Override
    public void showCourseError(String msg) {
        showToast(msg);
    }

    @Override
    public void showCourseNotice(String msg) {
        // When an exit is pending this also finishes, as showLessonPlay does, so the exit
        // completes after this reply too.
        dismissLoadingDialog();
        showToast(msg);
        if (exitRequested) {
            finish();
        }
    }

    @Override
    public void showCourseTip(String msg) {
        showToast(msg);
    }

    @Override
    public void showCourseNote(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void showCourseWarning(String msg) {
        showToast(msg);
    }

    @Override
    public void showCourseHint(String msg) {
        showToast(msg);
    }

    @Override
    public void showCourseSaveResult(BaseData saveResult) {
        // Flips the local collect flag and the button state whatever the content of saveResult.
        if (currentLesson.getIsCollect() == 1) {
            currentLesson.setIsCollect("0");
            updateCollectState(false);
        } else {
            currentLesson.setIsCollect("1");
            updateCollectState(true);
        }
    }

    @Override
    public void closeActivity() {
        // When backFromWindowFull returns true, the back action is fully handled there and the
        // screen stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // Setting the flag before saving makes every saveStudyProgress outcome finish the
        // activity.
        exitRequested = true;
        saveStudyProgress();
    }

    @Override
    public void onBackPressed() {
        // The base back handling is skipped, because finishing happens only through the save path
        // started by closeActivity.
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_back) {
            closeActivity();
        } else if (v.getId() == R.id.bt_consultant || v.getId() == R.id.bt_consultant_now) {
            openConsultation();
        } else if (v.getId() == R.id.bt_collection) {
            // The collect toggle goes through the presenter, and its reply arrives in
            // showCourseSaveResult, which flips the state.
            if (currentLesson != null) {
                presenter.updateStudyRecord(currentLesson.getId(), currentLesson.getCourseId(), currentLesson.getLessonsIndex());
            }
        } else if (v.getId() == R.id.bt_feedback) {
            showFeedbackDialog();
        } else if (v.getId() == R.id.bt_go_last) {
            if (scheduleFragment != null) {
                // Jumps the schedule to the last studied lesson number and closes the tip.
                scheduleFragment.seekToLesson(courseDetail.getData().getLastLessonNumber(), true);
            }
            ll_tip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.bt_hide) {
            ll_tip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.bt_audition) {
            // Audition plays the first lesson of the first section, only when such a lesson
            // exists, and hides the audition bar.
            if (courseDetail.getData().getSections() != null && courseDetail.getData().getSections().size() > 0
                    && courseDetail.getData().getSections().get(0).getLessons() != null
                    && courseDetail.getData().getSections().get(0).getLessons().size() > 0) {
                ll_audition.setVisibility(View.GONE);
                selectLesson(courseDetail.getData().getSections().get(0).getLessons().get(0));
            }
        } else if (v.getId() == R.id.bn_live) {
            // Opens the lesson's course URL in a web view, or shows a toast when no lesson or no
            // URL is present.
            if (currentLesson != null && !TextUtils.isEmpty(currentLesson.getCourseUrl())) {
                AppUtils.openWeb(getActivity(), currentLesson.getCourseUrl());
            } else {
                showToast(getString(R.string.nourl));
            }
        } else if (v.getId() == R.id.bt_buy_now) {
            if (courseDetail != null) {
                OrderInfoActivity.start(getActivity(), courseDetail.getData().getCommotidyId());
            }
        } else if (v.getId() == R.id.mShare) {
            if (courseDetail != null) {
                // The share link places courseId and the commodity id into the two numeric slots
                // of the link format.
                ShowPopWinowUtil.showShareLink(getActivity(), String.format("http://share.example/mobile/course_info/%d?commodityId=%d", courseId, courseDetail.getData().getCommotidyId()),
                        courseDetail.getData().getCourseName(),
                        "学在云课堂，与百万学员一起进步！", R.drawable.h5img);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event) {
        if (courseDetail != null && courseDetail.getData() != null) {
            courseDetail.getData().setContractStatus("1");
            if (videoPlayer != null) {
                videoPlayer.onVideoResume();
            }

        }
        ShowDialogUtils.showContractsFinishDialog(getActivity());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind is called only after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each runnable is released before it is removed and dropped, and
        // removeCallbacksAndMessages(null) then clears anything else still queued on the handler.
        if (mainHandler != null) {
            if (courseTimerRunnable != null) {
                courseTimerRunnable.release();
                mainHandler.removeCallbacks(courseTimerRunnable);
                courseTimerRunnable = null;
            }
            if (hideTipRunnable != null) {
                hideTipRunnable.release();
                mainHandler.removeCallbacks(hideTipRunnable);
                hideTipRunnable = null;
            }
            if (saveLessonRunnable != null) {
                saveLessonRunnable.release();
                mainHandler.removeCallbacks(saveLessonRunnable);
                saveLessonRunnable = null;
            }
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Open dialogs are dismissed before the references are dropped, so no window stays
        // attached to the destroyed activity.
        if (currencyDialog != null) {
            if (currencyDialog.isShowing()) {
                currencyDialog.dismiss();
            }
            currencyDialog = null;
        }
        if (feedbackDialog != null) {
            if (feedbackDialog.isShowing()) {
                feedbackDialog.dismiss();
            }
            feedbackDialog = null;
        }
        // Releases every player that the video manager still holds.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the video manager has a current listener, so nothing happens if no
        // video was set up.
        if (GSYVideoManager.instance().listener() != null) {
            GSYVideoManager.instance().listener().onVideoResume(false);
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        // Dropping the saved fragment state keeps the FragmentManager from restoring old fragments
        // on recreation; showCourseDetail builds fresh ones instead.
        outState.remove("android:support:fragments");
        super.onSaveInstanceState(outState);
    }

    /**
     * Records the lesson and asks for the system time with its id; the video starts only when
     * showSystemTime calls playLesson.
     */
    public void selectLesson(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean currentLesson) {
        this.currentLesson = currentLesson;
        lessonSelected = true;
        if (presenter != null) {
            presenter.loadSystemTime(currentLesson.getId());
        }
    }

    /**
     * The dialog is built on the first call, so its button keeps the courseId from that call;
     * later calls only show it again and reset its dismiss listener and close mode.
     */
    public void showContractDialog(int courseId, boolean forceSign) {
        if (currencyDialog == null) {
            currencyDialog = new DialogCurrency.Builder(currentActivity)
                    .setTitle(getString(R.string.contracts_dialog_title))
                    .setContent(getString(R.string.contracts_dialog_tip_1))
                    .setSubContent(getString(R.string.contracts_dialog_tip_2))
                    .setButtonText(getString(R.string.contracts_dialog_bt))
                    .setBackgroundRes(R.drawable.window_hetong_bg)
                    .setOnOneBtClickListener(new DialogCurrency.OnOneBtClickListener() {
                        @Override
                        public void onClick(View view) {
                            signContractWithPermission(courseId);
                        }
                    })
                    .build();
        }
        currencyDialog.show();
        // On dismissal playback restarts only when signing is not forced and the player already
        // has a positive duration.
        currencyDialog.setOnDismissListener(dialog -> {
            if (courseDetail.getData().getCoerceSign() != 1) {
                if (videoPlayer != null && videoPlayer.getDuration() > 0) {
                    videoPlayer.startPlayLogic();
                }
            }
        });
        if (!forceSign) {
            // The close button is shown only when signing is optional, and outside taps dismiss
            // only then.
            currencyDialog.setCloseVisibility(View.VISIBLE);
            currencyDialog.setCanceledOnTouchOutside(true);
        } else {
            currencyDialog.setCloseVisibility(View.GONE);
            currencyDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void showLessonPlay(LessonPlayBean playBean, CourseStudyRecord record) {
        dismissLoadingDialog();
        // The record is written locally whatever the upload reply contains; on exit the activity
        // finishes, otherwise the schedule shows the new progress for that video.
        CourseStudyRecordUtils.insertRecordAsync(getActivity(), record);
        if (exitRequested) {
            finish();
        } else {
            if (scheduleFragment != null) {
                scheduleFragment.updateProgress(record.videoId, playBean.getData().getData());
            }
        }
    }

    @Override
    public void showSystemTime(SystemTimeBean timeBean) {
        // The boolean in the system-time reply becomes canListen, which decides whether live and
        // replay lessons may be opened.
        playLesson(timeBean.getData());
    }

    public void updateCollectState(boolean collected) {
        // Adjusts the stored count by one, e.g. 12 becomes 13 on collect, writes it back as a
        // string and, in the two-tab layout, refreshes the collection tab title.
        int count = courseDetail.getData().getCollectNum();
        if (collected) {
            showToast(getString(R.string.collect_success));
            bt_collection.setText(R.string.course_detail_bt_10);
            if (scheduleFragment != null) {
                scheduleFragment.collect();
            }
            count++;
        } else {
            showToast(getString(R.string.collect_cancel_success));
            bt_collection.setText(R.string.course_detail_bt_5);
            if (scheduleFragment != null) {
                scheduleFragment.cancelCollect();
            }
            count--;
        }
        refreshCollection();
        courseDetail.getData().setCollectNum(String.valueOf(count));
        if (tabTitles.size() == 2) {
            tab_layout.getTitleView(1).setText(getString(R.string.course_detail_tab_4, count));
        }
    }

    public void playLesson(boolean canListen) {
        if (currentLesson == null) {
            return;
        }
        // All players are released first, then saveStudyProgress uploads progress for the previous
        // playingLesson, which is replaced only later in this method.
        GSYVideoManager.releaseAllVideos();
        saveStudyProgress();
        if (currentLesson.getIsCollect() == 1) {
            bt_collection.setText(R.string.course_detail_bt_10);
        } else {
            bt_collection.setText(R.string.course_detail_bt_5);
        }

        if (!TextUtils.isEmpty(currentLesson.getSubTitle())) {
            tv_video_title.setText(currentLesson.getSubTitle());
            tv_video_title_sign_up.setText(currentLesson.getSubTitle());
        }

        tv_lessens_index.setText(StringUtils.getColorStr(currentActivity
                , getString(R.string.course_detail_lessens_count, currentLesson.getLessonsIndex())
                , String.valueOf(currentLesson.getLessonsIndex()), R.style.CourseDetailTxStyle));

        // Moves the schedule indicator to the lesson index and opens that lesson's section.
        if (scheduleFragment != null) {
            scheduleFragment.getIndicator().setProgress(currentLesson.getLessonsIndex());
            scheduleFragment.openSection(currentLesson.getSectionId(), currentLesson.getId(), lessonSelected);
        }

        if (collectionFragment != null) {
            collectionFragment.updateCourseId(currentLesson.getId());
        }

        // Overlays are reset before the branches below, so each branch shows only what it needs.
        tv_live_tip.setVisibility(View.GONE);
        bt_back.setVisibility(View.GONE);
        bn_live.setVisibility(View.GONE);
        // Authorization values other than 1 and 3 lock the lesson: a tip and a back button are
        // shown and the player is hidden.
        if (currentLesson.getIsAuthorization() != 3 && currentLesson.getIsAuthorization() != 1) {
            tv_live_tip.setText(R.string.live_tip_3);
            tv_live_tip.setVisibility(View.VISIBLE);
            bt_back.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.INVISIBLE);
        } else {
            // live lesson
            if (currentLesson.getLessonType() == 1) {
                // For a live lesson, canListen decides between the waiting tip and opening the
                // course URL in a web view; the player stays hidden either way.
                if (!canListen) {
                    tv_live_tip.setText(R.string.live_tip);
                } else {
                    tv_live_tip.setText(R.string.live_tip_2);
                    bn_live.setVisibility(View.VISIBLE);
                    if (currentLesson != null && !TextUtils.isEmpty(currentLesson.getCourseUrl())) {
                        AppUtils.openWeb(getActivity(), currentLesson.getCourseUrl());
                    } else {
                        showToast(getString(R.string.nourl));
                    }
                }
                tv_live_tip.setVisibility(View.VISIBLE);
                bt_back.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.INVISIBLE);
                return;
            }
            // live replay
            if (currentLesson.getLessonType() == 2 && !canListen) {
                tv_live_tip.setText(R.string.recording_tip);
                tv_live_tip.setVisibility(View.VISIBLE);
                bt_back.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.INVISIBLE);
                return;
            }
        }
        String url = currentLesson.getRecordUrl();

        if (TextUtils.isEmpty(url)) {
            showToast(getString(R.string.nourl));
            return;
        }

        // The start position is the stored last lesson time, used only when this lesson is the
        // last studied one, and 0 otherwise.
        long startPosition = 0;
        // Example: if the last lesson id equals this lesson's id and the last lesson time is
        // 90000, playback seeks to 90000 on start; any other lesson starts at 0.
        if (courseDetail.getData().getLastLessonId() == currentLesson.getId()) {
            startPosition = courseDetail.getData().getLastLessonTime();
        }
        String title = "";
        if (!TextUtils.isEmpty(courseDetail.getData().getCourseName())) {
            title = courseDetail.getData().getCourseName();
        }

        videoPlayer.setVisibility(View.VISIBLE);
        Map<String, String> header = new HashMap<>();
        header.put("Referer", "http://video.example");
        videoPlayer.setMapHeadData(header);
        videoPlayer.setUp(url, true, title);
        // The long start position is narrowed to int for the seek call.
        videoPlayer.setSeekOnStart((int) startPosition);
        videoPlayer.startPlayLogic();

        // Outside status 0 an unsigned contract opens the contract dialog, forced when coerceSign
        // equals 1, and pauses the video that was just started.
        if (courseDetail.getData().getContractStatus() == 0 && courseDetail.getData().getStatus() != 0) {
            showContractDialog(currentLesson.getDomain(), courseDetail.getData().getCoerceSign() == 1);
            videoPlayer.onVideoPause();
        }
        // playingLesson is updated only after setup succeeds, so the early returns above leave the
        // previous value in place.
        playingLesson = currentLesson;
        saveStudyRecord();
        if (!NetWorkUtil.isNetworkAvailable(currentActivity)) {
            showToast(getString(R.string.course_detail_toast_2));
        }
        // In status 0, playing any lesson hides the audition bar.
        if (courseDetail.getData().getStatus() == 0) {
            ll_audition.setVisibility(View.GONE);
        }
    }

    /**
     * Puts only the course and lesson ids in the intent, so goodsId stays -1 and loadCourse uses
     * courseId; a lessonId of -1 lets showCourseDetail fall back to the first lesson.
     */
    public static void start(Activity activity, long courseId, long lessonId) {
        Intent intent = new Intent(activity, ClassesCourseActivity.class);
        intent.putExtra(EXTRA_LESSONS_ID, lessonId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);

        activity.startActivity(intent);
    }
}
