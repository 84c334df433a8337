/*
 * Adds a full-window MaskView to the activity's decor view. The mask draws a translucent black
 * layer with a hole around the builder's target view and lays each component's view beside that
 * hole. show adds the views in the builder's component order, and the mask's layout maps child i
 * to component i, so both rely on that order. A touch release on the mask calls dismiss, which
 * removes it and tells the builder's listener.
 */
package com.client.ytkorean.library_base.widgets.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Overlay over the whole window that dims everything but the target view and shows the
 * components' views beside the target. Any touch on it dismisses it.
 */
public class Guide {
    private final GuideBuilder builder;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        // While a mask is attached, a second show is ignored, so one Guide never stacks two masks;
        // without a target view nothing is shown.
        if (maskView != null || builder.targetView == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        maskView = new MaskView(activity, builder);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            maskView.addView(component.getView(inflater));
        }
        // Returning true for every event keeps touches from reaching the views under the mask;
        // only ACTION_UP dismisses, so a tap completes first.
        maskView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        });
        // Attaching to the decor view places the mask above all of the activity's content.
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        // Cleared before the listener runs, so calling show from onDismiss can attach a new mask.
        maskView = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    @SuppressLint("ViewConstructor")
    private static class MaskView extends ViewGroup {
        private final GuideBuilder builder;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF target = new RectF();
        private final float density;

        MaskView(Context context, GuideBuilder builder) {
            super(context);
            this.builder = builder;
            density = getResources().getDisplayMetrics().density;
            // builder.alpha sets how dark the dimming is, from 0 (clear) to 255 (opaque black).
            paint.setColor(Color.argb(builder.alpha, 0, 0, 0));
            setWillNotDraw(false);
            setClickable(true);
        }

        /**
         * The target's bounds in this view's coordinates, grown by the padding.
         */
        private void locateTarget() {
            int[] mine = new int[2];
            int[] theirs = new int[2];
            getLocationInWindow(mine);
            builder.targetView.getLocationInWindow(theirs);
            float padding = builder.padding * density;
            // Subtracting the two window positions gives the target's offset inside the mask, even
            // when the mask does not start at the window's corner.
            float left = theirs[0] - mine[0];
            float top = theirs[1] - mine[1];
            // For example, a 50×40 target at (100,200) with 4 dp padding at density 2 gives the
            // rectangle 92,192 to 158,248.
            target.set(left - padding, top - padding, left + builder.targetView.getWidth() + padding, top + builder.targetView.getHeight() + padding);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                // AT_MOST lets each component view take its own size, up to the full size of the
                // mask.
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Locates the target again on each layout, so the components follow its current
            // position.
            locateTarget();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Child i matches component i because show adds the views in list order.
                Component component = builder.components.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                int anchor = component.getAnchor();
                // Anchors 1 and 3 put the view beside the target and fit it vertically. Other
                // anchors fit it horizontally and place it above (2), below (4), or with its top
                // on the target's top for any other value.
                if (anchor == 1 || anchor == 3) {
                    x = anchor == 1 ? target.left - w : target.right;
                    y = fit(component.getFitPosition(), target.top, target.bottom, h);
                } else {
                    x = fit(component.getFitPosition(), target.left, target.right, w);
                    y = anchor == 2 ? target.top - h : anchor == 4 ? target.bottom : target.top;
                }
                // The offsets are in dp and are converted with the same density as the padding.
                int left = Math.round(x + component.getXOffset() * density);
                int top = Math.round(y + component.getYOffset() * density);
                child.layout(left, top, left + w, top + h);
            }
        }

        /**
         * Start of a view of the given size lined up with the span start..end: 16 at the start,
         * 48 at the end, otherwise centred.
         */
        private static float fit(int fitPosition, float start, float end, int size) {
            if (fitPosition == 16) {
                return start;
            }
            if (fitPosition == 48) {
                return end - size;
            }
            // For example, the span 92..158 with width 40 gives (92 + 158 - 40) / 2 = 105, which
            // centres the view.
            return (start + end - size) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            locateTarget();
            path.reset();
            // EVEN_ODD leaves the area covered by both the full rectangle and the target shape
            // unfilled, which makes the hole.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (builder.graphStyle == 1) {
                // graphStyle 1 cuts a circle whose diameter is the longer side of the padded
                // target; any other value cuts a rounded rectangle with builder.corner as its
                // radius in dp.
                path.addCircle(target.centerX(), target.centerY(), Math.max(target.width(), target.height()) / 2, Path.Direction.CW);
            } else {
                float corner = builder.corner * density;
                path.addRoundRect(target, corner, corner, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }
    }
}
