package com.client.ytkorean.library_base.widgets.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what a Guide shows: the target view to highlight, the dim of the rest of the screen
 * (alpha 0..255), the highlight's padding and corner in dp and its shape (graph style 1 circle,
 * else rectangle), the components and the listener.
 */
public class GuideBuilder {
    View targetView;
    int alpha = 150;
    int padding;
    int corner;
    int graphStyle;
    final List<Component> components = new ArrayList<>();
    OnVisibilityChangedListener listener;

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int graphStyle) {
        this.graphStyle = graphStyle;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
