/*
 * Turns finger strokes into a character-writing exercise, and acts as a free drawing pad when no
 * stroke data is set. ACTION_DOWN starts a path and checks the start point against the next
 * expected stroke. ACTION_MOVE smooths the path with quadratic curves. ACTION_UP judges end point,
 * length and start, in that order. An accepted stroke is swapped for the target shape from
 * buildTargetPath, slid into place by fadeOut, and stored in userPaths and renderedPaths. A
 * rejected one raises errorCount and may start a demo through animateStroke. userPaths.size() is
 * the shared index of the next expected stroke, so targetPaths must line up with wordPathData's
 * entries. onSizeChanged must run before any touch, because it creates the bitmap and stroke
 * lists.
 */
package com.client.ytkorean.library_base.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;

import com.client.ytkorean.library_base.module.fifty.WordPathData;
import com.client.ytkorean.library_base.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Traces strokes of one character from wordPathData. All stroke coordinates are fractions of the
 * side length, and both x and y are scaled by viewWidth, so the view must stay square. Without
 * wordPathData it is a free signature pad: each stroke stays in drawnPaths and on the bitmap.
 */
public class SignatureView1 extends View {
    /**
     * Width of the user's pen in pixels; setPaintWidth turns values of zero or less into 10.
     */
    public int paintWidth = 30;
    /**
     * Set in onMeasure, where viewHeight is forced to the same value; every stroke coordinate is
     * multiplied by viewWidth.
     */
    public int viewWidth;
    public int viewHeight;
    public int paintColor = Color.parseColor("#383838"); // 画笔颜色
    /**
     * Fully transparent by default. initBitmap fills with it, so setBgColor only shows after the
     * next resize or undo.
     */
    public int bgColor = 0x00000000;
    /**
     * Both measurers are reused in ACTION_UP: one for the finished user stroke, one for its
     * expected target.
     */
    public PathMeasure strokeMeasure = new PathMeasure();
    public PathMeasure targetStrokeMeasure = new PathMeasure();
    /**
     * Off-screen layer for raw strokes; initBitmap replaces it, and undo redraws it from
     * drawnPaths.
     */
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    public List<DrawPath> drawnPaths;
    public List<DrawPath> undonePaths;
    /**
     * Length and measurer of the stroke being animated; onDraw cuts the moving tail from them.
     */
    public float pathLength;
    public PathMeasure targetMeasure;
    /**
     * Last touch point that passed the 3 px move threshold; it becomes the control point of the
     * next curve.
     */
    public float lastX;
    public float lastY;
    public Path animPath;
    /**
     * 动画中白色尾巴的长度
     */
    public int tailLength = 3;
    /**
     * Width of the blue target paint and the white tail paint, not of the user's pen.
     */
    public int strokeWidth = 30;
    /**
     * May be null; mistakes are then not counted at all, because every error branch checks it
     * first.
     */
    public CommitCallback callback;
    /**
     * 书写错误计数
     * -1 没有错误
     */
    public int errorCount = -1;
    /**
     * 写字模式
     * 6 看
     * 7 写
     * 8 听
     */
    public int mode = 7;
    /**
     * 笔画长度判定容错
     */
    public int lengthTolerance = 260;
    /**
     * 笔画起点和终点坐标判定容错
     */
    public int pointTolerance = 240;
    /**
     * errorCount starts at -1. With 2 the limit fires on the third miss (-1 → 0 → 1 → 2).
     * setMode(7) sets 0, so there the first miss fires it.
     */
    public int maxErrors = 2;
    /**
     * Each data entry is one stroke. Its first graphics point is the expected start and its last
     * point the expected end, both as fractions of viewWidth.
     */
    public WordPathData wordPathData;
    /**
     * Expected strokes in view pixels, drawn in blue; index i must match data entry i, since
     * judging reads targetPaths.get(userPaths.size()).
     */
    public List<Path> targetPaths = new ArrayList<>();
    /**
     * Accepted strokes; its size is the index of the stroke the user must write next.
     */
    public List<Path> userPaths = new ArrayList<>();
    /**
     * Target-shaped copies of accepted strokes, built by buildTargetPath. When its size equals
     * targetPaths' size, the character is done and onDraw recolors them.
     */
    public List<Path> renderedPaths = new ArrayList<>();
    /**
     * Index of the stroke being animated; error handling sets it to the next unwritten stroke so
     * the demo starts there.
     */
    public int currentIndex = 0;
    /**
     * userPaths size when the animation began; wrapping goes back here, so only strokes not yet
     * written are replayed.
     */
    public int loopStart = 0;
    public Paint guidePaint;
    public Path guidePath;
    public Path currentStrokePath;
    public Path currentTargetPath;
    public Paint strokePaint;
    public Paint bluePaint;
    public Paint whitePaint;
    public float animProgress;
    public String logTag = "SignatureView";
    /**
     * While false the tail is not drawn and a chained animation stops at its next end.
     */
    public boolean animating = false;
    public boolean canDraw = true; // 能不能画
    public DrawPath currentDrawPath;
    public boolean showBg = true; // 是否显示目标笔画蓝线
    public boolean startCorrect = false; // 起点是否正确
    /**
     * Distance from the touch-down point to the expected start. buildTargetPath shifts the shape
     * by offset × fadeProgress, so an accepted stroke first appears where the finger began.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Runs from 1 to 0 during fadeOut. At 0 (also its default) buildTargetPath yields the exact
     * target position.
     */
    public float fadeProgress;
    private ValueAnimator strokeAnimator;
    private ValueAnimator fadeAnimator;

    public SignatureView1(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Tolerances are converted from dp, so the acceptance window keeps the same physical size
        // on any screen density; this replaces the pixel defaults above.
        pointTolerance = DensityUtil.dip2px(context, 75);
        lengthTolerance = DensityUtil.dip2px(context, 65);
    }

    /**
     * When loop is true the animator runs once and the update listener chains on to the next
     * stroke. When false the same stroke repeats until the next call. Detaching the view stops
     * the animator and attaching it again restarts it. Does nothing when currentIndex is past the
     * last stroke.
     */
    public void animateStroke(boolean loop) {
        if (targetPaths == null || targetPaths.size() == 0 || targetPaths.size() <= currentIndex) {
            return;
        }
        animating = true;
        loopStart = userPaths.size();
        currentTargetPath = targetPaths.get(currentIndex);
        animPath = new Path();
        targetMeasure = new PathMeasure();
        targetMeasure.setPath(currentTargetPath, false);
        pathLength = targetMeasure.getLength();
        // 3 ms per pixel of length; a 200 px stroke takes 600 ms.
        int duration = (int) (pathLength * 3f);
        // Cancelled first so two animators never write animProgress at once.
        if (strokeAnimator != null) {
            strokeAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        strokeAnimator = animator;
        // 设置动画持续时间
        animator.setDuration(duration);
        // 设置插值器，让动画变得更平滑
        animator.setInterpolator(new LinearInterpolator());
        if (loop) {
            animator.setRepeatCount(0);
        } else {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // 添加动画监听器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 更新动画进度
                animProgress = (float) animation.getAnimatedValue();
                // The last update of a non-repeating run carries the end value 1, which is when
                // the next stroke is chained.
                if (animProgress == 1f && loop) {
                    // setStartAnim(false) breaks the chain here without cancelling the current
                    // run.
                    if (!animating) {
                        return;
                    }
                    // After the last stroke, wraps to loopStart rather than 0; e.g. with 5 strokes
                    // and 2 written, it replays strokes 2–4.
                    if (currentIndex == targetPaths.size() - 1) {
                        // 从用户未完成的笔画重新播放
                        currentIndex = loopStart;
                    } else {
                        currentIndex++;
                    }
                    animateStroke(true);
                }
                // 刷新视图以显示动画
                invalidate();
            }
        });

        // 开始动画
        animator.start();
    }

    /**
     * Skipped while the view has no size, so bitmap stays null until first layout.
     */
    public final void initBitmap() {
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(bgColor);
        }
    }

    /**
     * Rebuilds all paints from the current fields, which is how setPaintColor and setPaintWidth
     * take effect. guidePath uses viewWidth and viewHeight, so it is only right after measuring.
     */
    public final void initPaints() {
        // 画笔
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(paintWidth);
        strokePaint.setColor(paintColor);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        bluePaint = new Paint();
        bluePaint.setAntiAlias(true);
        bluePaint.setStrokeWidth(strokeWidth);
        bluePaint.setStyle(Paint.Style.STROKE);
        bluePaint.setColor(Color.parseColor("#527afe"));
        bluePaint.setStrokeCap(Paint.Cap.ROUND);

        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setStrokeWidth(strokeWidth);
        whitePaint.setStyle(Paint.Style.STROKE);
        whitePaint.setColor(Color.parseColor("#ffffff"));
        whitePaint.setStrokeCap(Paint.Cap.ROUND);


        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(2);
        guidePaint.setColor(Color.parseColor("#EEEEEE"));
        guidePaint.setStrokeCap(Paint.Cap.ROUND);
        // Dashes of 2 dp drawn, 4 dp gap.
        guidePaint.setPathEffect(new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(),
                2), DensityUtil.dip2px(getContext(), 4)}, 0));
        guidePath = new Path();
        guidePath.moveTo(viewWidth / 2f, 0);
        guidePath.lineTo(viewWidth / 2f, viewHeight);
        guidePath.moveTo(0, viewHeight / 2f);
        guidePath.lineTo(viewWidth, viewHeight / 2f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asks the parent not to intercept, so a scrolling container cannot steal a drag
        // mid-stroke.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    public Bitmap getBitMap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        Bitmap cache = getDrawingCache();
        // An immutable copy is returned so it stays valid after the drawing cache is disabled;
        // null when no cache could be built.
        Bitmap drawingCache = cache == null ? null : cache.copy(cache.getConfig(), false);
        setDrawingCacheEnabled(false);
        return drawingCache;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts from the beginning only if an animation was still wanted when the view was
        // detached.
        if (animating && strokeAnimator != null && !strokeAnimator.isStarted()) {
            strokeAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (strokeAnimator != null) {
            strokeAnimator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 始终绘制中线（辅助线）
        canvas.drawPath(guidePath, guidePaint);
        // 1.先画蓝线
        if (showBg) {
            // 绘制所有目标路径
            if (targetPaths != null && targetPaths.size() > 0) {
                for (int i = 0; i < targetPaths.size(); i++) {
                    canvas.drawPath(targetPaths.get(i), bluePaint);
                }
            }

            // 绘制用户已完成的路径
            if (userPaths != null && userPaths.size() > 0) {
                for (int i = 0; i < userPaths.size(); i++) {
                    canvas.drawPath(userPaths.get(i), strokePaint);
                }
            }
        }
        // The bitmap lies over targets and accepted user strokes, and under the tail and rendered
        // strokes.
        canvas.drawBitmap(bitmap, 0, 0, strokePaint);
        // 绘制动画路径
        if (animating) {
            animPath.reset();
            // Tail is tailLength px behind the head: length 300 at progress 0.5 gives segment
            // 147–150; while the head is within 3 px of the start, the segment begins at 0.
            float stop = pathLength * animProgress;
            float start = stop > tailLength ? stop - tailLength : 0;
            targetMeasure.getSegment(start, stop, animPath, true);
            // In write mode the current target is drawn blue again beneath the white tail.
            if (mode == 7 && currentTargetPath != null) {
                canvas.drawPath(currentTargetPath, bluePaint);
            }
            canvas.drawPath(animPath, whitePaint);
        }
        if (renderedPaths != null && renderedPaths.size() > 0) {
            // Green or red only once every stroke is rendered; errorCount of -1 means the last
            // judged stroke was correct.
            if (renderedPaths.size() == targetPaths.size()) {
                if (errorCount == -1) {
                    strokePaint.setColor(Color.parseColor("#4dd292")); // 书写正确 绿色
                } else {
                    strokePaint.setColor(Color.parseColor("#ff636e")); // 书写错误 红色

                }
            } else {
                // strokePaint is also the live stroke's paint, so this reset also sets the color
                // of the stroke being drawn.
                strokePaint.setColor(paintColor);

            }
            for (int j = 0; j < renderedPaths.size(); j++) {
                canvas.drawPath(renderedPaths.get(j), strokePaint);
            }
        }
        if (currentStrokePath != null) {
            canvas.drawPath(currentStrokePath, strokePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height spec is ignored; the view is always square at the given width.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = viewWidth;
        setMeasuredDimension(viewWidth, viewWidth);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Paints come before the bitmap; the lists are recreated, so a resize drops earlier raw
        // strokes and undo history.
        initPaints();
        initBitmap();

        drawnPaths = new ArrayList<>();
        undonePaths = new ArrayList<>();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed while drawing is off.
        if (!canDraw) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float startX, startY;
                currentStrokePath = new Path();
                startX = event.getX();
                startY = event.getY();
                lastX = startX;
                lastY = startY;
                // Ends a running slide at progress 0, so the previous stroke rests on its target
                // before offsetX and offsetY are overwritten below.
                if (fadeAnimator != null && fadeAnimator.isRunning()) {
                    fadeAnimator.end();
                }

                // Start check only while expected strokes remain.
                if (wordPathData != null && userPaths.size() < wordPathData.getData().size()) {
                    WordPathData.DataBean.GraphicsBean graphicsBean =
                            wordPathData.getData().get(userPaths.size()).getGraphics().get(0);
                    // Example: expected x 0.25 on a 400 px view is 100; touch at 130 gives offsetX
                    // -30, and buildTargetPath then starts the shape at 130.
                    offsetX = (float) (graphicsBean.getX() * viewWidth) - lastX;
                    offsetY = (float) (graphicsBean.getY() * viewWidth) - lastY;
                    // Square window of ±pointTolerance around the touch-down point.
                    if (graphicsBean.getX() * viewWidth <= lastX + pointTolerance && graphicsBean.getX() * viewWidth >= lastX - pointTolerance && graphicsBean.getY() * viewWidth <= lastY + pointTolerance && graphicsBean.getY() * viewWidth >= lastY - pointTolerance) {
                        Log.i(logTag, "touchDown: 起点正确");
                        startCorrect = true;
                    } else {
                        startCorrect = false;
                    }
                }
                currentStrokePath.moveTo(startX, startY);
                currentDrawPath = new DrawPath();
                currentDrawPath.path = currentStrokePath;
                currentDrawPath.paint = strokePaint;
                break;
            case MotionEvent.ACTION_MOVE:
                float mx = event.getX();
                float my = event.getY();
                float dx = Math.abs(mx - lastX);
                float dy = Math.abs(my - lastY);
                // Moves under 3 px on both axes are ignored; the point is not recorded.
                if (dx >= 3 || dy >= 3) {
                    // 计算当前点和前一个点的中点
                    float cX = (mx + lastX) / 2;
                    float cY = (my + lastY) / 2;
                    // 使用贝塞尔曲线绘制平滑线条
                    currentStrokePath.quadTo(lastX, lastY, cX, cY);

                    lastX = mx;
                    lastY = my;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 当用户抬起手指时，将生成的路径显示出来，并添加到捕获的路径列表中
                bitmapCanvas.drawPath(currentStrokePath, strokePaint);
                // 判断是否书写正确
                if (wordPathData != null && userPaths.size() < wordPathData.getData().size()) {
                    // 未超出
                    WordPathData.DataBean.GraphicsBean graphicsBean =
                            wordPathData.getData().get(userPaths.size()).getGraphics().get(wordPathData.getData().get(userPaths.size()).getGraphics().size() - 1);
                    targetStrokeMeasure.setPath(targetPaths.get(userPaths.size()), false);
                    strokeMeasure.setPath(currentDrawPath.path, false);

                    // The lift point is checked against the end; the start result comes from
                    // ACTION_DOWN.
                    if ((graphicsBean.getX() * viewWidth <= event.getX() + pointTolerance
                            && graphicsBean.getX() * viewWidth >= event.getX() - pointTolerance
                            && graphicsBean.getY() * viewWidth <= event.getY() + pointTolerance
                            && graphicsBean.getY() * viewWidth >= event.getY() - pointTolerance)) {
                        //  终点满足条件
                        if (strokeMeasure.getLength() >
                                targetStrokeMeasure.getLength() - lengthTolerance //  长度满足条件
                                && strokeMeasure.getLength() <
                                targetStrokeMeasure.getLength() + lengthTolerance) {
                            Log.i(logTag, "onTouchEvent: 长度正确");
                            if (startCorrect) {
                                // Built while fadeProgress is still 0, so userPaths keeps the
                                // exact target shape. fadeOut then rebuilds only the renderedPaths
                                // entry each frame.
                                currentDrawPath.path = buildTargetPath(userPaths.size());
                                fadeOut(userPaths.size());
                                userPaths.add(currentDrawPath.path);
                                errorCount = -1;
                                if (callback != null) {
                                    // Index of the stroke just accepted, counted from 0.
                                    callback.onStrokeCommitted(renderedPaths.size() - 1);
                                }
                            } else {
                                // 起点错误
                                Log.i(logTag, "touchDown: 起点错误");
                                if (callback != null) {
                                    // Points the demo at the stroke the user failed.
                                    currentIndex = renderedPaths.size();
                                    errorCount++;
                                    // At the limit, write mode repeats that stroke without end.
                                    // Other modes lock drawing, show the targets and play the
                                    // remaining strokes in a chain.
                                    if (callback != null && errorCount == maxErrors) {
                                        if (mode == 7) {
                                            animateStroke(false);
                                        } else {
                                            setShowBg(true);
                                            setCanDraw(false);
                                            animateStroke(true);
                                        }
                                        callback.onMistakeLimit(errorCount);
                                    }
                                }
                            }
                        } else {
                            // Length failure: same counting and limit handling as a wrong start.
                            if (callback != null) {
                                currentIndex = renderedPaths.size();
                                errorCount++;
                                if (callback != null && errorCount == maxErrors) {
                                    if (mode == 7) {
                                        animateStroke(false);
                                    } else {
                                        setShowBg(true);
                                        setCanDraw(false);
                                        animateStroke(true);
                                    }
                                    callback.onMistakeLimit(errorCount);
                                }
                            }
                            Log.i(logTag, "onTouchEvent: 长度错误");
                        }

                    } else {
                        // End-point failure: same counting and limit handling.
                        if (callback != null) {
                            currentIndex = renderedPaths.size();
                            errorCount++;
                            if (callback != null && errorCount == maxErrors) {
                                if (mode == 7) {
                                    animateStroke(false);
                                } else {
                                    setShowBg(true);
                                    setCanDraw(false);
                                    animateStroke(true);
                                }
                                callback.onMistakeLimit(errorCount);
                            }
                        }
                        Log.i(logTag, "onTouchEvent: 终点错误");
                    }
                }
                // Adding and then undoing at once clears the bitmap again. Raw strokes show only
                // while the finger is down, and accepted ones appear through renderedPaths. A
                // signature keeps its strokes.
                drawnPaths.add(currentDrawPath);
                if (wordPathData != null) {
                    undo();
                }
                // Cleared so onDraw stops drawing the live stroke.
                currentStrokePath = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    public void setBgColor(@ColorInt int bgColor) {
        this.bgColor = bgColor;
    }

    public void setCallback(CommitCallback callback) {
        this.callback = callback;
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    /**
     * Mode 6 disables drawing and starts a chained demo from currentIndex; modes 7 and 8 only set
     * visibility, drawing and error limit. Other values are stored with no side effects.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 6: {
                // 看
                setShowBg(true);
                setCanDraw(false);
                animateStroke(true);
                break;
            }
            case 7: {
                // 写
                setShowBg(true);
                setCanDraw(true);
                maxErrors = 0;
                break;
            }
            case 8: {
                // 听
                setShowBg(false);
                setCanDraw(true);
                maxErrors = 2;
                break;
            }
            default:
                break;
        }
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        initPaints();
    }

    public void setPaintWidth(int paintWidth) {
        if (paintWidth <= 0) {
            paintWidth = 10;
        }
        this.paintWidth = paintWidth;
        initPaints();
    }

    public void setShowBg(boolean show) {
        showBg = show;
        postInvalidate();
    }

    /**
     * Resets the demo to stroke 0 but starts no animator; false stops a chain at its next end and
     * hides the tail.
     */
    public void setStartAnim(boolean animating) {
        this.animating = animating;
        this.currentIndex = 0;
    }

    /**
     * Over 250 ms fadeProgress falls from 1 to 0 and renderedPaths[index] is rebuilt each frame,
     * so the shape slides from the user's start point onto the target. It reads offsetX and
     * offsetY live each frame.
     */
    public void fadeOut(int index) {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        fadeAnimator = animator;
        // 设置动画持续时间
        animator.setDuration(250);
        // 设置插值器，让动画变得更平滑
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        // 添加动画监听器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 更新动画进度
                fadeProgress = (float) animation.getAnimatedValue();
                buildTargetPath(index);
                // 刷新视图以显示动画
                invalidate();
            }
        });

        // 开始动画
        animator.start();
    }

    /**
     * Moves the last raw stroke to undonePaths and redraws the others onto a fresh bitmap; does
     * nothing when none remain.
     */
    public void undo() {
        if (drawnPaths != null && drawnPaths.size() > 0) {
            DrawPath lastPath = drawnPaths.get(drawnPaths.size() - 1);
            undonePaths.add(lastPath);
            drawnPaths.remove(drawnPaths.size() - 1);
            initBitmap();
            if (drawnPaths != null && drawnPaths.size() > 0) {
                for (DrawPath drawnPath : drawnPaths) {
                    bitmapCanvas.drawPath(drawnPath.path, drawnPath.paint);
                }
            }
            invalidate();
        }
    }

    /**
     * Converts one data entry to pixels: MoveTo, QuadraticCurveTo and LineTo points are scaled by
     * viewWidth, minus offset × fadeProgress. Other types are skipped. The result replaces
     * renderedPaths[index] if it exists, or is appended.
     */
    public final Path buildTargetPath(int index) {
        Path targetPath = new Path();
        for (int j = 0; j < wordPathData.getData().get(index).getGraphics().size(); j++) {
            WordPathData.DataBean.GraphicsBean graphicsBean = wordPathData.getData().get(index).getGraphics().get(j);
            if ("MoveTo".equals(graphicsBean.getType())) {
                targetPath.moveTo(((float) (graphicsBean.getX() * viewWidth)) - offsetX * fadeProgress,
                        ((float) (graphicsBean.getY() * viewWidth)) - offsetY * fadeProgress);
            } else if ("QuadraticCurveTo".equals(graphicsBean.getType())) {
                targetPath.quadTo(((float) (graphicsBean.getCpx() * viewWidth)) - offsetX * fadeProgress,
                        ((float) (graphicsBean.getCpy() * viewWidth)) - offsetY * fadeProgress,
                        ((float) (graphicsBean.getX() * viewWidth)) - offsetX * fadeProgress, ((float) (graphicsBean.getY() * viewWidth)) - offsetY * fadeProgress);
            } else if ("LineTo".equals(graphicsBean.getType())) {
                targetPath.lineTo(((float) (graphicsBean.getX() * viewWidth)) - offsetX * fadeProgress,
                        ((float) (graphicsBean.getY() * viewWidth)) - offsetY * fadeProgress);
            }
        }
        if (renderedPaths.size() > index) {
            renderedPaths.set(index, targetPath);
        } else {
            renderedPaths.add(targetPath);
        }
        return targetPath;
    }

    public interface CommitCallback {
        /**
         * 笔画书写正确回调
         *
         * @param userStrokeNum 用户当前书写正确的笔画序号，从0开始
         */
        void onStrokeCommitted(int userStrokeNum);

        /**
         * 书写错误次数达到限制次数
         *
         * @param userMistakeNum 用户当前书写错误次数
         */
        void onMistakeLimit(int userMistakeNum);
    }

    /**
     * Pairs a raw stroke with the paint undo redraws it with.
     */
    public class DrawPath {
        public Path path;
        public Paint paint;
    }
}
