/*
 * Draws a scrolling pitch chart for intonation practice. It shows six guide lines and a fixed
 * vertical line at cursorX. The first MIDI track's target notes appear as bars, matched user notes
 * as red bars, and a triangle cursor marks the current pitch. A progress line with elapsed and
 * total time runs along the bottom. Horizontal position comes from MediaPlayer time, one pixel per
 * 5 ms, scrolled so the current moment sits on cursorX. setData, setPlayer and setCurrentFrequency
 * supply the input. While isPlaying is true and isPaused is false, onDraw redraws every 20 ms, and
 * each frame may append one matched note to userNotes.
 */
package com.ixtenex.client.ui.evaluating.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import com.client.ytkorean.library_base.utils.DateFormatUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.ixtenex.client.midisheetmusic.MidiFile;
import com.ixtenex.client.midisheetmusic.MidiNote;
import com.ixtenex.client.midisheetmusic.MidiTrack;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils2;

public class IntonationEvaluationView extends View {

    public int noteStrokeWidth;
    public int topMargin;
    public int lineSpacing;
    public int cursorX;
    public float baseY;
    public Paint textPaint;
    public Paint linePaint;
    public Paint gradientPaint;
    public Path cursorPath;
    public Paint cursorPaint;

    public int viewWidth;
    public LinearGradient gradient;
    public float lineWidth;

    /**
     * 游标的宽
     */
    public int cursorWidth;
    /**
     * 游标的高
     */
    public int cursorHeight;

    public boolean isPlaying;
    public boolean isPaused;
    public MediaPlayer player;
    public List<MidiNote> midiNotes;
    public List<MidiNote> userNotes;
    /**
     * Divisor from the MIDI file that turns note start and end times into the playback clock
     * compared with getCurrentPosition.
     */
    public float timeScale;

    public IntonationEvaluationView(Context context) {
        this(context, null);
        init();
    }

    public IntonationEvaluationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public IntonationEvaluationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public final void init() {
        cursorPath = new Path();
        midiNotes = new ArrayList<>();
        userNotes = new ArrayList<>();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#434343"));
        linePaint = StringUtils2.createPaintWithTextSize(textPaint, DensityUtil.sp2px(getContext(), 12.0F));
        linePaint.setAntiAlias(true);
        noteStrokeWidth = DensityUtil.dip2px(getContext(), 7);
        topMargin = DensityUtil.dip2px(getContext(), 5);
        lineSpacing = DensityUtil.dip2px(getContext(), 36);
        cursorX = DensityUtil.dip2px(getContext(), 100);
        lineWidth = DensityUtil.dip2px(getContext(), 6);
        cursorWidth = DensityUtil.dip2px(getContext(), 11);
        cursorHeight = DensityUtil.dip2px(getContext(), 12);

        // baseY is the lowest guide line (index 5); with topMargin 5 dp and lineSpacing 36 dp it
        // lies 185 dp down.
        baseY = topMargin + 5 * lineSpacing;
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        // The gradient spans from the origin to near (cursorX, baseY) and colours the thick bar
        // that onDraw draws along the left edge.
        gradient = new LinearGradient(0.0F, 0.0F, cursorX + lineWidth, baseY - lineWidth, new int[]{Color.parseColor("#cd02ae"),
                Color.parseColor("#ff3b2c"),
                Color.parseColor("#fb6438"),
                Color.parseColor("#f68f43"),
                Color.parseColor("#fcf038")},
                new float[]{0F, 0.34F, 0.5F, 0.66F, 1F}, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);
        gradientPaint.setStrokeWidth(lineWidth);
        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStyle(Paint.Style.FILL);
        cursorPaint.setColor(Color.BLACK);
    }

    public List<MidiNote> getUerDataList() {
        return userNotes;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(Color.parseColor("#e5e5e5"));
        linePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        int line = 0;

        for (; line < 6; ++line) {
            float y = (float) (topMargin + line * lineSpacing);
            canvas.drawLine(0.0F, y, (float) viewWidth, y, linePaint);
        }

        canvas.drawLine((float) cursorX, (float) topMargin, (float) cursorX, baseY, linePaint);
        // Without a player, only the grid and the cursor line are drawn and this frame schedules
        // no redraw.
        if (player == null) {
            return;
        }
        float currentPosition = player.getCurrentPosition();
        // x is minus the scroll offset, so a note starting at the current time lands on cursorX.
        // For example, at 1000 ms x is -200, and a note at 1000 maps to 1000/5 + cursorX - 200 =
        // cursorX.
        float x = -getTranslateX();
        if (midiNotes.size() > 0) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            linePaint.setStrokeWidth(noteStrokeWidth);

            int found = 0;
            for (int i = 0; i < midiNotes.size(); i++) {
                MidiNote note = midiNotes.get(i);
                float startX = note.getStartTime() / timeScale / 5 + cursorX + x;
                float endX = note.getEndTime() / timeScale / 5 + cursorX + x - noteStrokeWidth;
                // Pitch maps linearly: number 31 sits on baseY and each step rises baseY/62, so 93
                // reaches y = 0. Note bars are not clamped.
                float startY = baseY - baseY / 62 * (note.getNumber() - 31);
                // record at most one matched note per frame
                if (found == 0 && currentPosition >= (note.getStartTime() / timeScale)
                        && currentPosition <= (note.getEndTime() / timeScale)
                        && Math.abs(note.getNumber() - currentFrequency) <= 3) {
                    // The stored note takes the current position and the target's number, not the
                    // sung pitch, so its red bar lands on the target's row.
                    userNotes.add(new MidiNote((int) currentPosition, 0, note.getNumber(), 20));
                    // found allows one match per frame; later notes that also match are still
                    // drawn but not recorded.
                    found = 1;
                }
                canvas.drawLine(startX, startY, endX, startY, linePaint);
            }
        }

        // User notes divide by 5 without timeScale because their start is already playback time.
        if (userNotes.size() > 0) {
            linePaint.setColor(Color.parseColor("#ff485a"));
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            linePaint.setStrokeWidth(noteStrokeWidth);
            for (int i = 0; i < userNotes.size(); i++) {
                MidiNote note = userNotes.get(i);
                float startX = note.getStartTime() / 5.0F + cursorX + x;
                float endX = note.getEndTime() / 5.0F + cursorX + x - noteStrokeWidth;
                float startY = baseY - baseY / 62 * (note.getNumber() - 31);
                canvas.drawLine(startX, startY, endX, startY, linePaint);
            }
        }

        linePaint.setColor(Color.parseColor("#ff4e64"));
        linePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        float dd = topMargin + 5 * lineSpacing;
        int duration = player.getDuration();
        // Progress width is currentPosition / duration of viewWidth; at 30 s of 120 s it draws a
        // quarter of the width.
        canvas.drawLine(0, dd, currentPosition / duration * viewWidth, dd, linePaint);
        String timeStr = DateFormatUtils.date2Str((long) currentPosition, "mm:ss")
                .concat("/")
                .concat(DateFormatUtils.date2Str(duration, "mm:ss"));
        canvas.drawText(timeStr, viewWidth - textPaint.measureText(timeStr) - DensityUtil.dip2px(getContext(), 16)
                , baseY + DensityUtil.dip2px(getContext(), 16), textPaint);

        cursorPath.reset();

        // Uses the same mapping as the notes but clamps to the range topMargin to baseY. The
        // default frequency 0 gives 1.5 × baseY, which is clamped to baseY.
        float y = baseY - (baseY / 62) * (currentFrequency - 31);
        if (y > baseY) {
            y = baseY;
        }
        if (y < topMargin) {
            y = topMargin;
        }
        // A right-pointing triangle with its tip at (cursorX, y), cursorWidth wide and
        // cursorHeight tall.
        cursorPath.moveTo(cursorX - cursorWidth, y - cursorHeight / 2f);
        cursorPath.lineTo(cursorX, y);
        cursorPath.lineTo(cursorX - cursorWidth, y + cursorHeight / 2f);
        cursorPath.close();

        canvas.drawPath(cursorPath, cursorPaint);
        float lineX = lineWidth / 2;
        canvas.drawLine(lineX, topMargin + lineWidth, lineX, baseY - lineWidth, gradientPaint);

        // Redraws every 20 ms until isPlaying turns false or isPaused turns true; restarting then
        // needs an outside invalidate.
        if (isPlaying && !isPaused) {
            postInvalidateDelayed(20);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCurrentFrequency(float f) {
        currentFrequency = f;
    }

    /**
     * Compared directly with MIDI note numbers, so it must be in the same units; it is 0 until
     * setCurrentFrequency is called.
     */
    public float currentFrequency;

    private float getTranslateX() {
        if (isPlaying && (player != null)) {
            // Scroll offset in pixels, one per 5 ms; when not playing it is 0 and the notes sit
            // unscrolled.
            return player.getCurrentPosition() / 5f;
        }
        return 0;
    }

    public void setData(MidiFile midi) {
        // A null file, missing tracks or an empty track list keeps the previous notes and
        // timeScale.
        if (midi == null || midi.getTracks() == null || midi.getTracks().size() <= 0) {
            return;
        }
        midiNotes.clear();
        // Only the first track's notes are used, and userNotes is not cleared here.
        MidiTrack track = midi.getTracks().get(0);
        midiNotes.addAll(track.getNotes());
        timeScale = midi.getTimeScale();
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }
}
