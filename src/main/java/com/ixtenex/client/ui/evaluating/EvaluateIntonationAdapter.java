/*
 * Fills one item_evaluate_intonation row per ExtendBean. It shows the item's name in tv_note and
 * marks the row by its state with an icon in iv_right and a text color.
 */
package com.ixtenex.client.ui.evaluating;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtenex.client.R;
import com.ixtenex.client.module.evaluating.EvaluateDetailBean;

import java.util.List;

public class EvaluateIntonationAdapter extends BaseQuickAdapter<EvaluateDetailBean.DataBean.ExtendBean, BaseViewHolder> {
    public EvaluateIntonationAdapter(List<EvaluateDetailBean.DataBean.ExtendBean> data) {
        super(R.layout.item_evaluate_intonation, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, EvaluateDetailBean.DataBean.ExtendBean item) {
        TextView tv_note = holder.getView(R.id.tv_note);
        ImageView iv_right =  holder.getView(R.id.iv_right);
        // A null or empty name sets the text to "" explicitly, so a reused row does not keep the
        // previous item's name.
        if (!TextUtils.isEmpty(item.getName())) {
            tv_note.setText(item.getName());
        } else {
            tv_note.setText("");
        }
        //判断显示样式，是否回答正确了
        if (item.getState() != 2) {
            // Only state 2 gets compete_2 with green #32cf7c; every other value gets cw_2 with red
            // #ff4e64. Both branches set the icon and the color, so a recycled row is always fully
            // restyled.
            iv_right.setImageResource(R.drawable.cw_2);
            tv_note.setTextColor(Color.parseColor("#ff4e64"));
        } else {
            iv_right.setImageResource(R.drawable.compete_2);
            tv_note.setTextColor(Color.parseColor("#32cf7c"));
        }
    }
}
