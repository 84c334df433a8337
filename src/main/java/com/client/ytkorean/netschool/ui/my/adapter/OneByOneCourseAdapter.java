/*
 * Binds one-to-one lesson rows with title, teacher and start time, then one of two button setups
 * chosen by the adapter-wide expired flag. In the expired setup only the enter button stays,
 * relabelled to call onCheckLesson on the expire listener. Otherwise the enter button calls
 * openCourseUrl and the cancel button calls showCancelDialog, both on the button listener, which
 * is read at tap time.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;

import java.util.List;

/**
 * The user's one-to-one lessons. An upcoming lesson enters its live room and, until it begins,
 * may be cancelled (the screens redraw the rows when a start comes near); a past lesson
 * (setExpired) shows the teacher's comment instead.
 */
public class OneByOneCourseAdapter extends BaseQuickAdapter<OneByOneCourseBean.DataBean, BaseViewHolder> {

    public On1v1CourseButtonClickListener buttonClickListener;
    public On1v1CourseExpireClickListener expireClickListener;
    public boolean expired;

    public OneByOneCourseAdapter(Context context, List<OneByOneCourseBean.DataBean> data) {
        super(R.layout.item_one_by_one_course, data);
    }

    public void setOn1v1CourseButtonClickListener(On1v1CourseButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setOnExpireClickListener(On1v1CourseExpireClickListener listener) {
        this.expireClickListener = listener;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OneByOneCourseBean.DataBean item) {
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        helper.setText(R.id.tv_teacher, TextUtils.isEmpty(item.getTeacherName()) ? "" : item.getTeacherName());
        helper.setText(R.id.tv_time, TimeUtil.longToString(item.getStartDate(), "yyyy-MM-dd HH:mm"));
        if (expired) {
            // Hidden explicitly because an earlier current-mode bind of this recycled view may
            // have made it visible.
            helper.getView(R.id.bt_cancel).setVisibility(View.GONE);
            helper.setText(R.id.bt_enter, mContext.getString(R.string.one_by_one_row_comment));
            helper.getView(R.id.bt_enter).setOnClickListener(v -> {
                if (expireClickListener != null) expireClickListener.onCheckLesson(item);
            });
            return;
        }
        // There is no zero check here, unlike the class-course rows: a start of 0 counts as
        // already begun, so cancel is hidden. Example: a start one hour ahead shows cancel; a
        // start one minute ago hides it, while enter stays available.
        boolean started = item.getStartDate() <= System.currentTimeMillis();
        helper.getView(R.id.bt_cancel).setVisibility(started ? View.GONE : View.VISIBLE);
        // The listener is set even when the button is hidden; while it is GONE it cannot be
        // tapped.
        helper.getView(R.id.bt_cancel).setOnClickListener(v -> {
            if (buttonClickListener != null) buttonClickListener.showCancelDialog(item);
        });
        helper.setText(R.id.bt_enter, mContext.getString(R.string.one_by_one_row_enter));
        helper.getView(R.id.bt_enter).setOnClickListener(v -> {
            if (buttonClickListener != null) buttonClickListener.openCourseUrl(item);
        });
    }

    /**
     * Implemented by the hosting screen: openCourseUrl serves the enter button and
     * showCancelDialog the cancel button of current rows.
     */
    public interface On1v1CourseButtonClickListener {
        void openCourseUrl(OneByOneCourseBean.DataBean item);

        void showCancelDialog(OneByOneCourseBean.DataBean item);
    }

    public interface On1v1CourseExpireClickListener {
        void onCheckLesson(OneByOneCourseBean.DataBean item);
    }
}
