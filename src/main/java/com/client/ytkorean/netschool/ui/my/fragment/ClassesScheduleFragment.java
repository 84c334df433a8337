/*
 * Shows a course's lessons in a RecyclerView and keeps three overlaid views in step with
 * scrolling: the intro bar, the sticky unit bar and the scroll-to-current button. setCourseDetail
 * stores the detail and its sections, then calls initCourseList. That call builds the adapter once
 * and refills its data on every call, and it returns early until both the sections and the bound
 * views exist, so initView and setCourseDetail may run in either order. Adapter positions from
 * getPositionById include the header row, while getItem takes a data index, so the code subtracts
 * getHeaderLayoutCount between the two. Lesson clicks, seek-bar stops and host calls all lead to
 * the ClassesCourseActivity in context, and selectedLesson is shared with EvaluateConfirmListener.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.ClassesListRvAdapter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesScheduleContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesSchedulePresenter;
import com.client.ytkorean.netschool.ui.my.view.EvaluateDialog;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.widget.indicatorseekbar.IndicatorSeekBar;
import com.client.ytkorean.netschool.widget.indicatorseekbar.IndicatorStayLayout;
import com.client.ytkorean.netschool.widget.indicatorseekbar.OnSeekChangeListener;
import com.client.ytkorean.netschool.widget.indicatorseekbar.SeekParams;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ClassesScheduleFragment extends BaseFragment<ClassesSchedulePresenter>
        implements ClassesScheduleContract.View,
        OnSeekChangeListener, View.OnClickListener,
        ClassesListRvAdapter.OnCourseButtonClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_zhankai)
    public ImageView iv_zhankai;

    @BindView(R.id.indicator)
    public IndicatorSeekBar indicator;

    @BindView(R.id.rl_class_introduce)
    public RelativeLayout rl_class_introduce;

    @BindView(R.id.indicator_container)
    public IndicatorStayLayout indicator_container;

    @BindView(R.id.v_indicator_bg)
    public View v_indicator_bg;

    @BindView(R.id.tv_unit)
    public TextView tv_unit;

    @BindView(R.id.tv_unit_pos)
    public TextView tv_unit_pos;

    @BindView(R.id.tv_lessens_count)
    public TextView tv_lessens_count;

    @BindView(R.id.bt_scroll)
    public TextView bt_scroll;

    @BindView(R.id.rv_course)
    public NestedRecyclerView rv_course;

    @BindView(R.id.ll_class_unit)
    public LinearLayout ll_class_unit;

    /**
     * Set by setCourseDetail, and sections is taken from it; the scroll listener and the first
     * adapter build read its status, intro URL and lesson total.
     */
    public MyCourseDetailBean.DataBean courseDetail;
    /**
     * Created on first use by showEvaluateDialog; both onDestroy and EvaluateConfirmListener
     * dismiss it and set it to null, so the next evaluation builds a new dialog.
     */
    public EvaluateDialog evaluateDialog;
    /**
     * Lesson the dialog is rating; showEvaluateSuccess and EvaluateConfirmListener both look it up
     * by its id.
     */
    public MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean selectedLesson;

    public List<MyCourseDetailBean.DataBean.DataUnitBean> sections;
    /**
     * Stays null until initCourseList runs with sections and bound views, which is why most public
     * methods return early on null.
     */
    public ClassesListRvAdapter adapter;
    public ImageView ivIcon;
    public LinearLayoutManager layoutManager;

    /**
     * Arguments are an empty bundle; all data arrives later through setCourseDetail.
     */
    public static ClassesScheduleFragment newInstance() {
        Bundle args = new Bundle();
        ClassesScheduleFragment fragment = new ClassesScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_course_sub;
    }

    @Override
    public void initView(View convertView) {
        iv_zhankai.setRotation(180);
        // The expand helper is a shared static instance: it is created here only if absent, and
        // later fragments reuse it.
        if (ExpandableViewHoldersUtil.instance == null) {
            ExpandableViewHoldersUtil.instance = new ExpandableViewHoldersUtil();
        }
        ExpandableViewHoldersUtil.instance.init().setEnabled(true);
        // Does nothing yet if setCourseDetail has not run; setCourseDetail calls it again later.
        initCourseList();
        indicator.setOnSeekChangeListener(this);
        bt_scroll.setOnClickListener(this);
        convertView.findViewById(R.id.bt_play_introduce).setOnClickListener(this);
    }

    public final void initCourseList() {
        // The first call that passes this check builds the adapter; every call that passes refills
        // the rows.
        if (sections == null || rv_course == null)
            return;
        if (adapter == null) {
            // ScheduleLayoutManager makes smooth scrolls land the target row at the top of the
            // list.
            layoutManager = new ScheduleLayoutManager(this, context);
            adapter = new ClassesListRvAdapter(new ArrayList<>());
            adapter.setOnCourseButtonClickListener(this);
            adapter.setOnItemClickListener(this);
            rv_course.setLayoutManager(layoutManager);
            rv_course.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // Same condition that sets up the intro bar below: the bar stays only while
                    // the first fully visible item is position 0, the spacer header.
                    if (courseDetail.getStatus() == 0 && !TextUtils.isEmpty(courseDetail.getCourseIntroUrl())) {
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                            LogUtil.d(tag, "不可见");
                            rl_class_introduce.setVisibility(View.GONE);
                        } else {
                            LogUtil.d(tag, "可见");
                            rl_class_introduce.setVisibility(View.VISIBLE);
                        }
                    }
                    // Only lists with several sections have section rows. The unit bar shows once
                    // the open section's row has scrolled above the first visible item: for
                    // example, with the open section at position 3 and first visible 4, it is
                    // shown. With no open section (-1), it is hidden.
                    if (sections.size() > 1) {
                        if (adapter.getOpenSectionId() != -1) {
                            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                            if (firstItemPosition > adapter.getPositionById(adapter.getOpenSectionId())) {
                                LogUtil.d(tag, "不可见");
                                ll_class_unit.setVisibility(View.VISIBLE);
                            } else {
                                LogUtil.d(tag, "可见");
                                ll_class_unit.setVisibility(View.GONE);
                            }
                        } else {
                            LogUtil.d(tag, "可见");
                            ll_class_unit.setVisibility(View.GONE);
                        }
                    }
                    // show the scroll button while the current lesson is out of view
                    boolean lessonOutOfView = false;
                    // The current lesson counts as out of view when it has no row (position -1),
                    // lies above the first visible row, or lies below the last visible one; with
                    // no current lesson (-1) the button stays hidden.
                    if (adapter.getCurrentLessonId() != -1) {
                        if (adapter.getPositionById(adapter.getCurrentLessonId()) == -1) {
                            lessonOutOfView = true;
                        } else {
                            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                            if (firstItemPosition > adapter.getPositionById(adapter.getCurrentLessonId())) {
                                lessonOutOfView = true;
                            } else {
                                int lastPosition = layoutManager.findLastVisibleItemPosition();
                                if (lastPosition < adapter.getPositionById(adapter.getCurrentLessonId())) {
                                    lessonOutOfView = true;
                                } else {
                                    lessonOutOfView = false;
                                }
                            }
                        }
                    }
                    if (lessonOutOfView)
                        bt_scroll.setVisibility(View.VISIBLE);
                    else
                        bt_scroll.setVisibility(View.GONE);
                }
            });
            // These casts need each view's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams lp_unit = (RelativeLayout.LayoutParams) ll_class_unit.getLayoutParams();
            RelativeLayout.LayoutParams lp_introduce = (RelativeLayout.LayoutParams) rl_class_introduce.getLayoutParams();
            RelativeLayout.LayoutParams lp_content = (RelativeLayout.LayoutParams) rv_course.getLayoutParams();
            // The spacer is 0 high by default and 66 dp when the intro bar is shown, so the first
            // row starts below the bar.
            int headerHeight = DensityUtil.dip2px(context, 0);
            if (courseDetail.getStatus() == 0 && !TextUtils.isEmpty(courseDetail.getCourseIntroUrl())) {
                headerHeight = DensityUtil.dip2px(context, 66);
                rl_class_introduce.setVisibility(View.VISIBLE);
            } else {
                rl_class_introduce.setVisibility(View.GONE);
            }
            // With more than 50 lessons, the list moves down 25 dp, and so does whichever overlay
            // sits topmost: the intro bar if visible, otherwise the unit bar. With 50 or fewer,
            // all three margins are 0.
            if (courseDetail.getLessonTotalNum() > 50) {
                lp_content.topMargin = DensityUtil.dip2px(context, 25);
                if (rl_class_introduce.getVisibility() == View.VISIBLE) {
                    lp_introduce.topMargin = DensityUtil.dip2px(context, 25);
                    lp_unit.topMargin = 0;
                } else {
                    lp_unit.topMargin = DensityUtil.dip2px(context, 25);
                }
            } else {
                lp_content.topMargin = 0;
                lp_unit.topMargin = 0;
                lp_introduce.topMargin = 0;
            }
            // spacer header that keeps the first item below the overlaid views
            View headerView = new View(context);
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
            // Added only on the first build, so the header count stays 1 and the spacer height
            // keeps the value computed then, even if a later course detail differs.
            adapter.addHeaderView(headerView);
            rv_course.setAdapter(adapter);
            // The unit-bar click is wired here rather than in initView, because the bar is only
            // set up together with the adapter.
            ll_class_unit.setOnClickListener(this);
        }
        // Rows are rebuilt from sections on every call and replace the adapter's data at the end.
        List<MultiItemEntity> multiItemEntities = new ArrayList<>();
        if (sections != null && sections.size() > 0) {
            // A single section gets no section row; its lessons are listed flat.
            if (sections.size() == 1) {
                for (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lessonsBean : sections.get(0).getLessons()) {
                    multiItemEntities.add(lessonsBean);
                }
            } else {
                for (int i = 0; i < sections.size(); i++) {
                    MyCourseDetailBean.DataBean.DataUnitBean unitBean = sections.get(i);
                    // Section numbers are 1-based in list order and shown by showUnitInfo.
                    unitBean.setSectionNum(i + 1);
                    boolean hasLesson = false;
                    List<MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean> lessonsBeans = unitBean.getLessons();
                    if (lessonsBeans != null && lessonsBeans.size() != 0) {
                        for (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lessonsBean : lessonsBeans) {
                            unitBean.addSubItem(lessonsBean);
                            hasLesson = true;
                        }
                    }
                    // Sections without lessons get no row, but still take a number: if the second
                    // of three is empty, the last one still shows 3.
                    if (hasLesson)
                        multiItemEntities.add(unitBean);
                }
            }
        }
        adapter.setNewData(multiItemEntities);
    }

    /**
     * The row is changed only when the lesson has a row (its data index is 0 or more). The
     * progress is rounded to 0 decimals before it is stored.
     */
    public void updateProgress(long lessonId, String progress) {
        // Turns the adapter position into a data index. For example, with one header, position 5
        // becomes 4, and a missing lesson (-1) becomes -2, which the range check rejects.
        int itemPosition = adapter.getPositionById(lessonId) - adapter.getHeaderLayoutCount();
        if (itemPosition >= 0 && itemPosition < adapter.getData().size()) {
            MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson = null;
            if (adapter.getItem(itemPosition) instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) {
                lesson = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) adapter.getItem(itemPosition);
            }
            if (lesson != null) {
                // Rounds down to whole units via round_down before storing.
                lesson.setProgress(StringUtils.round_down(progress, 0));
                // Adds the header count back, because notifyItemChanged takes an adapter position.
                adapter.notifyItemChanged(itemPosition + adapter.getHeaderLayoutCount());
            }
        }
    }

    /**
     * Takes an adapter position, with the header at 0; positions past the header plus data size
     * are ignored.
     */
    public final void scrollToLesson(int lessonsPosition) {
        if (lessonsPosition < 0) {
            return;
        }
        int size = adapter.getData().size();
        if (lessonsPosition >= adapter.getHeaderLayoutCount() + size || adapter == null)
            return;
        // The scroll is posted to run 100 ms later on the list rather than at once.
        rv_course.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(tag, "lessonsPosition:" + lessonsPosition);
                // The first row after the spacer scrolls to the spacer itself, so the top space
                // for the intro bar comes back into view with it.
                if (lessonsPosition == 1 && adapter.getData().size() > 0) {
                    rv_course.smoothScrollToPosition(lessonsPosition - 1);
                } else {
                    rv_course.smoothScrollToPosition(lessonsPosition);
                }
            }
        }, 100L);
    }

    @Override
    public void loadData() {

    }

    /**
     * A null detail is stored, but the rows are left as they were.
     */
    public void setCourseDetail(MyCourseDetailBean.DataBean courseDetail) {
        this.courseDetail = courseDetail;
        if (this.courseDetail == null)
            return;
        sections = courseDetail.getSections();
        initCourseList();
    }

    @Override
    public ClassesSchedulePresenter createPresenter() {
        return new ClassesSchedulePresenter(this);
    }

    @Override
    public void showEvaluateSuccess() {
        // The toast shows even when there is no adapter.
        showToast(getString(R.string.evaluate_success));
        if (adapter == null)
            return;
        // Finds the evaluated lesson's row from selectedLesson, which showEvaluateDialog set.
        int position = adapter.getPositionById(selectedLesson.getId());
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson = null;
        // position counts the header row; getItem takes the data index and is null off the list.
        if (adapter.getItem(position - adapter.getHeaderLayoutCount())
                instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) {
            lesson = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) adapter.getItem(position - adapter.getHeaderLayoutCount());
        }
        if (lesson != null) {
            // Marks the lesson as evaluated so its row redraws with that state.
            lesson.setEvaluate("1");
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showScheduleError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showEvaluateDialog(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson) {
        selectedLesson = lesson;
        // The listener is created with the dialog, and both are reused until something sets
        // evaluateDialog to null.
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog(context);
            evaluateDialog.setOnEvaluateDialogClickListener(new EvaluateConfirmListener(this));
        }
        // Reset runs before each show, so a reused dialog opens empty.
        evaluateDialog.reset();
        evaluateDialog.show();
    }

    @Override
    public void buyLesson(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson) {
        if (context == null)
            return;
        // An order screen opens only when buyType is 1 and the course has a nonzero commodity id;
        // otherwise the host activity shows its feedback dialog.
        if (Constants.User.buyType == 1 && courseDetail != null && courseDetail.getCommotidyId() != 0) {
            OrderInfoActivity.start(getContext(), courseDetail.getCommotidyId());
        } else {
            ((ClassesCourseActivity) context).showFeedbackDialog();
        }
    }

    @Override
    public void playLesson(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson) {
        if (context == null)
            return;
        ivIcon.setImageResource(R.drawable.kcxq_kcb_icon_kcjs);
        ((ClassesCourseActivity) context).selectLesson(lesson);
    }

    @Override
    public void showUnitInfo(MyCourseDetailBean.DataBean.DataUnitBean unitBean) {
        // An empty or null name clears the text, so the previous unit's name never stays.
        if (!TextUtils.isEmpty(unitBean.getSectionName()))
            tv_unit.setText(unitBean.getSectionName());
        else
            tv_unit.setText("");
        tv_unit_pos.setText(String.valueOf(unitBean.getSectionNum()));
        // The lesson count is formatted into the course_detail_count string.
        tv_lessens_count.setText(getString(R.string.course_detail_count, unitBean.getLessonNum()));
    }

    /**
     * lesson is a lessonsIndex value, the seek bar's progress, not a list position; isPlay chooses
     * between making it current and playing it, or only opening its section.
     */
    public void seekToLesson(int lesson, boolean isPlay) {
        BaseDataT<MyCourseDetailBean.DataBean> data = ((ClassesCourseActivity) context).getCourseDetail();
        if (data == null) {
            return;
        }
        long sectionId = -1L;
        long lessonId = -1L;
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lessonSub = null;
        // Scans every lesson of every section. If two lessons share the index, the later one wins;
        // if none match, both ids stay -1 and lessonSub stays null.
        for (int i = 0; i < data.getData().getSections().size(); i++) {
            for (int j = 0; j < data.getData().getSections().get(i).getLessons().size(); j++) {
                if (data.getData().getSections().get(i).getLessons().get(j).getLessonsIndex() == lesson) {
                    sectionId = data.getData().getSections().get(i).getSectionId();
                    lessonId = data.getData().getSections().get(i).getLessons().get(j).getId();
                    lessonSub = data.getData().getSections().get(i).getLessons().get(j);
                }
            }
        }
        if (adapter != null) {
            // Updates the adapter first so the lesson's row can have a position; if it still has
            // none, scrollToLesson gets -1 and returns.
            if (isPlay)
                adapter.setCurrentLesson(sectionId, lessonId);
            else
                adapter.setOpenSectionId(sectionId);
            scrollToLesson(adapter.getPositionById(lessonId));
        }
        // Moves the seek bar to the same index, for example 12 when lessonsIndex 12 was sought.
        indicator.setProgress(lesson);
        if (isPlay) {
            ivIcon.setImageResource(R.drawable.kcxq_kcb_icon_kcjs);
            ((ClassesCourseActivity) context).selectLesson(lessonSub);
        }
    }

    public void cancelCollect() {
        if (adapter == null || context == null) {
            return;
        }
        // The row comes from the host's current lesson, not from selectedLesson.
        int position = adapter.getPositionById(((ClassesCourseActivity) context).getCurrentLesson().getId());
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson = null;
        if (adapter.getItem(position - adapter.getHeaderLayoutCount())
                instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) {
            lesson = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) adapter.getItem(position - adapter.getHeaderLayoutCount());
        }
        if (lesson != null) {
            // "0" clears the collected flag on the row; collect below sets "1" the same way.
            lesson.setIsCollect("0");
        }
        adapter.notifyItemChanged(position);
    }

    public void collect() {
        if (adapter == null || context == null) {
            return;
        }
        int position = adapter.getPositionById(((ClassesCourseActivity) context).getCurrentLesson().getId());
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson = null;
        if (adapter.getItem(position - adapter.getHeaderLayoutCount())
                instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) {
            lesson = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) adapter.getItem(position - adapter.getHeaderLayoutCount());
        }
        if (lesson != null) {
            lesson.setIsCollect("1");
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onSeeking(SeekParams seekParams) {

    }

    @Override
    public void onSeekStart(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onSeekStop(IndicatorSeekBar seekBar) {
        if (context == null)
            return;
        LogUtil.d(tag, "seekBar:" + seekBar.getProgress());
        // Passes false, so dragging the seek bar opens the lesson's section and scrolls to it
        // without starting playback.
        seekToLesson(seekBar.getProgress(), false);
    }

    public IndicatorSeekBar getIndicator() {
        return indicator;
    }

    public void openSection(long sectionId, long lessonsId, boolean scrollTo) {
        if (adapter == null)
            return;
        // Makes the lesson current in the adapter before its position is looked up for the scroll.
        adapter.setCurrentLesson(sectionId, lessonsId);
        LogUtil.d(tag, "lessonsPosition setOpenSectionId:" + adapter.getPositionById(lessonsId));
        if (scrollTo)
            scrollToLesson(adapter.getPositionById(lessonsId));
    }

    public void setIndicatorVisibility(int visibility) {
        // The container and its background view are always shown or hidden together.
        indicator_container.setVisibility(visibility);
        v_indicator_bg.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_scroll) {
            LogUtil.d(tag, "lessonsPosition scrollToCurrent:" + adapter.getPositionById(adapter.getCurrentLessonId()));
            // When the current lesson has no row, it is made current again through openSection
            // before scrolling; otherwise the list scrolls straight to its row.
            if (adapter.getPositionById(adapter.getCurrentLessonId()) == -1) {
                openSection(adapter.getCurrentSectionId(), adapter.getCurrentLessonId(), true);
            } else {
                scrollToLesson(adapter.getPositionById(adapter.getCurrentLessonId()));
            }
        } else if (v.getId() == R.id.bt_play_introduce) {
            ImageLoader.getInstance().loadResourceImage(R.drawable.play_gif, ivIcon);
            ((ClassesCourseActivity) context).playCourseIntro();
        } else if (v.getId() == R.id.ll_class_unit) {
            if (adapter != null) {
                // Clearing the open section to -1 also makes the scroll listener hide the unit bar
                // on the next scroll.
                adapter.setOpenSectionId(-1L);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a showing dialog before the fragment goes away and drops the reference.
        if (evaluateDialog != null) {
            if (evaluateDialog.isShowing())
                evaluateDialog.dismiss();
            evaluateDialog = null;
        }
    }

    /**
     * position is the data index. Non-lesson rows are ignored. Authorisation 1 or 3 plays the
     * lesson, any other value leads to purchase.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson = null;
        // Reads from this.adapter, the fragment's adapter, rather than from the listener's
        // parameter.
        if (this.adapter.getItem(position) instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) {
            lesson = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) this.adapter.getItem(position);
        }
        if (lesson == null)
            return;
        if (lesson.getIsAuthorization() == 3 || lesson.getIsAuthorization() == 1) {
            playLesson(lesson);
        } else {
            buyLesson(lesson);
        }
    }
}
