/*
 * Shows each SummaryBean group from PracticeFinishActivity as one row of item_practice_finish,
 * drawing it with that row's RhythmPracticeItemView.
 */
package com.ixtenex.client.ui.practice;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtenex.client.R;
import com.ixtenex.client.module.practice.SummaryBean;
import com.ixtenex.client.ui.practice.widgets.RhythmPracticeItemView;

import java.util.List;

public class PracticeFinishAdapter extends BaseQuickAdapter<SummaryBean,BaseViewHolder> {



    /**
     * Uses the passed list as the adapter data, so the rows follow the group order that onPreInit
     * built.
     */
    public PracticeFinishAdapter(List<SummaryBean> list) {
        super(R.layout.item_practice_finish,list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SummaryBean item) {
        // The whole group, with its notes, user hits, pointTime and rhythm length, is passed to
        // the view, which does the drawing.
        RhythmPracticeItemView item_mRPI = helper.getView(R.id.mRPI);
        item_mRPI.setDataList(item);

    }
}
