/*
 * Binds paid course rows. Each row shows a name, a project, a description, an optional price and a
 * rounded cover. A tap on the row opens ClassesCourseActivity with the course id and, when
 * present, the commodity id. The share button builds a course link from those same ids and hands
 * it to the share popup. Whether the price shows depends on the global Constants.User.showPrice
 * flag, read on every bind.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.SupervisionCourseBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.util.List;

public class CourseClass1Adapter extends BaseQuickAdapter<SupervisionCourseBean.CommodityCoursesBean, BaseViewHolder> {

    public CourseClass1Adapter(List<SupervisionCourseBean.CommodityCoursesBean> list) {
        super(R.layout.item_course_class1_detail, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SupervisionCourseBean.CommodityCoursesBean item) {
        helper.setText(R.id.mOrderTitle, item.getName());
        helper.setText(R.id.mOrderType, item.getProjectName());
        helper.setText(R.id.mOrderTag, item.getDesc());
        // The price is shown only when the global flag equals 1. Its text is set either way, so
        // the view is ready if the flag changes.
        if (Constants.User.showPrice == 1) {
            helper.getView(R.id.mOrderPrice).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.mOrderPrice).setVisibility(View.GONE);
        }
        // Prefixes the yuan sign to the price. For example, a price of 99 gives "￥99".
        helper.setText(R.id.mOrderPrice, (String.format("￥%s", item.getPrice())));
        // Uses 5 dp corners, smaller than the 10 dp used in the other adapters here.
        ImageLoader.getInstance().loadCenterCropRoundedImage((ImageView) helper.getView(R.id.mCover), item.getCoverImg(), DensityUtil.dip2px(mContext, 5));
        helper.getView(R.id.item_all).setOnClickListener(v -> {
            // The click opens the course only when DoubleClickUtils.isFastClick() returns true.
            if (DoubleClickUtils.isFastClick()) {
                Intent intent = new Intent(mContext, ClassesCourseActivity.class);
                Bundle bundle = new Bundle();
                // A commodity id of 0 is treated as absent. The extra is then left out, so the
                // next screen sees no goods id.
                if (item.getCommodityId() != 0) {
                    bundle.putLong(ClassesCourseActivity.EXTRA_GOODS_ID, item.getCommodityId());
                }
                bundle.putLong(ClassesCourseActivity.EXTRA_COURSE_ID, item.getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.mShare).setOnClickListener(v -> {
            // Both ids are formatted with %d, so they must be integer values. The link carries the
            // course id in the path and the commodity id as a query parameter.
            String url = String.format("http://courses.example/mobile/course_info/%d?commodityId=%d", item.getId(), item.getCommodityId());
            ShowPopWinowUtil.showShareLink(mContext, url, item.getName(), item.getDesc(), R.drawable.h5img);
        });
    }
}
