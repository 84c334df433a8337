/*
 * Binds one recommended video per row: the cover image, the title and subtitle, and a "go" button
 * whose background follows the course type. The course type is shared by every row and is read
 * from courseType each time a row is bound. The Context passed to the constructor is kept so the 5
 * dp corner radius can be turned into pixels when a cover loads. Call setCourseType before the
 * list is bound, because changing it later does not redraw rows that are already shown.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecommendCourseSubAdapter extends BaseQuickAdapter<CourseRecommendBean.DataBean.DataSubBean.VideoBean, BaseViewHolder> {

    /**
     * Used only to convert the cover corner radius from dp to pixels in convert.
     */
    public Context context;

    /**
     * Picks the button background in convert; only 1, 2 and 3 have a drawable, and the default 0
     * matches none of them.
     */
    public int courseType;

    public RecommendCourseSubAdapter(Context context, List<CourseRecommendBean.DataBean.DataSubBean.VideoBean> data) {
        super(R.layout.item_course_recommendation_sub, data);
        this.context = context;
    }

    /**
     * Only stores the value; rows already on screen keep their old background until they are bound
     * again.
     */
    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseRecommendBean.DataBean.DataSubBean.VideoBean item) {
        RoundedImageView roundedImageView = helper.getView(R.id.iv_cover);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_tip_1 = helper.getView(R.id.tv_tip_1);
        TextView bt_go = helper.getView(R.id.bt_go);
        // A value outside 1 to 3 leaves the background untouched, so a recycled row keeps whatever
        // the layout or its previous bind set.
        switch (courseType){
            case 1:
                bt_go.setBackgroundResource(R.drawable.bt_small_languages);
                break;
            case 2:
                bt_go.setBackgroundResource(R.drawable.bt_en);
                break;
            case 3:
                bt_go.setBackgroundResource(R.drawable.bt_art);
                break;
        }
        // A null or empty title is written as "" rather than skipped, so a recycled row never
        // shows the previous item's text.
        if(!TextUtils.isEmpty(item.getTitle())){
            tv_title.setText(item.getTitle());
        }else{
            tv_title.setText("");
        }

        if(!TextUtils.isEmpty(item.getSubTitle())){
            tv_tip_1.setText(item.getSubTitle());
        }else{
            tv_tip_1.setText("");
        }

        // With a URL, the image is centre-cropped with corners rounded to 5 dp. With no URL, the
        // launcher icon is set so the last cover does not linger.
        if(!TextUtils.isEmpty(item.getCoverUrl())){
            ImageLoader.getInstance().loadCenterCropRoundedImage(roundedImageView,item.getCoverUrl(),DensityUtil.dip2px(context,5));
        }else{
            roundedImageView.setImageResource(R.mipmap.ic_launcher);
        }
    }
}
