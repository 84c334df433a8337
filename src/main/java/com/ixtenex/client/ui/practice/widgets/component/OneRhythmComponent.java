/*
 * Provides a guide overlay component that inflates layer_guide showing icon_jiezouyindao1 and
 * reports anchor 2, zero offsets and fit position 32.
 */
package com.ixtenex.client.ui.practice.widgets.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.client.ytkorean.library_base.widgets.guideview.Component;
import com.ixtenex.client.R;

public class OneRhythmComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with a null root, so no parent layout params apply; the image view is looked up
        // by id and given the drawable.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layer_guide, null);
        ImageView imageView = layout.findViewById(R.id.iv_guide);
        imageView.setImageResource(R.drawable.icon_jiezouyindao1);
        return layout;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }
}
