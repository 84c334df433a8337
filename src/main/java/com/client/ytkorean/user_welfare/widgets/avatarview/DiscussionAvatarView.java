package com.client.ytkorean.user_welfare.widgets.avatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.client.ytkorean.library_base.utils.DensityUtil;

import java.util.ArrayList;

/**
 * A row of round avatars, each overlapping the one before it by a third.
 */
public class DiscussionAvatarView extends LinearLayout {

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows one avatar per image URL, in order; a null list shows none. */
    public void setAvatars(ArrayList<String> urls) {
        removeAllViews();
        if (urls == null) {
            return;
        }
        int size = DensityUtil.dip2px(getContext(), 30);
        for (String url : urls) {
            ImageView avatar = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = getChildCount() == 0 ? 0 : -size / 3;
            addView(avatar, params);
            Glide.with(getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(avatar);
        }
    }
}
