/*
 * Stand-in for com.victor.loading.rotate.RotateLoading, which Maven Central does not serve. Plain:
 * a view that draws nothing; the app only ever stops it (stop()), never starts it.
 */
package com.victor.loading.rotate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {

    public RotateLoading(Context context) {
        super(context);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stop() {
    }
}
