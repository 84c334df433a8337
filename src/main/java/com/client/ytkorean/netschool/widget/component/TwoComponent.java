/*
 * Hands the guide widget's Component interface its view and placement values. The view is the
 * shared guide layout with the my-course text; the anchor, fit position and offsets are fixed
 * numbers.
 */
package com.client.ytkorean.netschool.widget.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.widgets.guideview.Component;
import com.client.ytkorean.netschool.R;

/**
 * Guide under the first course of My courses: tells the user to open it there.
 */
public class TwoComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout params of the XML root are not applied.
        View view = inflater.inflate(R.layout.layer_netschool_guide, null);
        ((TextView) view.findViewById(R.id.tv_guide)).setText(R.string.guide_my_course);
        return view;
    }

    @Override
    public int getAnchor() {
        return 4;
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
        // This is the same layout and fit position as ThreeComponent's guide, but with a positive
        // y offset where that one uses -10.
        return 10;
    }
}
