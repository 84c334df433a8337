/*
 * Provides a guide overlay component that inflates layer_guide showing icon_yinzhunyindao3 and
 * reports anchor 2, an x offset of -20, no y offset and fit position 48.
 */
package com.ixtenex.client.ui.practice.widgets.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.client.ytkorean.library_base.widgets.guideview.Component;
import com.ixtenex.client.R;

public class ThreeSingComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // The null root leaves the layout detached; iv_guide gets the drawable.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layer_guide, null);
        ImageView imageView = layout.findViewById(R.id.iv_guide);
        imageView.setImageResource(R.drawable.icon_yinzhunyindao3);
        return layout;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getXOffset() {
        return -20;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }
}
