/*
 * Lists the user's one-to-one lessons in two lists inside a pull-to-refresh scroll view: upcoming
 * lessons with an empty view, and expired lessons under their own header. refreshData asks the
 * presenter for both lists. showOneByOneCourses fills the upcoming list and updates the earliest
 * start time stored in DataPreferences, and showOneByOneDetail fills the expired list. Row actions
 * open the teacher's comment, a cancel confirmation or the lesson URL. selectedCourse records
 * which lesson the last comment or cancel action was for, so the shared dialog's confirm button
 * can remove it. A successful cancel reloads only the upcoming list, and a timer event redraws its
 * first row.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.event.UpdateCourseTimerEvent;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.ui.my.adapter.OneByOneCourseAdapter;
import com.client.ytkorean.netschool.ui.my.contract.AllMyOneByOneCourseContract;
import com.client.ytkorean.netschool.ui.my.presenter.AllMyOneByOneCoursePresenter;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllMyOneByOneCourseActivity extends BaseActivity<AllMyOneByOneCoursePresenter> implements AllMyOneByOneCourseContract.View, View.OnClickListener, OneByOneCourseAdapter.On1v1CourseButtonClickListener, OneByOneCourseAdapter.On1v1CourseExpireClickListener {
    public RecyclerView rv_my_class;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public OneByOneCourseAdapter myCourseAdapter;
    public RecyclerView rv_course_expired;
    public LinearLayout ll_course_expired;
    public OneByOneCourseAdapter courseExpiredAdapter;
    public ScrollView sv_root;
    public View v_empty;
    /**
     * Set by onCheckLesson and showCancelDialog before the dialog is used, and read by the
     * dialog's confirm callback when the button is clicked. It stays null until one of those
     * methods runs.
     */
    public OneByOneCourseBean.DataBean selectedCourse;
    /**
     * A single dialog serves both the teacher's comment (no buttons) and cancel confirmation; its
     * confirm button, shown only for a cancel, removes selectedCourse.
     */
    public DialogCurrency dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_1v1_course;
    }

    @Override
    public void initView() {
        final CustomLinearLayoutManager manager = new CustomLinearLayoutManager(currentActivity);
        manager.setScrollEnabled(false);
        rv_my_class.setLayoutManager(manager);

        myCourseAdapter = new OneByOneCourseAdapter(currentActivity, new ArrayList<>());
        myCourseAdapter.setOn1v1CourseButtonClickListener(this);
        rv_my_class.setAdapter(myCourseAdapter);

        final CustomLinearLayoutManager expiredManager = new CustomLinearLayoutManager(currentActivity);
        expiredManager.setScrollEnabled(false);
        rv_course_expired.setLayoutManager(expiredManager);
        courseExpiredAdapter = new OneByOneCourseAdapter(currentActivity, new ArrayList<>());
        courseExpiredAdapter.setOnExpireClickListener(this);
        // The expired list reuses the adapter class in expired mode and gets the expire-click
        // listener instead of the button listener.
        courseExpiredAdapter.setExpired(true);
        rv_course_expired.setAdapter(courseExpiredAdapter);

        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulls are checked against sv_root, so a refresh starts only when the whole
                // scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // start the first refresh shortly after the layout is ready
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.iv_right).setOnClickListener(this);
        // bt_pre leaves this screen after asking another screen to switch fragments (see onClick).
        findViewById(R.id.bt_pre).setOnClickListener(this);
    }

    /**
     * Both loads start together. Only showOneByOneCourses and showOneByOneInfo stop the refresh
     * indicator.
     */
    public void refreshData() {
        presenter.loadOneByOneCourses();
        presenter.loadOneByOneCourseList();
    }

    @Override
    public void showOneByOneCourses(final OneByOneCourseBean dataBeans) {
        // The indicator is stopped first, so an empty result also ends the refresh.
        mPtrClassicFrameLayout.refreshComplete();
        if (dataBeans.getData() != null && dataBeans.getData().size() > 0) {

            // Same rule as the course list: 0 means no time stored, a stored time that has passed
            // is replaced, and otherwise the stored start time is only ever lowered to an earlier
            // future one.
            for (final OneByOneCourseBean.DataBean bean : dataBeans.getData()) {
                if (bean.getStartDate() > TimeUtil.getCurrentTime()) {
                    if (DataPreferences.getInstance().getCourseLatelyTime() <= TimeUtil.getCurrentTime() || bean.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime()) {
                        DataPreferences.getInstance().setCourseLatelyTime(bean.getStartDate());
                    }
                }
            }
            DataPreferences.getInstance().setCourseIntervalTime();

            myCourseAdapter.setNewData(dataBeans.getData());
            // v_empty covers only the upcoming list. It is hidden when lessons arrive and shown
            // when the result is null or empty, and the list is cleared in that case.
            v_empty.setVisibility(View.GONE);
        } else {
            myCourseAdapter.setNewData(new ArrayList<OneByOneCourseBean.DataBean>());
            v_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public AllMyOneByOneCoursePresenter createPresenter() {
        return new AllMyOneByOneCoursePresenter(this);
    }

    @Override
    public void showOneByOneTip(final String msg) {
        showToast(msg);
    }

    @Override
    public void showOneByOneDetail(final OneByOneCourseBean data) {
        // An empty expired result hides both the header and the list, leaving the adapter's old
        // rows out of sight.
        if (data.getData() != null && data.getData().size() > 0) {
            courseExpiredAdapter.setNewData(data.getData());
            ll_course_expired.setVisibility(View.VISIBLE);
            rv_course_expired.setVisibility(View.VISIBLE);
        } else {
            ll_course_expired.setVisibility(View.GONE);
            rv_course_expired.setVisibility(View.GONE);
        }

    }

    @Override
    public void showOneByOneInfo(final String msg) {
        // Behaves like a load failure: it ends the refresh and shows the message as a long toast.
        mPtrClassicFrameLayout.refreshComplete();
        ToastUtil.showToastLong(currentActivity, msg);
    }

    @Override
    public void showOneByOneWarning(final String msg) {

    }

    @Override
    public void showTeacherComment(String msg) {

        // The dialog is built on first use by either the comment path or the cancel path, with the
        // same listener in both. Because the confirm callback reads selectedCourse when the button
        // is clicked, it always removes the lesson chosen most recently.
        if (dialog == null) {
            dialog = new DialogCurrency.Builder(currentActivity)
                    .setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onConfirmCancel(final View view) {
                            presenter.removeCourse(selectedCourse.getLessonId());
                        }

                        @Override
                        public void onDismissCancel(final View view) {

                        }
                    }).build();
        }

        // Content and button visibility are set on every call because the dialog instance is
        // reused between comment and cancel uses.
        dialog.show();
        dialog.setContent(msg);
        // A comment is only information, so both buttons are hidden and the confirm callback
        // cannot be reached from this view.
        dialog.setLeftVisibility(View.GONE);
        dialog.setRightVisibility(View.GONE);

    }

    @Override
    public void showOneByOneEmpty(String msg) {
        ToastUtil.showToastLong(currentActivity, msg);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
            return;
        }
        if (v.getId() == R.id.bt_pre) {
            // Posts the switch event before finishing so that the receiving screen gets the
            // request as this one closes.
            EventBus.getDefault().post(new SwitchFragmentEvent(1));
            finish();
            return;
        }

    }

    @Override
    public void onCheckLesson(OneByOneCourseBean.DataBean bean) {
        // The lesson is stored first, then its comment is requested by lesson id. The text comes
        // back through showTeacherComment.
        selectedCourse = bean;
        presenter.loadTeacherComment(selectedCourse.getLessonId());
    }

    @Override
    public void showCancelDialog(OneByOneCourseBean.DataBean bean) {
        selectedCourse = bean;
        String cancelTip = getString(R.string.all_1v1_course_cancel_tip_1);
        // laterTime is the number of milliseconds until the lesson starts, and it is negative once
        // the lesson has started. The closest threshold that laterTime falls below picks the tip:
        // under 6 h gives tip 4, under 12 h tip 3, under 24 h tip 2, and anything else keeps tip
        // 1. Example: a start 8 h away gives 28,800,000, which is not below 21,600,000 but is
        // below 43,200,000, so tip 3 is used.
        long laterTime = selectedCourse.getStartDate() - TimeUtil.getCurrentTime();
        if (laterTime < 6 * 60 * 60 * 1000) {
            cancelTip = getString(R.string.all_1v1_course_cancel_tip_4);
        } else if (laterTime < 12 * 60 * 60 * 1000) {
            cancelTip = getString(R.string.all_1v1_course_cancel_tip_3);
        } else if (laterTime < 24 * 60 * 60 * 1000) {
            cancelTip = getString(R.string.all_1v1_course_cancel_tip_2);
        }
        // Same lazy construction as in showTeacherComment, so whichever path runs first creates
        // the single shared dialog.
        if (dialog == null) {
            dialog = new DialogCurrency.Builder(currentActivity)
                    .setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onConfirmCancel(final View view) {
                            presenter.removeCourse(selectedCourse.getLessonId());
                        }

                        @Override
                        public void onDismissCancel(final View view) {

                        }
                    }).build();
        }

        dialog.show();
        dialog.setContent(cancelTip);
        // Only the cancel path sets the icon, so a dialog reused later for a comment still shows
        // it.
        dialog.setIconRes(R.drawable.wdkc_qbyy_wind_bg);
        // The comment path hides both buttons, so they are turned back on here.
        dialog.setLeftVisibility(View.VISIBLE);
        dialog.setRightVisibility(View.VISIBLE);

    }

    @Override
    public void openCourseUrl(OneByOneCourseBean.DataBean selectedBean) {
        // A null lesson or an empty URL shows the no-URL toast instead of opening a web page.
        if (selectedBean != null && !TextUtils.isEmpty(selectedBean.getCourseUrl())) {
            AppUtils.openWeb(getActivity(), selectedBean.getCourseUrl());
        } else {
            showToast(getString(R.string.nourl));
        }
    }

    @Override
    public void showCancelSuccess() {
        showToast(getString(R.string.cancel_1v1_course_success));
        // Only the upcoming list is reloaded. The expired list and the pull indicator are left as
        // they are.
        presenter.loadOneByOneCourses();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed before the reference is dropped, so a later
        // call would build a new one.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClassTime(final UpdateCourseTimerEvent event) {
        LogUtil.d("ClassTime", "updateClassTime");
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Only row 0 is redrawn, and directly rather than posted. The other rows keep what
            // they last drew until the list is set again.
            if (myCourseAdapter.getData().size() > 0) {
                myCourseAdapter.notifyItemChanged(0);
            }
        }
    }

}
