/*
 * Binds one evaluation row per item: the reviewer's avatar and nickname, a five-character star
 * line built from the grade, the text and the creation day. Each text is set on every bind, and is
 * empty when missing, so a recycled row never keeps the previous evaluation's content.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;

import java.util.List;

/**
 * The evaluations of a course: who, the stars given, the text and the day.
 */
public class CourseEvaluateAdapter extends BaseQuickAdapter<CourseEvaluateBean.DataBean.DataListBean, BaseViewHolder> {

    public CourseEvaluateAdapter(Context context, List<CourseEvaluateBean.DataBean.DataListBean> data) {
        super(R.layout.item_course_evaluate, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseEvaluateBean.DataBean.DataListBean item) {
        // Both branches set the image, so a recycled row never shows the last reviewer's avatar;
        // an empty icon falls back to the launcher icon.
        ImageView avatar = helper.getView(R.id.iv_avatar);
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader.getInstance().loadCircleImage(avatar, item.getIcon());
        } else {
            avatar.setImageResource(R.mipmap.ic_launcher);
        }
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName());
        // Five places, the given stars filled: grade 3 shows ★★★☆☆.
        StringBuilder stars = new StringBuilder();
        // A grade of 0 or below gives five empty stars and one above 5 gives five full ones;
        // exactly five places are always drawn.
        for (int i = 1; i <= 5; i++) {
            stars.append(i <= item.getGrade() ? '★' : '☆');
        }
        helper.setText(R.id.tv_grade, stars);
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
        helper.setText(R.id.tv_time, TimeUtil.longToString(item.getCreateTime(), "yyyy-MM-dd"));
    }
}
