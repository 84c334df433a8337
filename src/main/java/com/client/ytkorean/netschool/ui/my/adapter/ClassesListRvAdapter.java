package com.client.ytkorean.netschool.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean.DataBean.DataUnitBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean;

import java.util.List;

/**
 * The schedule of a class course. Rows are units (type 0) and lessons (type 1); a unit's lessons
 * stand in the list only while it is open, right under it, and one unit is open at a time (the
 * shared ExpandableViewHoldersUtil keeps which, by the unit's number). A course with one unit lists
 * its lessons without unit rows. Positions returned here count the header rows.
 */
public class ClassesListRvAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public OnCourseButtonClickListener listener;
    public long currentSectionId = -1;
    public long currentLessonId = -1;

    public ClassesListRvAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_classes_unit);
        addItemType(1, R.layout.item_classes_lesson);
    }

    public void setOnCourseButtonClickListener(OnCourseButtonClickListener listener) {
        this.listener = listener;
    }

    /** New rows come closed; the unit that was open before is opened again in them. */
    @Override
    public void setNewData(@Nullable List<MultiItemEntity> data) {
        super.setNewData(data);
        DataUnitBean open = getOpenUnit();
        if (open != null) {
            showLessons(open);
            notifyDataSetChanged();
        }
    }

    /** Puts the unit's lessons right under it, unless they stand there already. */
    private void showLessons(DataUnitBean unit) {
        int index = mData.indexOf(unit);
        boolean shown = index + 1 < mData.size() && mData.get(index + 1) instanceof DataSubBean;
        if (unit.getSubItems() != null && !shown) {
            mData.addAll(index + 1, unit.getSubItems());
        }
    }

    @Nullable
    private DataUnitBean getOpenUnit() {
        ExpandableViewHoldersUtil expandable = ExpandableViewHoldersUtil.instance;
        for (MultiItemEntity item : mData) {
            if (item instanceof DataUnitBean && expandable != null && expandable.isExpanded(((DataUnitBean) item).getSectionNum())) {
                return (DataUnitBean) item;
            }
        }
        return null;
    }

    /** The open unit's id, or -1 when none is open. */
    public long getOpenSectionId() {
        DataUnitBean open = getOpenUnit();
        return open == null ? -1 : open.getSectionId();
    }

    /**
     * Closes the open unit and opens the one with this id (-1 or an unknown id leaves all closed);
     * the opened unit is reported to showUnitInfo.
     */
    public void setOpenSectionId(long sectionId) {
        ExpandableViewHoldersUtil expandable = ExpandableViewHoldersUtil.instance;
        DataUnitBean open = getOpenUnit();
        if (open != null && open.getSectionId() == sectionId) {
            return;
        }
        if (open != null) {
            expandable.toggle(open.getSectionNum());
            int index = mData.indexOf(open);
            while (index + 1 < mData.size() && mData.get(index + 1) instanceof DataSubBean) {
                mData.remove(index + 1);
            }
        }
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) instanceof DataUnitBean && ((DataUnitBean) mData.get(i)).getSectionId() == sectionId) {
                DataUnitBean unit = (DataUnitBean) mData.get(i);
                if (expandable != null) {
                    expandable.toggle(unit.getSectionNum());
                }
                if (getOpenUnit() == unit) {
                    showLessons(unit);
                    if (listener != null) {
                        listener.showUnitInfo(unit);
                    }
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    public long getCurrentSectionId() {
        return currentSectionId;
    }

    public long getCurrentLessonId() {
        return currentLessonId;
    }

    /** Marks the lesson being played and opens its unit, so that it has a row. */
    public void setCurrentLesson(long sectionId, long lessonId) {
        currentSectionId = sectionId;
        currentLessonId = lessonId;
        setOpenSectionId(sectionId);
        notifyDataSetChanged();
    }

    /** The position of the unit or lesson row with this id, or -1 when it has no row. */
    public int getPositionById(long id) {
        for (int i = 0; i < mData.size(); i++) {
            MultiItemEntity item = mData.get(i);
            if ((item instanceof DataUnitBean && ((DataUnitBean) item).getSectionId() == id)
                    || (item instanceof DataSubBean && ((DataSubBean) item).getId() == id)) {
                return i + getHeaderLayoutCount();
            }
        }
        return -1;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof DataUnitBean) {
            DataUnitBean unit = (DataUnitBean) item;
            boolean open = getOpenUnit() == unit;
            helper.setText(R.id.tv_unit_pos, String.valueOf(unit.getSectionNum()));
            helper.setText(R.id.tv_unit_name, TextUtils.isEmpty(unit.getSectionName()) ? "" : unit.getSectionName());
            helper.setText(R.id.tv_unit_count, mContext.getString(R.string.course_detail_count, unit.getLessonNum()));
            helper.setText(R.id.tv_unit_state, mContext.getString(open ? R.string.classes_unit_close : R.string.classes_unit_open));
            helper.getView(R.id.ll_unit).setOnClickListener(v -> setOpenSectionId(open ? -1 : unit.getSectionId()));
            return;
        }
        DataSubBean lesson = (DataSubBean) item;
        boolean authorized = lesson.getIsAuthorization() == 1 || lesson.getIsAuthorization() == 3;
        helper.setText(R.id.tv_lesson_index, mContext.getString(R.string.course_detail_lessens_count, lesson.getLessonsIndex()));
        helper.setText(R.id.tv_lesson_title, TextUtils.isEmpty(lesson.getSubTitle()) ? "" : lesson.getSubTitle());
        helper.getView(R.id.tv_lesson_playing).setVisibility(lesson.getId() == currentLessonId ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_lesson_type, mContext.getString(lesson.getLessonType() == 1 ? R.string.classes_lesson_live : R.string.classes_lesson_record));
        helper.setText(R.id.tv_lesson_progress, TextUtils.isEmpty(lesson.getProgress()) ? ""
                : mContext.getString(R.string.classes_lesson_progress, lesson.getProgress()));
        helper.getView(R.id.tv_lesson_collect).setVisibility(lesson.getIsCollect() == 1 ? View.VISIBLE : View.GONE);
        // A lesson the user may watch plays; any other is bought.
        helper.setText(R.id.bt_lesson, mContext.getString(authorized ? R.string.classes_lesson_play : R.string.classes_lesson_buy));
        helper.getView(R.id.bt_lesson).setOnClickListener(v -> {
            if (listener == null) return;
            if (authorized) {
                listener.playLesson(lesson);
            } else {
                listener.buyLesson(lesson);
            }
        });
        // Only a lesson the user may watch is rated, once.
        boolean evaluated = "1".equals(lesson.getEvaluate());
        helper.getView(R.id.bt_evaluate).setVisibility(authorized ? View.VISIBLE : View.GONE);
        helper.setText(R.id.bt_evaluate, mContext.getString(evaluated ? R.string.classes_evaluated : R.string.classes_evaluate));
        helper.getView(R.id.bt_evaluate).setOnClickListener(v -> {
            if (listener != null && !evaluated) {
                listener.showEvaluateDialog(lesson);
            }
        });
    }

    public interface OnCourseButtonClickListener {
        void showEvaluateDialog(DataSubBean lesson);

        void buyLesson(DataSubBean lesson);

        void playLesson(DataSubBean lesson);

        void showUnitInfo(DataUnitBean unitBean);
    }
}
