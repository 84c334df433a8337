/*
 * Gives each RecyclerView item either one gap on all four sides or separate per-side gaps. The
 * first item's top and left and the last item's bottom and right can then be overridden. Only
 * spacing is set through the constructor and bottomEdgeSpacing through a setter; the other fields
 * are assigned directly.
 */
package com.client.ytkorean.library_base.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleSpacesItemDecoration extends RecyclerView.ItemDecoration {
    // 统一间距，设置后上下左右边距不起作用
    public int spacing;
    // 上边距
    public int topSpacing;
    // 下边距
    public int bottomSpacing;
    // 左边距
    public int leftSpacing;
    // 右边距
    public int rightSpacing;
    // 第一个条目的上边距
    public int firstTopSpacing;
    // 第一个条目的左边距
    public int firstLeftSpacing;
    // 最后一个条目的右边距
    public int lastRightSpacing;
    // 最后一个条目的下边距
    public int bottomEdgeSpacing;

    public SimpleSpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any non-zero spacing wins; at zero the per-side fields apply, and they default to 0.
        if (spacing != 0) {
            outRect.top = spacing;
            outRect.bottom = spacing;
            outRect.left = spacing;
            outRect.right = spacing;
        } else {
            outRect.top = topSpacing;
            outRect.bottom = bottomSpacing;
            outRect.left = leftSpacing;
            outRect.right = rightSpacing;
        }
        // 如果是第一个条目则设置首个条目间距
        if (parent.getChildAdapterPosition(view) == 0) {
            if (firstTopSpacing != 0) {
                outRect.top = firstTopSpacing;
            }
            if (firstLeftSpacing != 0) {
                outRect.left = firstLeftSpacing;
            }
        }
        // 如果是最后一个条目
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            if (bottomEdgeSpacing != 0) {
                outRect.bottom = bottomEdgeSpacing;
            }
            if (lastRightSpacing != 0) {
                outRect.right = lastRightSpacing;
            }
        }

    }

    public void setBottomEdgeSpacing(int bottomEdgeSpacing) {
        this.bottomEdgeSpacing = bottomEdgeSpacing;
    }
}
