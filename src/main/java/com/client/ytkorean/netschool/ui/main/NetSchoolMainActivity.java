/*
 * Hosts the net school main screen, a three-page pager (my courses, exclusive courses, course
 * center) driven by a radio group, along with a contract-signing prompt, a contract image download
 * and a course timer. On each resume it submits the first stored study record and asks the
 * presenter about contracts, whose reply may open the prompt. Main-thread EventBus handlers switch
 * pages, restart the timer, refresh class time and show a guide. Shared state links the parts: the
 * dialog and its listener are built once and retargeted, downloadUrl must be set before
 * downloading, and releaseDialogs acts only once.
 */
package com.client.ytkorean.netschool.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.db.dbutils.CourseStudyRecordUtils;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.event.ShowGuideViewEvent;
import com.client.ytkorean.netschool.event.StartMyCourseTimerEvent;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.event.UpdateCourseTimerEvent;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.JudgeUserContractsBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseFragment;
import com.client.ytkorean.netschool.ui.center.fragment.NewCourseCenterFragment;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;
import com.client.ytkorean.netschool.ui.my.runnable.MyCourseTimerRunnable;
import com.client.ytkorean.netschool.utils.ShowDialogUtils;
import com.client.ytkorean.netschool.widget.component.ThreeComponent;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/NetSchool/NetSchoolMain")
public class NetSchoolMainActivity extends BaseActivity<NetSchoolMainPresenter> implements NetSchoolMainContract.View, RadioGroup.OnCheckedChangeListener {
    /**
     * switchFragment checks the child at the page index, so the group's children must be in pager
     * order.
     */
    public RadioGroup rg_group;
    public RadioButton rb_my_course;
    public RadioButton rb_my_1v1;
    public RadioButton rb_curriculum_center;

    public CustomViewPager mViewPager;

    public NewCourseCenterFragment courseCenterFragment;
    public MyCourseFragment myCourseFragment;
    /**
     * Both are created in onCreate; startMyCourseTimer reposts the runnable on this main-looper
     * handler.
     */
    public MyCourseTimerRunnable courseTimerRunnable;
    public Handler mainHandler;

    /**
     * Built lazily by showContractDialog and reused; releaseDialogs dismisses it and sets it to
     * null.
     */
    public DialogCurrency currencyDialog;
    public ContractPermissionClickListener contractClickListener;
    /**
     * One-way flag: once set, releaseDialogs returns at once and showContractDialog shows nothing.
     */
    public boolean dialogDismissed;
    /**
     * Replaced on each downloadContractsImage call; the download callbacks reach it through this
     * field.
     */
    public DownloadProgressDialog downloadDialog;
    public String downloadUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_school_main;
    }

    @Override
    public void initView() {
        // The fragments are created once and getItem returns these same instances, so page i
        // always maps to list.get(i).
        List<Fragment> list = new ArrayList<>();
        myCourseFragment = new MyCourseFragment();
        courseCenterFragment = new NewCourseCenterFragment();
        list.add(myCourseFragment);//我的课程
        list.add(new ExclusiveCourseFragment());//专属课程
        list.add(courseCenterFragment);//课程中心
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                return list.get(i);
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @NonNull
            @Override
            public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
                // A separate transaction shows the fragment, undoing any hide that destroyItem
                // applied earlier.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
                return fragment;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The base class's removal is not called; the page is only hidden, so its fragment
                // stays with the fragment manager.
                Fragment fragment = (Fragment) object;
                getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            }
        });

        // The listener is set before the first check, so checking rb_my_course runs
        // onCheckedChanged, which selects page 0 and sets the status bar.
        rg_group.setOnCheckedChangeListener(this);

        rb_my_course.setChecked(true);
    }

    @Override
    public void initData() {
    }

    /**
     * Whichever comes first, onPause while finishing or onDestroy, does the work; later calls stop
     * at the flag. It clears the running flag that onCreate set.
     */
    public final void releaseDialogs() {
        if (dialogDismissed) {
            return;
        }
        BaseApplication.isNetSchoolRunning = false;
        if (currencyDialog != null) {
            if (currencyDialog.isShowing()) {
                currencyDialog.dismiss();
            }
            currencyDialog = null;
        }
        dialogDismissed = true;
    }

    @Override
    public void showLogout(BaseData baseData) {

    }

    public void loadStudyRecord() {
        //获取学习记录
        AppDatabase.getInstance(getActivity()).courseStudyRecordDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(list -> {
                    // A null or empty list does nothing, and the error consumer is empty, so a
                    // failed read is dropped silently.
                    if (list != null && list.size() > 0) {
                        //提交学习记录
                        CourseStudyRecord studyRecord = list.get(0);
                        // Only the first record is checked, and only one with a duration above
                        // 1000 is submitted: a duration of 800 is skipped, while 1500 goes to
                        // submitLessonPlay.
                        if (studyRecord != null && studyRecord.duration > 1000) {
                            presenter.submitLessonPlay(studyRecord);
                        }
                    }
                }, throwable -> {

                });
    }

    @Override
    public void showLessonPlay(LessonPlayBean bean, CourseStudyRecord studyRecord) {
        // Only acts while this activity is the current one, so a reply that arrives after leaving
        // the screen doesn't insert.
        if (MyActivityManager.instance.getCurrentActivity() instanceof NetSchoolMainActivity) {
            //插入学习记录
            CourseStudyRecordUtils.insertRecordAsync(getActivity(), studyRecord);
        }
    }

    @Override
    public void showLessonError(String msg) {

    }

    @Override
    public void showContractStatus(JudgeUserContractsBean bean) {
        // The first contract with no signed picture is offered for signing; once none is left,
        // the prompt closes.
        if (bean.getData() != null) {
            for (ContractListBean.DataBean contract : bean.getData()) {
                if (TextUtils.isEmpty(contract.getPhotoAdress())) {
                    showContractDialog(contract.getDomain());
                    return;
                }
            }
        }
        // Reached when data is null or empty, or when every contract has a photo address.
        if (currencyDialog != null && currencyDialog.isShowing()) {
            currencyDialog.dismiss();
        }
    }

    /**
     * The contract prompt: its one button opens the contract of the domain, after the storage
     * permissions (ContractPermissionClickListener). Nothing is shown once the dialogs are released.
     */
    public void showContractDialog(int domain) {
        if (dialogDismissed) {
            return;
        }
        // Built on first use only; later calls reuse both the dialog and its listener.
        if (currencyDialog == null) {
            contractClickListener = new ContractPermissionClickListener();
            contractClickListener.activity = this;
            currencyDialog = new DialogCurrency.Builder(this)
                    .setContent(getString(R.string.nsm_contract_tip))
                    .setButtonText(getString(R.string.contracts_dialog_bt))
                    .setOnOneBtClickListener(contractClickListener)
                    .build();
        }
        // Set on every call, even while the dialog is already showing, so the button opens the
        // latest domain: after calls with 5 and then 8, a click opens 8.
        contractClickListener.contractId = domain;
        if (!currencyDialog.isShowing()) {
            currencyDialog.show();
        }
    }

    @Override
    public void showContractError(String errMsg) {
        showToast(errMsg);
    }

    /**
     * 打开合同页面
     *
     * @param personContractId 合同 id
     */
    public void openContracts(int personContractId) {
        ContractsActivity.start(getActivity(), personContractId, 0);
    }

    /**
     * 获取存储权限后打开合同页面
     *
     * @param personContractId 合同 id
     */
    public void openContractsWithPermission(int personContractId) {
        // If the permissions are refused, only a toast is shown and the contract page is not
        // opened.
        PermissionHelper.runOnPermissionGranted(this, () -> {
            openContracts(personContractId);
        }, () -> {
            showToast(getString(R.string.check_storage_permission));
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Must be called before requestDownloadPermission, or the download step returns at its
     * empty-URL check.
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void requestDownloadPermission() {
        PermissionHelper.runOnPermissionGranted(this, () -> {
            downloadContractsImage();
        }, () -> {
            showToast(getString(R.string.check_storage_permission));
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    public final void downloadContractsImage() {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        // The path is joined by plain concatenation, so the download directory string must end
        // with its own separator.
        String filename = "contracts_" + TimeUtil.getCurrentTime() + ".jpg";
        String filePath = Constants.getDownloadPath() + filename;
        downloadDialog = new DownloadProgressDialog(this);
        downloadDialog.show();
        downloadDialog.setTipText(getString(R.string.download_ing_tip));
        // Back can cancel the dialog but a touch outside cannot; nothing here stops the download
        // when the dialog is cancelled.
        downloadDialog.setCancelable(true);
        downloadDialog.setCanceledOnTouchOutside(false);
        // Every callback posts through mViewPager, so the dialog and toast work runs on the UI
        // thread whatever thread the callback arrives on.
        DownloadUtil.download(downloadUrl, filePath, new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(final int progress) {
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is applied only while the dialog is showing, so updates after a
                        // cancel are dropped.
                        if (downloadDialog.isShowing()) {
                            downloadDialog.updateProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onFinish(String path) {
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastShort(currentActivity, R.string.download_success_tip);
                        downloadDialog.dismiss();
                        try {
                            // Adds the file at filePath to the MediaStore images under filename;
                            // if the file is missing, the exception is only printed.
                            MediaStore.Images.Media.insertImage(getContentResolver(),
                                    filePath, filename, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFail(String errMsg) {
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(errMsg);
                        downloadDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back handling rests entirely with the inherited backHelper.
        backHelper.handleBackPressed();
        LogUtil.d(simpleName, "onBackPressed");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the three radio ids to pages 0, 1 and 2 without animation. Page 1 gets a white
        // status bar through setMode, page 2 gets immersion plus light mode, and page 0 gets
        // immersion only. Any other id changes nothing.
        if (checkedId == R.id.rb_my_course) {
            //我的课程
            mViewPager.setCurrentItem(0, false);
            StatusBarUtil.setImmersionMode(currentActivity);
        } else if (checkedId == R.id.rb_my_1v1) {
            mViewPager.setCurrentItem(1, false);
            StatusBarUtil.setMode(this, true, Color.parseColor("#ffffff"));
        } else if (checkedId == R.id.rb_curriculum_center) {
            mViewPager.setCurrentItem(2, false);
            StatusBarUtil.setImmersionMode(currentActivity);
            StatusBarUtil.setLightMode(currentActivity);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.isNetSchoolRunning = true;
        // startMyCourseTimer uses both without a null check, so they must exist before that event
        // is handled.
        courseTimerRunnable = new MyCourseTimerRunnable();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a destroy where onPause saw isFinishing() as false, such as a configuration
        // change.
        releaseDialogs();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            releaseDialogs();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen checks for a stored study record to submit, and for a
        // contract still to be signed.
        loadStudyRecord();
        presenter.judgeUserContracts();
    }

    @Override
    public NetSchoolMainPresenter createPresenter() {
        return new NetSchoolMainPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed at key-down: the activity finishes and true is returned without
        // calling super. Other keys go to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event) {
        LogUtil.d("ClassTime", "updateClassTime");
        if (event.isShowFinishDialog()) {
            ShowDialogUtils.showContractsFinishDialog(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGuideView(ShowGuideViewEvent event) {
        // Waits 100 ms on the button's queue, then shows over this activity a guide that targets
        // rb_my_1v1 and includes a ThreeComponent; both visibility callbacks are empty.
        rb_my_1v1.postDelayed(new Runnable() {
            @Override
            public void run() {
                GuideBuilder builder = new GuideBuilder();
                builder.setTargetView(rb_my_1v1)
                        .setAlpha(150)
                        .setHighTargetPadding(10)
                        .setHighTargetGraphStyle(1);
                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                builder.addComponent(new ThreeComponent());
                builder.createGuide().show(getActivity());
            }
        }, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startMyCourseTimer(StartMyCourseTimerEvent event) {
        LogUtil.d("ClassTime", "startMyCourseTimer");
        // Removing first keeps at most one pending run: with an interval of 5000 ms, events at 0 s
        // and 2 s give a single run at 7 s.
        mainHandler.removeCallbacks(courseTimerRunnable);
        mainHandler.postDelayed(courseTimerRunnable, DataPreferences.getInstance().getCourseIntervalTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(final SwitchFragmentEvent event) {
        LogUtil.d("ClassTime", "updateClassTime");
        // Posted to rg_group, so the switch runs after this handler returns.
        rg_group.post(new Runnable() {
            @Override
            public void run() {
                int index = event.getIndex();
                mViewPager.setCurrentItem(index, false);
                //选中对应的 RadioButton
                rg_group.check(rg_group.getChildAt(index).getId());
                if (index == 0) {
                    StatusBarUtil.setImmersionMode(currentActivity);
                } else if (index == 1) {
                    StatusBarUtil.setMode(NetSchoolMainActivity.this, true, Color.parseColor("#ffffff"));
                } else {
                    StatusBarUtil.setImmersionMode(currentActivity);
                    StatusBarUtil.setLightMode(currentActivity);
                }
            }
        });

        // These run at once, before the posted switch above, and only for index 0; if both flags
        // are set, the scroll to top runs first.
        if (myCourseFragment != null && event.getIndex() == 0 && event.isScrollToTop()) {
            myCourseFragment.scrollToTop();
        }

        if (myCourseFragment != null && event.getIndex() == 0 && event.isScrollToBottom()) {
            myCourseFragment.scrollToBottom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClassTime(UpdateCourseTimerEvent event) {
        LogUtil.d("ClassTime", "updateClassTime");
        // Ignored when getActivity() is null or finishing; otherwise the my-course fragment
        // refreshes its class time.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (myCourseFragment != null) {
            myCourseFragment.updateClassTime();
        }
    }
}
