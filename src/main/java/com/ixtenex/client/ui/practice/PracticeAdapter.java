/*
 * Fills one practice list row for each ExerciseBean.DataBean: a cover image, text fields, a row of
 * star icons, and a level badge whose presence switches the row between two styles. Every branch
 * sets each attribute it touches, so a recycled row never keeps values from the item it showed
 * before.
 */
package com.ixtenex.client.ui.practice;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.ixtenex.client.R;
import com.ixtenex.client.module.practice.ExerciseBean;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class PracticeAdapter extends BaseQuickAdapter<ExerciseBean.DataBean, BaseViewHolder> {

    public PracticeAdapter(List<ExerciseBean.DataBean> data) {
        super(R.layout.item_practice, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ExerciseBean.DataBean item) {
        ImageLoaderManager.loadRoundImage(mContext,item.getCover(),(ImageView) helper.getView(R.id.iv_cover),5);
        // An empty or null string clears the text rather than skipping the call, because skipping
        // it would leave the previous item's text on a reused row.
        if (!TextUtils.isEmpty(item.getSongName())) {
            helper.setText(R.id.tv_song_name,item.getSongName());
        }else {
            helper.setText(R.id.tv_song_name,"");
        }
        if (!TextUtils.isEmpty(item.getSinger())) {
            // Singer and time are passed through format strings instead of being set directly; an
            // empty value bypasses the format, so no leftover label text appears.
            helper.setText(R.id.tv_singer_name, mContext.getString(R.string.sing_practice_list_singer, item.getSinger()));
        }else {
            helper.setText(R.id.tv_singer_name,"");
        }
        if (!TextUtils.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_time, mContext.getString(R.string.sing_practice_list_time, item.getTime()));
        }else {
            helper.setText(R.id.tv_time,"");
        }
        if (!TextUtils.isEmpty(item.getMode())) {
            helper.setText(R.id.tv_mode,item.getMode());
        }else {
            helper.setText(R.id.tv_mode,"");
        }

        LinearLayout starLayout = helper.getView(R.id.ll_star);
        // Clearing first stops stars from piling up on reused rows. Then one icon is added per
        // star: getStar() of 3 gives three icons, and 0 or a negative value gives none.
        starLayout.removeAllViews();
        for (int i = 0; i < item.getStar(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.icon_xingxing);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
            starLayout.addView(imageView);
        }

        RelativeLayout srl_root=(ShadowRelativeLayout) helper.getView(R.id.srl_root);
        TextView bt_into=helper.getView(R.id.bt_into);
        TextView tv_level=helper.getView(R.id.tv_level);
        // A non-empty level gives the row the first background, the first button text and style,
        // and a visible colored badge. Otherwise the row gets the other background, the second
        // button text and style, and the badge is hidden with GONE so it takes no space.
        if (!TextUtils.isEmpty(item.getLevel())) {
            srl_root.setBackgroundColor(Color.parseColor("#1c1e26"));
            bt_into.setText(R.string.sing_practice_list_bt_1);
            bt_into.setTextColor(Color.parseColor("#cccccc"));
            bt_into.setBackgroundResource(R.drawable.bt_practice_4);
            tv_level.setText(item.getLevel());

            // Case is ignored, so "s" and "S" share a color; any level other than S, A or B, such
            // as "C", gets the fourth color.
            if (item.getLevel().equalsIgnoreCase("S")) {
                tv_level.setTextColor(Color.parseColor("#fbc126"));
            }else if (item.getLevel().equalsIgnoreCase("A")){
                tv_level.setTextColor(Color.parseColor("#add166"));
            }else if (item.getLevel().equalsIgnoreCase("B")){
                tv_level.setTextColor(Color.parseColor("#efefef"));
            }else {
                tv_level.setTextColor(Color.parseColor("#d6784d"));
            }
            tv_level.setVisibility(View.VISIBLE);
        }else {
            srl_root.setBackgroundColor(Color.parseColor("#282a36"));
            bt_into.setTextColor(Color.parseColor("#ff485a"));
            bt_into.setText(R.string.sing_practice_list_bt_2);
            bt_into.setBackgroundResource(R.drawable.bt_practice_3);
            tv_level.setVisibility(View.GONE);

        }
    }
}
