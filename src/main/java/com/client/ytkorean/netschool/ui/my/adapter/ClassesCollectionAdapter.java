/*
 * Binds each collected lesson to a row with its index, subtitle, playing mark and rate button, and
 * passes taps to the one listener the host sets, along with the lesson's data index.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;

import java.util.List;

/**
 * The lessons the user collected in a course. A tap on a row plays the lesson, its button rates it
 * (once); the lesson being played (courseId, the id of the host's current lesson) is marked.
 */
public class ClassesCollectionAdapter extends BaseQuickAdapter<CollectLessonsBean.DataBean, BaseViewHolder> {

    public OnCourseButtonClickListener listener;
    /**
     * A row is marked as playing only when its id equals this value; it starts at -1.
     */
    public long courseId = -1;

    public ClassesCollectionAdapter(List<CollectLessonsBean.DataBean> data) {
        super(R.layout.item_classes_collection, data);
    }

    public void setOnCourseButtonClickListener(OnCourseButtonClickListener listener) {
        this.listener = listener;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
        // Rebinds every row, since the old and new marked rows can be anywhere in the list.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CollectLessonsBean.DataBean item) {
        helper.setText(R.id.tv_lesson_index, mContext.getString(R.string.course_detail_lessens_count, item.getLessonsIndex()));
        // isEmpty also covers null, so a missing subtitle shows as blank.
        helper.setText(R.id.tv_lesson_title, TextUtils.isEmpty(item.getSubTitle()) ? "" : item.getSubTitle());
        helper.getView(R.id.tv_lesson_playing).setVisibility(item.getId() == courseId ? View.VISIBLE : View.GONE);
        // Only the exact string "1" counts as rated; null or any other value leaves the button
        // active.
        boolean evaluated = "1".equals(item.getEvaluate());
        helper.setText(R.id.bt_evaluate, mContext.getString(evaluated ? R.string.classes_evaluated : R.string.classes_evaluate));
        // The position handed on is the lesson's place in the data.
        helper.getView(R.id.bt_evaluate).setOnClickListener(v -> {
            if (listener != null && !evaluated) {
                // With one header, layout position 3 gives data index 2.
                listener.onEvaluateClick(item, helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        // A row tap plays the lesson whether or not it has been rated.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlayClick(item, helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }

    public interface OnCourseButtonClickListener {
        void onEvaluateClick(CollectLessonsBean.DataBean item, int position);

        void onPlayClick(CollectLessonsBean.DataBean item, int position);
    }
}
