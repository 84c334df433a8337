package com.client.ytkorean.netschool.widget.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.widgets.guideview.Component;
import com.client.ytkorean.netschool.R;

/**
 * Guide above the one-to-one tab of the net school's bottom bar: tells the user that the
 * one-to-one lessons are booked there. It follows TwoComponent's guide.
 */
public class ThreeComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layer_netschool_guide, null);
        ((TextView) view.findViewById(R.id.tv_guide)).setText(R.string.guide_one_by_one);
        return view;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -10;
    }
}
