package com.client.ytkorean.library_base.widgets.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown by a Guide beside the highlighted target.
 * Anchor: 1 left of the target, 2 above it, 3 right of it, 4 below it, 5 over it.
 * Fit position along the target's side: 16 start, 32 centre, 48 end.
 * Offsets are in dp and move the view right (x) and down (y).
 */
public interface Component {

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
