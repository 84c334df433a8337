/*
 * Draws one row of rhythm-practice results from a SummaryBean. Grey bars show the target notes
 * labelled with their names, red ticks mark the user's hits, and a green marker at leftOffset
 * appears when the summary's point flag is set. setDataList copies the summary's lists, derives
 * timeScale from the rhythm length and the screen width, and triggers a redraw. Nothing is drawn
 * until a summary is set. Along x, a time maps to (time − pointTime)/timeScale past leftOffset.
 * Along y, note numbers 31..93 map linearly from graphHeight above the bottom edge up to
 * graphHeight below the top edge.
 */
package com.ixtenex.client.ui.practice.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.ixtenex.client.midisheetmusic.MidiNote;
import com.ixtenex.client.module.practice.RhythmPointBean;
import com.ixtenex.client.module.practice.SummaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 描  述：节奏练习
 */
public class RhythmPracticeItemView extends View {
    public Paint linePaint, dotPaint, labelPaint;//画笔
    public List<MidiNote> targetNotes;//数据集合
    public List<RhythmPointBean> userPoints;//数据集合
    public float viewHeight;//画布高度
    /**
     * Milliseconds per pixel. Drawing divides times by it, and setDataList replaces the default of
     * 6.
     */
    public float timeScale = 6;//时间比例
    public int noteStroke;
    public int graphHeight;//标记图高度
    public float dotRadius;//标记点半径
    public int leftOffset;//x轴左边的偏移量
    public SummaryBean summary;//结果

    public RhythmPracticeItemView(Context context) {
        this(context, null);
        init();
    }

    public RhythmPracticeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public RhythmPracticeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        targetNotes = new ArrayList<>();
        userPoints = new ArrayList<>();
        //绘制画笔，遍历线对象绘制
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);//抗锯齿
        //绘制画笔，遍历点对象绘制
        this.dotPaint = new Paint();
        this.dotPaint.setAntiAlias(true);
        this.dotPaint.setStyle(Paint.Style.FILL);//填充内部
        this.dotPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 6));//设置线宽=点大小
        //绘制画笔，遍历点文本对象绘制
        this.labelPaint = new Paint();
        this.labelPaint.setAntiAlias(true);//抗锯齿
        this.labelPaint.setTextSize(DensityUtil.sp2px(getContext(), 12));
        this.labelPaint.setColor(Color.parseColor("#ffffff"));

        noteStroke = DensityUtil.dip2px(getContext(), 7);
        graphHeight = DensityUtil.dip2px(getContext(), 18);
        dotRadius = DensityUtil.dip2px(getContext(), 3);
        leftOffset = DensityUtil.dip2px(getContext(), 30);//偏移量
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.summary == null) {
            return;
        }
        //绘制目标节奏线
        if (this.targetNotes.size() > 0) {
            // Together with the next line this reduces to −pointTime/timeScale. Example: with
            // timeScale 6 and pointTime 1200, a note starting at 1500 is drawn 50 px right of
            // leftOffset.
            float offset = -this.targetNotes.get(0).getStartTime() / timeScale;//首个偏移量
            offset += (this.targetNotes.get(0).getStartTime() - summary.getPointTime()) / timeScale;
            this.linePaint.setStyle(Paint.Style.STROKE);
            this.linePaint.setStrokeCap(Paint.Cap.ROUND);
            this.linePaint.setStrokeWidth(noteStroke);
            for (int i = 0; i < this.targetNotes.size(); i++) {
                MidiNote mb = this.targetNotes.get(i);
                float startX = leftOffset + mb.getStartTime() / timeScale + offset;
                float stopX = leftOffset + mb.getEndTime() / timeScale + offset;
                // Shortening each bar by the stroke width keeps the round caps of adjacent notes
                // apart.
                stopX -= noteStroke;//保证线不重合
                // Check the ends of the range: number 31 gives viewHeight − graphHeight, and 93
                // gives graphHeight.
                float y = this.viewHeight - graphHeight - (this.viewHeight - graphHeight * 2) / 62 * (mb.getNumber() - 31);//倒过来绘制
                this.linePaint.setColor(Color.parseColor("#999999"));
                canvas.drawLine(startX, y, stopX, y, linePaint);
                String text = mb.getNoteName();
                // The note name is centred over its bar, with its baseline one stroke width above
                // the line.
                canvas.drawText(text, stopX - (stopX - startX) / 2f - labelPaint.measureText(text) / 2f, y - (noteStroke), labelPaint);

            }
            //唱出来的点
            if (this.userPoints.size() > 0) {
                this.dotPaint.setColor(Color.parseColor("#ff485a"));
                for (int j = 0; j < this.userPoints.size(); j++) {
                    RhythmPointBean point = this.userPoints.get(j);
                    float x = point.getTime() / timeScale + leftOffset + offset;
                    canvas.drawLine(x, 0, x, graphHeight, this.dotPaint);
                    canvas.drawCircle(x, graphHeight, dotRadius, dotPaint);
                }
            }
        }
        //绘制正确点
        if (summary.isPoint()) {
            this.dotPaint.setColor(Color.parseColor("#5fee9c"));
            // The green marker sits at leftOffset, which is where pointTime lands, and runs from
            // the bottom edge up graphHeight.
            canvas.drawLine(leftOffset, viewHeight - graphHeight, leftOffset, viewHeight, this.dotPaint);
            canvas.drawCircle(leftOffset, viewHeight - graphHeight, dotRadius, dotPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stored for the y mapping, so it is 0 until the first layout.
        this.viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 加载数据
     */
    public void setDataList(SummaryBean summary) {
        if (summary == null) {
            return;
        }
        this.summary = summary;
        // A null list in the summary leaves the previous contents of the matching list untouched.
        if (this.summary.getDataList() != null) {
            this.targetNotes.clear();
            this.targetNotes.addAll(this.summary.getDataList());
        }
        if (this.summary.getUserDataList() != null) {
            this.userPoints.clear();
            this.userPoints.addAll(this.summary.getUserDataList());
        }
        // Makes the whole rhythm span the screen width minus 100 dp. Example: with a length of
        // 7800 on a 1080 px screen, where 100 dp is 300 px, timeScale becomes 7800/780 = 10.
        timeScale = this.summary.getRhythmLength() / (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 100));
        invalidate();
    }
}
