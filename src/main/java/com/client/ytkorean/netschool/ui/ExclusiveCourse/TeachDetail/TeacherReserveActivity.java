/*
 * Lets a student pick half-hour lesson slots from one teacher's weekly timetable and book them.
 * The week strip built by loadWeekDays sets selectedDayStart and selectedDayEnd. initData sends
 * that window with teacherId to the presenter, and showTeacherTimes stores the reply in timeBean
 * and has refreshTimeSlots lay it out as rows beside hourly labels. Taps on open slots gather them
 * in timeAdapter's select list, and submit opens a dialog that totals the price and hands the
 * chosen ids and subject to reserveCourse. showReserveResult clears the selection, reloads the
 * same day and shows a success dialog.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.exclusive.WeekDayBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTagAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeLeftAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeSelectAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherWeekAdapter;
import com.client.ytkorean.netschool.ui.center.activity.PlayVideoActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyOneByOneCourseActivity;
import com.client.ytkorean.netschool.utils.ShowDialogUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

import unnamed.DialogDismissOnClickListener;
import unnamed.DialogHideClickListener;

public class TeacherReserveActivity extends BaseActivity<TeacherReservePresenter> implements TeacherReserveConstract.View {

    @BindView(R.id.mClose)
    public ImageView mClose;
    @BindView(R.id.mLastWeek)
    public TextView mLastWeek;
    @BindView(R.id.mNextWeek)
    public TextView mNextWeek;
    @BindView(R.id.mToday)
    public TextView mToday;
    @BindView(R.id.mWeekView)
    public RecyclerView mWeekView;
    @BindView(R.id.topView)
    public RelativeLayout mTopView;
    @BindView(R.id.hourRecycle)
    public RecyclerView mHourRecycle;
    @BindView(R.id.tab_layout)
    public RelativeLayout mTabLayout;
    @BindView(R.id.timeRecycle)
    public RecyclerView mTimeRecycle;
    @BindView(R.id.stick_nestedscrolllayout)
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.mClear)
    public TextView mClear;
    @BindView(R.id.mSubmit)
    public TextView mSubmit;
    @BindView(R.id.mStatus)
    public LinearLayout mStatus;
    @BindView(R.id.rl_recycleview)
    public LinearLayout rlRecycleview;
    @BindView(R.id.rl_recycle)
    public NestedScrollView rlRecycle;
    @BindView(R.id.mIcon)
    public RoundedImageView mIcon;
    @BindView(R.id.mTeacherName)
    public TextView mTeacherName;
    @BindView(R.id.mTeacher)
    public ShadowRelativeLayout mTeacher;
    @BindView(R.id.mShare)
    public ImageView mShare;
    @BindView(R.id.mCurrentDayText)
    public TextView mCurrentDayText;
    @BindView(R.id.mTagView)
    public RecyclerView mTagView;
    @BindView(R.id.mCl1)
    public TextView mCl1;
    @BindView(R.id.mDesc)
    public TextView mDesc;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.mVideo)
    public TextView mVideo;

    /**
     * Captured when the activity is created and never updated, so todayIndex and the date header
     * keep that day even if the screen stays open past midnight.
     */
    public Calendar currentCalendar = Calendar.getInstance(Locale.CHINA);
    public Calendar weekCalendar = Calendar.getInstance(Locale.CHINA);
    public TeacherTimeAdapter timeAdapter;
    public TeacherTimeLeftAdapter timeLeftAdapter;
    public List<String> timeLabels = new ArrayList<>();
    public List<TeacherTimeBean.DataBean> timeSlots = new ArrayList<>();
    public List<WeekDayBean> weekDays = new ArrayList<>();
    public TeachersListBean.DataBean teacher;
    public TeacherTimeBean timeBean;
    /**
     * Number of weeks ahead of the current one. The buttons keep it at zero or above, and only at
     * zero are today and past days flagged.
     */
    public int weekOffset = 0;
    /**
     * Bounds of the day whose slots are requested: the start is a dayTime from the week strip, and
     * the end lies 86,399,000 ms later, one second before the next day.
     */
    public long selectedDayStart;
    public long selectedDayEnd;
    /**
     * Cursor over the grid's half-hour rows, reset and advanced only inside refreshTimeSlots.
     */
    public long currentSlotTime;
    public TeacherWeekAdapter weekAdapter;
    /**
     * Today's position in a Monday-first week, 0 for Monday through 6 for Sunday, used as an index
     * into the week strip.
     */
    public int todayIndex;
    /**
     * Teacher id sent with every slot query, taken from the intent extra in initView.
     */
    public int teacherId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_reserve;
    }

    @Override
    public void initData() {
        // Requests slots for the current window, and the reply arrives in showTeacherTimes. Every
        // week or day change calls this after updating the window.
        presenter.loadTeacherTime(teacherId, selectedDayStart, selectedDayEnd);
    }

    @Override
    public void initView() {
        weekCalendar.add(Calendar.WEEK_OF_MONTH, 1);
        // Calendar numbers Sunday 1 through Saturday 7, so subtracting 2 gives Monday 0 through
        // Saturday 5 and Sunday -1, which the check below turns into 6.
        todayIndex = currentCalendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (todayIndex < 0) {
            todayIndex = 6;
        }
        // The teacher arrives as the serializable extra named data; its subjects, extension and
        // price fill the header and the booking dialog.
        teacher = (TeachersListBean.DataBean) getIntent().getSerializableExtra("data");
        teacherId = teacher.getUserId();
        StatusBarUtil.setImmersionMode(getActivity());
        mClose.setOnClickListener(view -> finish());
        // Moving forward has no upper limit. loadWeekDays selects Monday of the new week, and
        // initData fetches that day.
        mNextWeek.setOnClickListener(view -> {
            weekOffset++;
            loadWeekDays();
            initData();
        });
        if (teacher != null && teacher.getTeacherExt() != null && !TextUtils.isEmpty(teacher.getTeacherExt().getVideoUrl())) {
            mVideo.setVisibility(View.VISIBLE);
            mVideo.setOnClickListener(view -> {
                if (teacher != null && teacher.getTeacherExt() != null && !TextUtils.isEmpty(teacher.getTeacherExt().getVideoUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString(PlayVideoActivity.VIDEO_NAME_KEY, "老师介绍");
                    bundle.putString(PlayVideoActivity.VIDEO_URL_KEY, teacher.getTeacherExt().getVideoUrl());
                    startActivityWithBundle(PlayVideoActivity.class, bundle);
                }
            });
        } else {
            mVideo.setVisibility(View.GONE);
        }
        // Going back stops at the current week, so weekOffset never drops below zero.
        mLastWeek.setOnClickListener(view -> {
            if (weekOffset > 0) {
                weekOffset--;
                loadWeekDays();
                initData();
            } else {
                showToast("已经到头啦！");
            }
        });
        mToday.setOnClickListener(view -> {
            weekOffset = 0;
            loadWeekDays();
            initData();
        });
        // Emptying the selection and rebuilding from the stored timeBean redraws every row
        // unselected.
        mClear.setOnClickListener(view -> {
            if (timeAdapter != null) {
                timeAdapter.getSelectList().clear();
            }
            refreshTimeSlots();
        });
        mSubmit.setOnClickListener(view -> {
            if (timeAdapter == null) return;
            Context context = getActivity();
            List<TeacherTimeBean.DataBean> list = timeAdapter.getSelectList();
            // Callbacks for ShowDialogUtils. A chosen subject and slot ids become an
            // UploadCourseBody for reserveCourse, and onItemClick redraws the whole grid.
            ShowDialogUtils.itemOnClick click = new ShowDialogUtils.itemOnClick() {
                @Override
                public void onItemSelected(List<Integer> ids, String subject, int teacherId) {
                    presenter.reserveCourse(new UploadCourseBody(teacherId, subject, ids));
                }

                @Override
                public void onItemClick() {
                    if (timeAdapter != null) {
                        timeAdapter.notifyDataSetChanged();
                    }
                }
            };
            Dialog dialog = new Dialog(context, R.style.BaseDialogStyle);
            dialog.setContentView(View.inflate(context, R.layout.dialog_teacher_course_list, null));
            dialog.show();
            TextView cancel = dialog.findViewById(R.id.mCancel);
            TextView confirm = dialog.findViewById(R.id.mSubmit);
            TextView mName = dialog.findViewById(R.id.mName);
            TextView mTotalNumber = dialog.findViewById(R.id.mOrderNum);
            RecyclerView courseList = dialog.findViewById(R.id.mCourse);
            courseList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            TeacherTimeSelectAdapter adapter = new TeacherTimeSelectAdapter(list);
            courseList.setAdapter(adapter);
            // Beyond four selected slots, the list gets a fixed 120dp height instead of growing
            // with its rows.
            if (list.size() > 4) {
                ViewGroup.LayoutParams params = courseList.getLayoutParams();
                params.height = DensityUtil.dip2px(context, 120);
                courseList.setLayoutParams(params);
            }
            adapter.setOnItemChildClickListener((clickedAdapter, clickedView, position) ->
                    ShowDialogUtils.onTeacherTimeItemClick(adapter, click, teacher, mTotalNumber, clickedAdapter, clickedView, position));
            Spinner spinner = dialog.findViewById(R.id.mTag);
            spinner.setDropDownVerticalOffset(DensityUtil.dip2px(context, 30));
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.item_select_tag);
            spinner.setAdapter(arrayAdapter);
            List<String> usedNames = new ArrayList<>();
            // Spinner entries are the teacher's subject names in order; the same usedNames list
            // goes with the spinner to onConfirmTeacherSelect.
            for (int i = 0; i < teacher.getSubjects().size(); i++) {
                usedNames.add(teacher.getSubjects().get(i).getName());
            }
            arrayAdapter.addAll(usedNames);
            mName.setText(teacher.getUsername());
            // The total is the number of rows times getPriceDouble, e.g. 3 slots at 150.0 show "
            // 450.00". mTotalNumber is also passed to onTeacherTimeItemClick.
            double currentNumber = adapter.getData().size();
            double totalPrice = currentNumber * teacher.getTeacherExt().getPriceDouble();
            mTotalNumber.setText(String.format(" %.2f", totalPrice));
            cancel.setOnClickListener(new DialogHideClickListener(dialog));
            confirm.setOnClickListener(clickedView -> {
                ShowDialogUtils.onConfirmTeacherSelect(adapter, spinner, usedNames, click, teacher, dialog, context, clickedView);
            });
        });
        ImageLoader.getInstance().loadCircleImage(mIcon, teacher.getTeacherExt().getIcon());
        mTeacherName.setText(teacher.getUsername());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTagView.setLayoutManager(layoutManager);
        TeacherTagAdapter tagAdapter = new TeacherTagAdapter(teacher.getSubjects());
        mTagView.setAdapter(tagAdapter);
        mDesc.setText(teacher.getTeacherExt().getDescribe());
        // Header shows the creation date plus the Chinese weekday name picked by todayIndex, 0
        // giving Monday through 6 giving Sunday.
        mCurrentDayText.setText(TimeUtil.dateToStr(currentCalendar.getTime(),
                "yyyy/MM/dd") + " " + (todayIndex == 1 ? "周二" : todayIndex == 2 ? "周三" : todayIndex == 3 ? "周四" : todayIndex == 4 ? "周五" : todayIndex == 5 ? "周六" : (todayIndex == 6 ? "周日" : (todayIndex == 0 ? "周一" : null))));
        if (teacher != null && teacher.getTeacherExt() != null) {
            tv_tip.setText(getString(R.string.one_by_one_tip, teacher.getTeacherExt().getPrice()));
        }
        //显示没7周的dayTime，也就是一周内的dayTime值
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 7);
        mWeekView.setLayoutManager(manager);
        weekAdapter = new TeacherWeekAdapter(new ArrayList<>());
        // A tapped day becomes the query window, e.g. a dayTime T gives T to T + 86,399,000 ms,
        // and that day's slots are reloaded.
        weekAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            weekAdapter.setSelectPosition(position);

            //点击设置和视图更新数据
            selectedDayStart = weekAdapter.getItem(position).getDayTime();
            // Gives a one-day window for the tapped day.
            selectedDayEnd = selectedDayStart + 24 * 60 * 60 * 1000 - 1000;
            initData();
        });
        mWeekView.setAdapter(weekAdapter);

        //时间
        mHourRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTimeRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        timeAdapter = new TeacherTimeAdapter(new ArrayList<>());
        timeLeftAdapter = new TeacherTimeLeftAdapter(new ArrayList<>());
        mTimeRecycle.setAdapter(timeAdapter);
        mHourRecycle.setAdapter(timeLeftAdapter);
        // Only slots with status 1 toggle. Slots that refreshTimeSlots marked 2 because they have
        // started ignore taps, like any other status, and only the tapped row is redrawn.
        timeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (timeAdapter == null) {
                return;
            }
            if (timeAdapter.getItem(position).getStatus() == 1) {
                if (timeAdapter.isSelected(timeAdapter.getItem(position))) {
                    timeAdapter.removeSelect(timeAdapter.getItem(position));
                } else {
                    timeAdapter.addSelect(timeAdapter.getItem(position));
                }
                timeAdapter.notifyItemChanged(position);
            }
        });
        // Runs last because it calls weekAdapter, created above, and sets the window that initData
        // reads.
        loadWeekDays();
    }

    /**
     * Rebuilds the half-hour grid for the loaded day. Slots are expected sorted by start time and
     * 30 minutes apart. currentSlotTime starts from the selected day's midnight, and this method
     * advances it.
     */
    public final void refreshTimeSlots() {
        // Nothing to lay out until showTeacherTimes has stored a reply, so the clear button does
        // nothing before the first one.
        if (timeBean == null) {
            return;
        }
        // Every load, a reload after a reservation or the clear button included, rebuilds the day
        // from its midnight: formatting to yyyy/MM/dd and parsing back strips the time of day and
        // the leftover milliseconds.
        currentSlotTime = TimeUtil.strToLong(TimeUtil.longToString(selectedDayStart, "yyyy/MM/dd"), "yyyy/MM/dd");
        // These list objects were handed to the adapters on the previous run, so they are emptied
        // and refilled in place.
        timeSlots.clear();
        timeLabels.clear();
        // Stays -1 when every slot has ended. Otherwise it is the index of the slot in progress,
        // or of the next slot to start when none is in progress.
        int timeSlot = -1;
        // Example with 30-minute slots at 09:00, 09:30 and 10:00 and the time now 09:40. Slot 0
        // has already started, and the last slot ends at 10:30, after now. Slot 0 ends at 09:30,
        // before now, but slot 1 ends at 10:00, so timeSlot becomes 1. The checks on slot 0 and on
        // the last slot don't depend on i, so they decide on the first pass.
        if (timeBean.getData().size() > 0) {
            for (int i = 0; i < timeBean.getData().size(); i++) {
                if (timeBean.getData().get(0).getStartTime() > System.currentTimeMillis()) {
                    timeSlot = 0;
                    break;
                }
                // 所有时段都已结束
                if (timeBean.getData().get(timeBean.getData().size() - 1).getEndTime() < System.currentTimeMillis()) {
                    break;
                }
                if (timeBean.getData().get(i).getEndTime() > System.currentTimeMillis()) {
                    timeSlot = i;
                    break;
                }
            }
            // No slot left today, so the grid gets a fixed twelve empty rows and six hour labels
            // made from offsets of one to six hours.
            if (timeSlot == -1) {
                for (int m = 0; m < 6; m++) {
                    timeSlots.add(new TeacherTimeBean.DataBean());
                    timeSlots.add(new TeacherTimeBean.DataBean());
                    timeLabels.add(TimeUtil.longToString((m + 1) * 60 * 60 * 1000, "HH:mm"));
                }
            } else {
                Date currentStartTime = new Date(timeBean.getData().get(timeSlot).getStartTime());
                // Subtracting a second makes a last slot that ends exactly on the hour count
                // toward the hour before. Start 09:30 and last end 18:00 give minHour 9, maxHour
                // 17 and (17 - 9 + 1) * 2 = 18 rows, 09:00 to 17:30.
                int maxHour = new Date(timeBean.getData().get(timeBean.getData().size() - 1).getEndTime() - 1000).getHours();
                int minHour = currentStartTime.getHours();
                int totalHalfCount = (maxHour - minHour + 1) * 2;
                // The grid starts on the full hour of the first shown slot, so a 09:30 slot is
                // preceded by an empty 09:00 row.
                currentSlotTime = currentSlotTime + 60 * 60 * 1000 * currentStartTime.getHours();
                for (int j = 0; j < totalHalfCount; j++) {
                    if ((j + 1) % 2 == 0) {
                        // The label is the hour startHour + j / 2, so with startHour 9 the labels
                        // read 09:00, 10:00 and so on.
                        timeLabels.add(String.format(Locale.CHINA, "%02d:00", currentStartTime.getHours() + j / 2));
                    }
                    // A row takes the next slot only when that slot starts at or before the row's
                    // time. Past the last slot, or before the next one starts, the row is an empty
                    // placeholder, which keeps rows aligned as long as slots sit on the half-hour
                    // grid.
                    if (timeSlot > timeBean.getData().size() - 1) {
                        timeSlots.add(new TeacherTimeBean.DataBean());
                    } else if (timeBean.getData().get(timeSlot).getStartTime() > currentSlotTime) {
                        timeSlots.add(new TeacherTimeBean.DataBean());
                    } else {
                        // Started slots are marked 2 in timeBean itself, so the mark lasts across
                        // later refreshes and blocks selection.
                        if (System.currentTimeMillis() > timeBean.getData().get(timeSlot).getStartTime()) {
                            timeBean.getData().get(timeSlot).setStatus(2);
                        }
                        timeSlots.add(timeBean.getData().get(timeSlot));
                        timeSlot++;
                    }
                    // 1,800,000 ms is thirty minutes, one row.
                    currentSlotTime = currentSlotTime + 1800000;
                }
            }
        } else {
            // An empty reply gets the same twelve placeholder rows as a day whose slots have all
            // ended.
            for (int m = 0; m < 6; m++) {
                timeSlots.add(new TeacherTimeBean.DataBean());
                timeSlots.add(new TeacherTimeBean.DataBean());
                timeLabels.add(TimeUtil.longToString((m + 1) * 60 * 60 * 1000, "HH:mm"));
            }
        }
        timeAdapter.setNewData(timeSlots);
        timeLeftAdapter.setNewData(timeLabels);
    }

    /**
     * Rebuilds the seven Monday-to-Sunday entries for the week weekOffset weeks from now, flags
     * today and earlier days in the current week, and picks the selected day and its window.
     */
    public final void loadWeekDays() {
        weekDays.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.WEEK_OF_YEAR, weekOffset); // 根据weekOffset调整周数，前进或后退
        // Steps back to the Sunday before this week's Monday (todayIndex 0 is Monday), so that on a
        // Sunday the week is the one ending today. Monday is then one day later.
        calendar.add(Calendar.DAY_OF_MONTH, -todayIndex - 1); // 等于美国的星期天   中国的星期一
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Hours, minutes and seconds are zeroed but the current milliseconds stay, which
        // refreshTimeSlots strips when it parses the day back.
        long monday = calendar.getTime().getTime();
        for (int i = 0; i < 7; i++) {
            WeekDayBean dayBean = new WeekDayBean();
            String week = i == 0 ? "一" : i == 1 ? "二" : i == 2 ? "三" : i == 3 ? "四" : i == 4 ? "五" : i == 5 ? "六" : i == 6 ? "日" : null;
            dayBean.setWeekDay(week);
            // Day i lies i + 1 days after that Sunday. On a Wednesday (todayIndex 2) the calendar
            // goes back 3 days, so i = 0 is Monday and i = 2 is today. The largest product, seven
            // days in ms, still fits an int.
            dayBean.setDayTime(monday + 24 * 60 * 60 * 1000 * (i + 1));
            //如果是今天那就特殊处理
            if (weekOffset == 0) {
                if (todayIndex == i) {
                    dayBean.setToday(true);
                    dayBean.setWeekDay("今");
                } else if (todayIndex > i) {
                    dayBean.setLast(true);
                }
            }
            weekDays.add(dayBean);
        }
        //判断是否是本周
        if (weekOffset == 0) {
            //设置选中今
            weekAdapter.setSelectPosition(todayIndex);
            if (todayIndex >= 0 && todayIndex < weekDays.size()) {
                selectedDayStart = weekDays.get(todayIndex).getDayTime();
            }
        } else {
            //不是本周就设置选中周一
            weekAdapter.setSelectPosition(0);
            if (weekDays.size() > 0) {
                selectedDayStart = weekDays.get(0).getDayTime();
            }
        }
        selectedDayEnd = selectedDayStart + 24 * 60 * 60 * 1000 - 1000;
        weekAdapter.setNewData(weekDays);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public TeacherReservePresenter createPresenter() {
        return new TeacherReservePresenter(this);
    }

    @Override
    public void showTeacherTimes(TeacherTimeBean bean) {
        // Stored so the clear button and later redraws can rebuild from this reply without a new
        // request.
        this.timeBean = bean;
        refreshTimeSlots();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showReserveResult(BaseData base) {
        // The selection is emptied before the reload so booked slots don't stay selected. initData
        // then fetches the same day again.
        if (timeAdapter != null) {
            timeAdapter.getSelectList().clear();
        }
        initData();
        BaseActivity context = getActivity();
        ShowDialogUtils.OnViewClick click = new ShowDialogUtils.OnViewClick() {
            @Override
            public void onClick() {
                openActivity(AllMyOneByOneCourseActivity.class);
            }
        };
        Dialog dialog = new Dialog(context, R.style.BaseDialogStyle);
        dialog.setContentView(View.inflate(context, R.layout.dialog_exclusive_success, null));
        dialog.show();
        TextView tvIKnow = dialog.findViewById(R.id.mCancel);
        TextView tvLook = dialog.findViewById(R.id.mLook);
        TextView tv = dialog.findViewById(R.id.mDesc);
        // Part of the success message, the path to the bookings list, is drawn in #5d68ff.
        tv.setText(SpannableUtil.changeTextColor(Color.parseColor("#5d68ff"), "1对1课程预约成功，可通过 我的课程-1v1课程-全部预约查看 详情。", "我的课程-1v1课程-全部预约查看 "));
        tvIKnow.setOnClickListener(new DialogDismissOnClickListener(dialog));
        // The look button goes through ShowDialogUtils.onConfirmClick with a callback that opens
        // AllMyOneByOneCourseActivity.
        tvLook.setOnClickListener(view -> {
            ShowDialogUtils.onConfirmClick(click, dialog, view);
        });
    }
}
