/*
 * Binds trial and interest video rows. Each row shows a title, a subtitle, a rounded cover and an
 * optional small icon. Missing text becomes empty, a missing cover falls back to a bundled
 * drawable, and a missing icon hides its view. Each case is written on every bind, so a recycled
 * row keeps nothing from an earlier item.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseInterestAdapter extends BaseQuickAdapter<CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean, BaseViewHolder> {

    public Context context;

    public CourseInterestAdapter(Context context, List<CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean> list) {
        super(R.layout.item_interest_course_sub, list);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean data) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_sub_title = helper.getView(R.id.tv_sub_title);
        RoundedImageView iv_cover = helper.getView(R.id.iv_cover);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // The icon is capped at 15 dp wide and twice that tall. For example, if dip2px returns 30,
        // the caps are 30 by 60 pixels.
        iv_icon.setMaxWidth(DensityUtil.dip2px(context, 15));
        iv_icon.setMaxHeight(DensityUtil.dip2px(context, 15) * 2);
        // Null or empty texts become empty strings before they are set.
        String title = TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle();
        String subTitle = TextUtils.isEmpty(data.getSubTitle()) ? "" : data.getSubTitle();
        tv_title.setText(title);
        tv_sub_title.setText(subTitle);
        // The cover uses 10 dp corners when a URL is present. Otherwise the default drawable
        // replaces whatever the recycled view showed.
        if (!TextUtils.isEmpty(data.getCoverUrl())) {
            ImageLoader.getInstance().loadCenterCropRoundedImage(iv_cover,
                    data.getCoverUrl(), DensityUtil.dip2px(context, 10));
        } else {
            iv_cover.setImageResource(R.drawable.default_hejinei);
        }
        // The icon view is shown only when there is an icon to load. Hiding it also clears the
        // icon of a previously bound item.
        if (!TextUtils.isEmpty(data.getIcon())) {
            ImageLoader.getInstance().loadImage(iv_icon, data.getIcon());
            iv_icon.setVisibility(View.VISIBLE);
        } else {
            iv_icon.setVisibility(View.GONE);
        }
    }
}
