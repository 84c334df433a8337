/*
 * Draws a pitch-practice staff that scrolls with a MediaPlayer. Target notes move left past a
 * fixed cursor as playback advances. An icon at the cursor follows the frequency that callers feed
 * in through setCurrentFrequency. Whenever playback is inside a target note and the frequency is
 * within 3 of that note's number, onDraw appends a user note, which is drawn in red over the grey
 * targets. Callers set the player, exercise, notes and listener and then call start. From then on
 * onDraw reschedules itself every 20 ms until the position reaches the exercise end time, which
 * marks the view stopped and calls the completion listener.
 */
package com.ixtenex.client.ui.practice.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import com.client.ytkorean.library_base.utils.DateFormatUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.ixtenex.client.R;
import com.ixtenex.client.midisheetmusic.MidiNote;
import com.ixtenex.client.module.practice.ExerciseBean;
import com.ixtenex.client.widgets.radarview.util.RotateUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils2;

/**
 * 类 描  述：音准练习
 */
public class IntonationPracticeView extends View {
    /**
     * Assigned in onSizeChanged. Staff lines and the progress bar span this width, so it is 0
     * before the first layout.
     */
    public int viewWidth;
    /**
     * Equals the sixth staff line. The progress bar is drawn at this same y.
     */
    public float staffBottom;
    public int noteStroke;
    public Paint linePaint;
    public List<MidiNote> targetNotes;//数据集合
    public List<MidiNote> userNotes;//数据集合
    public int staffTop;//五线谱起始高度
    public int lineSpacing;//线间距
    /**
     * The fixed x at which the current playback position sits. A note at time t is drawn at
     * cursorX + t/5 minus position/5.
     */
    public int cursorX;//原点X
    public float dotSize;//线宽
    public MediaPlayer player;
    /**
     * Typed with RhythmPracticeView's listener interface, not the empty interface nested in this
     * class.
     */
    public RhythmPracticeView.CompletionListener completionListener;
    public LinearGradient gradient;
    public Paint gradientPaint, iconPaint;
    public Bitmap icon;
    public int[] iconSize;
    public Paint textPaint;
    public RectF iconBounds;
    /**
     * Redraws continue only while isPlaying is true and isStopped is false. No method in this
     * class sets isPlaying back to false.
     */
    public boolean isPlaying = false;
    public boolean isStopped = false;
    /**
     * Compared directly with MidiNote numbers and mapped by frequencyToY, so callers must supply
     * it on the same scale as note numbers.
     */
    public float currentFrequency;
    public ExerciseBean.DataBean exercise;

    public IntonationPracticeView(Context context) {
        this(context, null);
        init();
    }

    public IntonationPracticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public IntonationPracticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        noteStroke = DensityUtil.dip2px(getContext(), 7);
        staffTop = DensityUtil.dip2px(getContext(), 12);
        lineSpacing = DensityUtil.dip2px(getContext(), 36);
        cursorX = DensityUtil.dip2px(getContext(), 100);
        dotSize = DensityUtil.dip2px(getContext(), 6);
        // With 12 dp top and 36 dp spacing, the bottom line lies 192 dp down, counted before
        // conversion to px.
        staffBottom = staffTop + lineSpacing * 5;

        targetNotes = new ArrayList<>();
        userNotes = new ArrayList<>();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#ffffff"));
        linePaint = StringUtils2.createPaintWithTextSize(textPaint, DensityUtil.sp2px(getContext(), 9));
        linePaint.setAntiAlias(true);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true); // 设置抗锯齿
        // The gradient runs along the same vertical segment that onDraw strokes at x = dotSize/2,
        // from blue at the top through pink to red at the bottom. CLAMP holds the end colours
        // beyond that segment.
        gradient = new LinearGradient(dotSize / 2, staffTop + dotSize, dotSize / 2, staffBottom - dotSize,
                new int[]{Color.parseColor("#3e65f9"), Color.parseColor("#e00f9d"), Color.parseColor("#ff546b")},
                new float[]{0f, 0.5f, 1f}  // 颜色位置
                , Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);
        gradientPaint.setStrokeWidth(dotSize);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.FILL);

        icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_yangtuo);
        // onDraw reads the result as {width, height} when it sizes the icon's bounds.
        iconSize = RotateUtil.scaleToSize(icon.getWidth(), icon.getHeight(), DensityUtil.dip2px(getContext(), 22));
        iconBounds = new RectF();
    }

    public void clearUserNotes() {
        this.userNotes.clear();
    }

    public void start() {
        this.isPlaying = true;
        this.isStopped = false;
        invalidate();
    }

    public void markFinished() {
        this.isStopped = true;
    }

    public List<MidiNote> getUerDataList() {
        return userNotes;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the bitmap's pixels when the view leaves the window. The icon can be drawn again
        // only after init runs again.
        icon.recycle();
        icon = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            //绘制6条线
            this.linePaint.setColor(Color.parseColor("#26eeeeee"));
            this.linePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
            // Lines i = 0..5 sit at staffTop + i·lineSpacing, so the last one coincides with
            // staffBottom.
            for (int i = 0; i < 6; i++) {
                canvas.drawLine(0, staffTop + lineSpacing * i,
                        viewWidth,
                        staffTop + lineSpacing * i,
                        linePaint);
            }
            //绘制原点线
            canvas.drawLine(cursorX, staffTop, cursorX, staffBottom, linePaint);
            // Without a player, only the empty staff and the cursor line are drawn. The finally
            // block still reschedules if the view is playing.
            if (player == null) {
                return;
            }
            // The offset is −position/5 while playing and 0 otherwise. Example: at 2000 ms, a note
            // starting at 2500 ms starts at cursorX + 500 − 400 = cursorX + 100 px.
            float bufferOffset = -getTranslateX();
            float playbackTime = player.getCurrentPosition();

            //唱过以后变成红色线
            boolean isFirst = false;
            if (this.targetNotes.size() > 0) {
                this.linePaint.setColor(Color.parseColor("#999999"));
                this.linePaint.setStyle(Paint.Style.STROKE);
                this.linePaint.setStrokeCap(Paint.Cap.ROUND);
                this.linePaint.setStrokeWidth(noteStroke);
                for (int i = 0; i < this.targetNotes.size(); i++) {
                    MidiNote mb = this.targetNotes.get(i);
                    float startX = cursorX + mb.getStartTime() / 5f + bufferOffset;
                    // Pulling the end back by the stroke width keeps the round caps of
                    // neighbouring notes from touching.
                    float stopX = cursorX + mb.getEndTime() / 5f + bufferOffset - noteStroke;
                    float y = frequencyToY(mb.getNumber());

                    // isFirst allows at most one recorded note per frame. The tolerance is in
                    // note-number units: against note 60, a frequency of 62.5 matches and 63.5
                    // does not.
                    if (!isFirst && playbackTime >= mb.getStartTime() && playbackTime <= mb.getEndTime() && Math.abs(mb.getNumber() - currentFrequency) <= 3) {
                        // The recorded note is built from the current position and the target
                        // note's number, not the sung frequency. Frames that keep matching
                        // therefore leave a trail of notes about 20 ms apart.
                        userNotes.add(new MidiNote((int) playbackTime, 0, mb.getNumber(), 20));
                        isFirst = true;
                    }
                    canvas.drawLine(startX, y, stopX, y, linePaint);
                }
            }

            //红色音
            if (this.userNotes.size() > 0) {
                this.linePaint.setColor(Color.parseColor("#ff485a"));
                this.linePaint.setStyle(Paint.Style.STROKE);
                this.linePaint.setStrokeCap(Paint.Cap.ROUND);
                this.linePaint.setStrokeWidth(noteStroke);
                for (int i = 0; i < this.userNotes.size(); i++) {
                    MidiNote mb = this.userNotes.get(i);
                    float startX = cursorX + mb.getStartTime() / 5f + bufferOffset;
                    float stopX = cursorX + mb.getEndTime() / 5f + bufferOffset - noteStroke;
                    float y = frequencyToY(mb.getNumber());
                    canvas.drawLine(startX, y, stopX, y, linePaint);
                }
            }
            // frequencyToY clamps this value, so the icon never leaves the staff band.
            float y = frequencyToY(currentFrequency);

            iconBounds.left = cursorX - iconSize[0] / 2.0f;
            iconBounds.right = cursorX + iconSize[0] / 2.0f;
            iconBounds.top = y - iconSize[1] / 2.0f;
            iconBounds.bottom = y + iconSize[1] / 2.0f;
            // Draw the icon
            canvas.drawBitmap(icon, null, iconBounds, iconPaint);

            //进度条绘制
            this.linePaint.setColor(Color.parseColor("#ff4e64"));
            this.linePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
            float progressY = staffTop + lineSpacing * 5;
            // playbackTime is a float, so this division keeps the fraction. Example: 30 s into 120
            // s on a 1080 px view gives 270 px.
            float progressEnd = viewWidth * (playbackTime / player.getDuration());
            canvas.drawLine(0, progressY, progressEnd, progressY, linePaint);

            //时间绘制
            String time = DateFormatUtils.date2Str(((long) playbackTime), "mm:ss").concat("/").concat(DateFormatUtils.date2Str(player.getDuration(), "mm:ss"));
            this.linePaint.setColor(Color.parseColor("#000000"));
            this.linePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 15));
            this.linePaint.setStrokeCap(Paint.Cap.ROUND);
            // The time label is right-aligned to the end of the progress bar. If it would start
            // left of 0, it is pinned at 0, and the black backing stroke is widened to the text
            // width.
            float startX = progressEnd - textPaint.measureText(time);
            if (startX < 0) {
                startX = 0;
                progressEnd = textPaint.measureText(time);
            }
            // The 15 dp black round stroke forms a pill behind the white label text.
            canvas.drawLine(startX, progressY, progressEnd, progressY, linePaint);
            canvas.drawText(time, startX, progressY + DensityUtil.dip2px(getContext(), 3), textPaint);
            //  Draw the gradient line.
            canvas.drawLine(dotSize / 2, staffTop + dotSize, dotSize / 2, staffBottom - dotSize, gradientPaint);

            //End event callback
            if (player != null && player.getCurrentPosition() >= exercise.getEndTime()) {
                markFinished();

                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the finally block still keeps the redraw
            // loop running.
            e.printStackTrace();
        } finally {
            if (isPlaying && !isStopped) {
                // A 20 ms delay gives about 50 frames per second while playing.
                postInvalidateDelayed(20);
            }
        }
    }

    /**
     * 获取偏移量
     */
    private float getTranslateX() {
        // When the view is not playing, nothing is shifted, and notes sit at cursorX + time/5.
        float translateX = (player != null && isPlaying)
                ? player.getCurrentPosition() / 5f
                : 0;
        return translateX;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCompletionListener(RhythmPracticeView.CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * 设置当前频率
     */
    public void setCurrentFrequency(float currentFrequency) {
        this.currentFrequency = currentFrequency;
    }

    /**
     * 加载数据
     */
    public void setDataList(List<MidiNote> dataList) {
        // A null list leaves the current targets in place. Otherwise the entries are copied into
        // this view's own list, replacing the old ones.
        if (dataList == null) {
            return;
        }
        this.targetNotes.clear();
        this.targetNotes.addAll(dataList);
    }

    public void setExerciseBean(ExerciseBean.DataBean exerciseBean) {
        // A null exercise is ignored, and any earlier exercise is kept.
        if (exerciseBean == null) {
            return;
        }
        this.exercise = exerciseBean;
    }

    /**
     * 绑定连动播放
     */
    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    /**
     * 根据频率计算Y轴位置（频率值越高越在上方）
     */
    public final float frequencyToY(float frequency) {
        // 将频率映射到Y坐标
        float position = (staffBottom - (frequency - 31) * (staffBottom / 62));
        if (position > staffBottom) {
            position = staffBottom;
        }
        if (position < staffTop) {
            position = staffTop;
        }
        return position;
    }

    public interface CompletionListener {
    }
}
