/*
 * Chat-style list for the question screen. Items of type 0 are ReplyTextBean bubbles shown on the
 * left or right, and items of type 1 are ReplyPictureBean entries whose pictures go into a nested
 * list. It also defines SpacesDecoration, which insets odd positions from the left.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReplyBean;

import java.util.List;

/**
 * 问题回复消息adapter
 */
public class QuestionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public QuestionAdapter(List<MultiItemEntity> data) {
        super(data);

        //按消息类型注册布局
        addItemType(0, R.layout.item_question_type);
        addItemType(1, R.layout.item_question_picture);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0://文本消息
                ReplyBean.ReplyTextBean textBean = (ReplyBean.ReplyTextBean) item;
                // A left bubble shows only mLeft and a right bubble only mRight; both views are
                // set on every bind because a recycled holder may still show the other side.
                if (textBean.isLeft()) {
                    helper.getView(R.id.mLeft).setVisibility(View.VISIBLE);
                    helper.getView(R.id.mRight).setVisibility(View.GONE);
                    helper.setText(R.id.mLeft, textBean.getContent());
                } else {
                    helper.getView(R.id.mLeft).setVisibility(View.GONE);
                    helper.getView(R.id.mRight).setVisibility(View.VISIBLE);
                    helper.setText(R.id.mRight, textBean.getContent());
                }
                break;
            case 1://图文消息
                ReplyBean.ReplyPictureBean pictureBean = (ReplyBean.ReplyPictureBean) item;
                ((RecyclerView) helper.getView(R.id.mPicture)).setLayoutManager(new GridLayoutManager(mContext, 1));
                OptionPictureAdapter pictureAdapter = new OptionPictureAdapter(pictureBean.getPictures());
                ((RecyclerView) helper.getView(R.id.mPicture)).setAdapter(pictureAdapter);

                break;
        }
    }


    /**
     * RecyclerView间距装饰
     */
    public class SpacesDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 gets no offset; after that only odd adapter positions get a left inset of
            // spacing, e.g. 1 and 3 but not 2. spacing is 0 until assigned.
            if (parent.getChildLayoutPosition(view) != 0) {
                if (parent.getChildAdapterPosition(view) % 2 == 1) {
                    outRect.left = spacing;
                }
            }
        }
    }


}
