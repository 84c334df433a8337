/*
 * Renders answer options as text cells, each highlighted or plain according to selection state
 * kept in this adapter. Mode 0 tracks a single selectedPosition, while mode 1 keeps a 0/1 flag per
 * option in selectedFlags. QuestionActivity changes that state from child-click events and reads
 * it back when the answer is submitted.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.user_welfare.R;

import java.util.List;

/**
 * 问题选项adapter
 */
public class OptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public int mode = 0;//0:单选模式，1:多选模式

    public OptionAdapter(List<String> optionList, int mode) {
        super(R.layout.item_option_type, optionList);
        this.mode = mode;
        // selectedFlags is allocated only in mode 1, so it stays null in single-select mode, and
        // convert reads it only when mode is 1.
        if (mode == 1)
            //多选模式下记录各选项是否选中，大小与数据源一致
            selectedFlags = new int[optionList.size()];
    }

    /**
     * -1 means no option is chosen yet.
     */
    public int selectedPosition = -1;

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();//刷新列表
    }
    public int[] selectedFlags;

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        if(mode == 1){
            if(selectedFlags[helper.getLayoutPosition()] == 1){
                helper.setTextColor(R.id.mContent, Color.parseColor("#fd507e"));//设置字体高亮颜色
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_select);//设置选中背景色
            }else{
                helper.setTextColor(R.id.mContent, Color.parseColor("#ffffff"));//设置字体颜色
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_normal);//设置默认背景色
            }
        }else{
            if(helper.getLayoutPosition() == selectedPosition){
                helper.setTextColor(R.id.mContent, Color.parseColor("#fd507e"));//设置字体高亮颜色
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_select);
            }else {
                helper.setTextColor(R.id.mContent, Color.parseColor("#ffffff"));//设置字体颜色
                helper.setBackgroundRes(R.id.mContent, R.drawable.bg_option_normal);
            }
        }


        helper.setText(R.id.mContent, item);//设置选项文字
        // Registering the child click sends taps on the text to the OnItemChildClickListener
        // rather than to an item click listener.
        helper.addOnClickListener(R.id.mContent);//注册选项点击
    }

}
