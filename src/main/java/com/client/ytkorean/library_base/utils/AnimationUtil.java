/*
 * Static helpers for view animation, with no shared state. The TranslateAnimation and
 * AlphaAnimation builders return unstarted animations for the caller to attach to a view. The
 * ObjectAnimator helpers start on the given view themselves, and some return the AnimatorSet so
 * the caller can cancel it or add listeners. ACCELERATE and DECELERATE are only read by
 * startAlphaAnima.
 */
package com.client.ytkorean.library_base.utils;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    public static final String TAG = "AnimationUtil";

    //动画效果，匀加速，匀减速
    public static final int ACCELERATE = 1;//加速
    public static final int DECELERATE = 2;//减速

    /**
     * 向右移动的动画
     *
     * @return TranslateAnimation
     */
    public static TranslateAnimation moveToViewRightIn() {
        int type = TranslateAnimation.RELATIVE_TO_SELF;
        // Offsets are fractions of the view's own width, so a 100px-wide view slides from +20px to
        // +80px over 700ms. With fillAfter it stays at +80px when the animation ends.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                type, 0.2f, type, 0.8f, type, 0, type,
                0);
        mHiddenAction.setDuration(700);
        mHiddenAction.setRepeatMode(Animation.RESTART);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setRepeatCount(0);
        return mHiddenAction;
    }

    /**
     * 向左移动的动画
     *
     * @return TranslateAnimation
     */
    public static TranslateAnimation moveToViewRightOut() {
        int type = TranslateAnimation.RELATIVE_TO_SELF;
        // Runs the reverse path, from 80% back to 20% of the view's width, so the view moves left.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                type, 0.8f, type, 0.2f, type, 0, type,
                0);
        mHiddenAction.setDuration(700);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setRepeatMode(Animation.RESTART);
        mHiddenAction.setRepeatCount(0);
        return mHiddenAction;
    }

    public static TranslateAnimation moveToViewBottom() {
        // Slides the view down by its own full height over 300ms. With no fillAfter, it snaps back
        // unless the caller hides it.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(300);
        return mHiddenAction;
    }

    public static TranslateAnimation moveToViewLocation() {
        // Starts one view-height above its position (-1.0) and drops into place in 100ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(100);
        return mHiddenAction;
    }

    /**
     * A looping pulse: scale goes 0.9→1→0.9 while the view rises 10px and returns. Each cycle
     * lasts time ms. The base translationY is read once, at call time. The loop never ends on its
     * own, so the caller must cancel the returned set.
     */
    public static AnimatorSet startScaleYAnimation(View view, int time) {
        ObjectAnimator mScaleXAmin = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f, 0.9f);
        ObjectAnimator mScaleYAmin = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1f, 0.9f);
        float translationY = view.getTranslationY();
        ObjectAnimator translationYAmin = ObjectAnimator.ofFloat(view,
                "translationY", translationY, translationY - 10, translationY);
        // The repeat is set on each child because an AnimatorSet does not repeat itself.
        mScaleXAmin.setRepeatCount(ObjectAnimator.INFINITE);
        mScaleYAmin.setRepeatCount(ObjectAnimator.INFINITE);
        translationYAmin.setRepeatCount(ObjectAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(mScaleXAmin, mScaleYAmin, translationYAmin);
        // setDuration on the set overrides the duration of every child animator.
        animatorSet.setDuration(time);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * 渐显动画
     */
    public static AlphaAnimation alphaToViewShow() {
        AlphaAnimation alphaToShow = new AlphaAnimation(0.0f, 1.0f);
        alphaToShow.setDuration(200);
        return alphaToShow;
    }

    /**
     * 渐隐动画
     */
    public static AlphaAnimation alphaToViewHide() {
        AlphaAnimation alphaToHide = new AlphaAnimation(1.0f, 0.0f);
        alphaToHide.setDuration(200);

        return alphaToHide;
    }

    /**
     * 初始化缩放动画
     */
    public static AnimatorSet startScaleAnimation(final View view,
                                                  float beginValue,
                                                  float midValue,
                                                  float endValue,
                                                  int duration,
                                                  final AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet;
        // A null view gets an empty, unstarted set, so callers can still call methods on the
        // result.
        if (view == null) {
            return new AnimatorSet();
        }
        ObjectAnimator mScaleXAmin, mScaleYAmin;
        mScaleXAmin = ObjectAnimator.ofFloat(view, "scaleX", beginValue, midValue,endValue);
        mScaleYAmin = ObjectAnimator.ofFloat(view, "scaleY", beginValue, midValue,endValue);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(mScaleXAmin, mScaleYAmin);
        animatorSet.setDuration(duration);
        // Starts 400ms later through the view's message queue, not at once. The listener is
        // attached before that delayed start, so it receives the start callback.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 400);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        return animatorSet;
    }


    /**
     * Same scale path, but it starts immediately. When isAlpha is true, it also fades from 0 to 1
     * over the same duration.
     */
    public static AnimatorSet startScaleAnimation(final View view,
                                                  float beginValue,
                                                  float midValue,
                                                  float endValue,
                                                  int duration,
                                                  boolean isAlpha,
                                                  final AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet;
        if (view == null) {
            return new AnimatorSet();
        }
        ObjectAnimator mScaleXAmin, mScaleYAmin;
        mScaleXAmin = ObjectAnimator.ofFloat(view, "scaleX", beginValue, midValue,endValue);
        mScaleYAmin = ObjectAnimator.ofFloat(view, "scaleY", beginValue, midValue,endValue);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        if (isAlpha) {
            ObjectAnimator mAlphaAmin = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            animatorSet.playTogether(mScaleXAmin, mScaleYAmin, mAlphaAmin);
        } else {
            animatorSet.playTogether(mScaleXAmin, mScaleYAmin);
        }
        animatorSet.setDuration(duration);

        animatorSet.start();
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        return animatorSet;
    }

    /**
     * 水平位移
     */
    public static void startTransXAnimation(View view, int x1, int x2, int duration) {
        // The int pixel offsets become floats; the view moves from x1 to x2 with deceleration.
        ObjectAnimator translationXAmin = ObjectAnimator.ofFloat(view, "translationX", x1, x2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(translationXAmin);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * 垂直位移
     */
    public static void startTransYAnimation(View view, int y1, int y2, int duration) {
        ObjectAnimator translationYAmin = ObjectAnimator.ofFloat(view, "translationY", y1, y2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(translationYAmin);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * 初始化透明度动画
     */
    public static void startAlphaAnima(View view,
                                       float beginValue,
                                       float endValue,
                                       int animationType,
                                       int duration) {
        if (view == null) {
            return;
        }
        // If a legacy view Animation is attached, it is cancelled and cleared, and the method
        // returns without starting the fade. So a call made while one runs only stops it.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", beginValue, endValue);
        animatorSet.play(alphaAnimator);
        animatorSet.setDuration(duration);
        // Any other animationType keeps the AnimatorSet's default interpolator.
        if (animationType == ACCELERATE) {
            animatorSet.setInterpolator(new AccelerateInterpolator());
        } else if (animationType == DECELERATE) {
            animatorSet.setInterpolator(new DecelerateInterpolator());
        }
        animatorSet.start();
    }

    public static void startRotateAnimation(View view, float beginValue, float endValue, int duration){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", beginValue, endValue);
        animator.setDuration(duration);
        // A null interpolator means linear timing. With infinite repeat this gives a
        // constant-speed spin; 0→360 over 1000ms is one turn per second. No handle is returned, so
        // stopping it needs the view's own animators.
        animator.setInterpolator(null);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }

    /**
     * 位移动画，相对于操作的视图
     */
    public static void startTransXYAnimation(View view, int x1, int x2, int y1, int y2, int duration) {
        // Both axes share one duration and decelerate together, so the view follows a straight
        // diagonal path.
        ObjectAnimator translationXAmin = ObjectAnimator.ofFloat(view, "translationX", x1, x2);
        ObjectAnimator translationYAmin = ObjectAnimator.ofFloat(view, "translationY", y1, y2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(translationXAmin, translationYAmin);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
