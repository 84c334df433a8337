/*
 * Binds open-course rows for a RecyclerView. Each row holds an inline video player, a title and a
 * rounded thumbnail, and the cover falls back to a bundled drawable when the item has none.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;

import java.util.List;

public class AllCourseOpenAdapter extends BaseQuickAdapter<AllCourseOpenBean.DataBean, BaseViewHolder> {

    public Context context;

    public AllCourseOpenAdapter(Context context, List<AllCourseOpenBean.DataBean> list) {
        super(R.layout.item_all_open_course, list);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AllCourseOpenBean.DataBean data) {
        MyJzvdStd videoPlayer = helper.getView(R.id.video);
        // The player gets an empty title because the row shows the title in its own TextView.
        videoPlayer.setUp(data.getVideoUrl(), "", 1);
        TextView tv_title = helper.getView(R.id.tv_title);
        // A null or empty title becomes an empty string, so text from a recycled row does not
        // linger.
        tv_title.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        // The corner radius is 10 dp turned into pixels by dip2px. The else branch is needed
        // because rows are recycled, and without it an old cover would stay on an item that has
        // none.
        if (!TextUtils.isEmpty(data.getVideoImg())) {
            ImageLoader.getInstance().loadCenterCropRoundedImage(videoPlayer.thumbImageView,
                    data.getVideoImg(), DensityUtil.dip2px(context, 10));
        } else {
            videoPlayer.thumbImageView.setImageResource(R.drawable.default_hejinei);
        }

    }
}
