/*
 * Draws a horizontally scrolling practice track. Note bars and red hit dots are placed at their
 * time in milliseconds divided by 5, then shifted left by the player's current position divided by
 * 5, so whatever is at the current playback time sits on a fixed vertical line at half the screen
 * width. Callers supply notes, the exercise and a MediaPlayer, then call startPlayback, after
 * which onDraw re-posts itself every 20 ms while playing and not finished. When the player
 * position reaches the exercise end time, the view marks itself finished, which stops the redraw
 * loop, and notifies the CompletionListener.
 */
package com.ixtenex.client.ui.practice.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.ixtenex.client.midisheetmusic.MidiNote;
import com.ixtenex.client.module.practice.ExerciseBean;
import com.ixtenex.client.module.practice.RhythmPointBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 节奏、演唱练习控件
 * 说明：传递时间的时候均为ms
 */
public class RhythmPracticeView extends View{
    /**
     * Log tag, the simple class name.
     */
    public final String tag = RhythmPracticeView.class.getSimpleName();
    /**
     * 音符数据
     */
    public List<MidiNote> notes;
    /**
     * 节奏点的集合
     */
    public ArrayList<RhythmPointBean> rhythmPoints;
    /**
     * 红点的集合
     */
    public ArrayList<RhythmPointBean> redPoints;
    public Paint notePaint;
    public Paint dotPaint;
    /**
     * Paint for the centre line; it gets its gradient shader only in onSizeChanged, so it has none
     * before the first layout.
     */
    public Paint fadePaint;
    public LinearGradient gradient; //中线的渐变色
    public MediaPlayer player;
    /**
     * Set only in onSizeChanged; it is 0 before layout, which puts the centre line and every bar
     * at y 0.
     */
    public float viewHeight;    //view的高度
    /**
     * Taken from the screen width rather than the view's own width.
     */
    public int centerX; //居中线 x位置
    /**
     * Bar thickness in px (7 dp); onDraw also subtracts it from each bar's end.
     */
    public int noteStrokeWidth;
    public float dotRadius;
    public boolean playing; //boolean标记 是否正在播放
    /**
     * Set once the player reaches the exercise end; it stops the redraw loop in onDraw even though
     * playing stays true.
     */
    public boolean finished;
    public ExerciseBean.DataBean exercise;

    // 播放完成回调
    public interface CompletionListener {
        void onCompletion();
    }

    public CompletionListener completionListener;

    public RhythmPracticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public RhythmPracticeView(Context context) {
        this(context, null);
        init();
    }

    public RhythmPracticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        notes = new ArrayList<>();
        redPoints = new ArrayList<>();
        rhythmPoints = new ArrayList<>();
        notePaint = new Paint();
        notePaint.setAntiAlias(true);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 5));
        fadePaint = new Paint();
        fadePaint.setAntiAlias(true);
        noteStrokeWidth = DensityUtil.dip2px(getContext(), 7);
        DensityUtil.dip2px(getContext(), 1);
        dotRadius = DensityUtil.dip2px(getContext(), 3);
        centerX = DensityUtil.getScreenWidth(getContext()) / 2;
    }

    /**
     * 清空划过的点
     */
    public void clearRedPoints() {
        this.redPoints.clear();
    }

    /**
     * The track only scrolls once a player is set; the invalidate starts the 20 ms redraw loop in
     * onDraw.
     */
    public void startPlayback() {
        this.playing = true;
        this.finished = false;
        invalidate();
    }

    public void markFinished() {
        this.finished = true;
    }

    //获取划过的点
    public ArrayList<RhythmPointBean> getRedPointList() {
        return this.redPoints;
    }

    /**
     * 添加红点
     */
    public void addRedPoint(RhythmPointBean point) {
        // Points that arrive while not playing are dropped, so hits before startPlayback are never
        // drawn.
        if (!playing) {
            return;
        }
        LogUtil.d(tag, "addRhythmPoint:" + point.getTime());
        redPoints.add(point);
    }


    //获取当前演唱实时x 偏移量
    private float getTranslateX() {
        // Pixels scrolled so far at 5 ms of playback per pixel, e.g. 2500 ms gives 500 px; 0 when
        // not playing or without a player.
        return this.playing
                && player != null ? player.getCurrentPosition() / 5f : 0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            //绘制居全屏的中心线
            canvas.drawLine(centerX, 0, centerX, viewHeight, fadePaint); //画 中线的渐变线
            float transx = -getTranslateX();
            // With no player the position is 0.
            int position = player != null ? player.getCurrentPosition() : 0;
            dotPaint.setColor(Color.parseColor("#5fee9c")); //默认颜色
            // Only this second colour takes effect, so every dot is drawn in it.
            dotPaint.setColor(Color.parseColor("#ff485a"));
            //绘制红点
            if (this.redPoints.size() > 0) {
                for (int i = 0; i < redPoints.size(); i++) {
                    // Dots sit at the top edge (y = dotRadius). Example: centerX 540, dotRadius 9,
                    // a point at 3000 ms and playback at 2000 ms give 600 + 9 - 400 + 540 = 749.
                    float cx = redPoints.get(i).getTime() / 5f + dotRadius + transx + centerX;
                    LogUtil.d(tag,"cx:"+cx+"i: " + i);
                    canvas.drawCircle(cx, dotRadius, dotRadius, dotPaint);
                }
            }

            if (this.notes.size() > 0) {
                notePaint.setStyle(Paint.Style.STROKE);
                notePaint.setStrokeCap(Paint.Cap.ROUND);
                notePaint.setStrokeWidth(noteStrokeWidth); //绘制音符 直线的粗细
                for (int i = 0; i < notes.size(); i++) {
                    MidiNote note = notes.get(i);
                    // rightx comes from the start time and leftx from the end time, so each bar
                    // runs from start to end.
                    float rightx = note.getStartTime() / 5f + centerX + transx;
                    float leftx = note.getEndTime() / 5f + centerX + transx;

                    // Pulls the end back by one stroke width, offsetting the round cap that
                    // extends past each end.
                    leftx -= noteStrokeWidth;
                    // Pitch to height: number 31 maps to the bottom edge and each step up rises
                    // viewHeight/62, e.g. viewHeight 620 and number 60 give 620 - 10 * 29 = 330.
                    float y = viewHeight - viewHeight / 62 * (note.getNumber() - 31);
                    notePaint.setColor(Color.parseColor("#999999"));
                    canvas.drawLine(rightx, y, leftx, y, notePaint);

                    // Once a note's start reaches the centre line, a red overlay is drawn from the
                    // start to the centre line, or to the end if that has already passed it.
                    if (rightx <= centerX) {
                        notePaint.setColor(Color.parseColor("#ff485a"));
                        canvas.drawLine(rightx, y, leftx >= centerX ? centerX : leftx, y,
                                notePaint);
                    }
                }
            }

            // Checked on every frame; after markFinished, the finally block stops scheduling
            // further frames.
            if (exercise != null && player != null && player.getCurrentPosition() >= exercise.getEndTime()) {
                markFinished();
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Re-posting in finally keeps the loop running even when a draw step throws.
            if (this.playing && !finished) {
                postInvalidateDelayed(20);
            }
        }


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rebuilds the vertical gradient for the new height: transparent at both ends, opaque
        // white in the middle, clamped beyond.
        viewHeight = h;
        gradient = new LinearGradient(centerX, 0, centerX, viewHeight,
                new int[]{Color.parseColor("#00ffffff"), Color.parseColor("#ffffff"),
                        Color.parseColor("#00ffffff")}, new float[]{0, 0.5f, 1},
                Shader.TileMode.CLAMP);
        fadePaint.setShader(gradient);
        super.onSizeChanged(w, h, oldw, oldh);

    }

    public void setCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    public void setDataList(List<MidiNote> notes) {
        // Copies the given notes into the view's own list; null leaves the current notes
        // untouched.
        if (notes == null) {
            return;
        }
        this.notes.clear();
        this.notes.addAll(notes);
    }

    public void setExerciseBean(ExerciseBean.DataBean bean) {
        if (bean == null) {
            return;
        }
        this.exercise = bean;
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
        // Skipped when the rhythm length is 0 or less, so the division below never uses a zero
        // divisor; the bar count is (duration - onset time) / rhythm length, rounded half up to an
        // int through BigDecimal.
        if (exercise != null && exercise.getRhythmLength() > 0) {
            BigDecimal bd = new BigDecimal(String.valueOf(
                    //节奏的小节总数= （媒体播放时长 - 启动时长） / 每小节的时长
                    (player.getDuration() - exercise.getOnsetTime()) / exercise.getRhythmLength()));
            //四舍五入
            bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
            //转变为int
            int restBars = bd.intValue();
        }
    }

    public void setRhythmPointList(List<RhythmPointBean> data) {
        if (data == null) {
            return;
        }
        // Replaces the stored points with a copy of the given ones; null is ignored.
        this.rhythmPoints.clear();
        this.rhythmPoints.addAll(data);
    }
}
