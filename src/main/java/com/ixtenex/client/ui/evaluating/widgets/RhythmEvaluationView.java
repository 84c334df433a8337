/*
 * Draws a horizontally scrolling rhythm lane. The notes of the first MIDI track appear as bars
 * whose x position is their time in milliseconds divided by 5, shifted left by the MediaPlayer's
 * current position, so playback carries them past a fixed marker at leftOffset. Callers set notes
 * and timeScale with setData, attach a player with setPlayer, call start, and push live pitch
 * through setCurrentFrequency. Each onDraw both paints and advances the user-note state, opening
 * or lengthening a red bar while a positive frequency arrives, and reschedules itself every 20 ms
 * until stop.
 */
package com.ixtenex.client.ui.evaluating.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.ixtenex.client.midisheetmusic.MidiFile;
import com.ixtenex.client.midisheetmusic.MidiNote;

import java.util.ArrayList;
import java.util.List;

public class RhythmEvaluationView extends View {
    public Paint paint;
    public List<MidiNote> notes;
    public List<MidiNote> userNotes;

    public int circleGap;
    public float circleRadius;
    public int circleSpacing;
    public int strokeWidth;
    public int leftOffset;
    public int viewWidth;
    public final String TAG = RhythmEvaluationView.class.getSimpleName();
    public boolean playing;
    public boolean paused;
    public boolean scoreFinished;
    /**
     * Sum of the reference notes' scores; it is added during the first draw that has notes, and
     * scoreFinished keeps later frames from adding it again.
     */
    public float score;
    public MediaPlayer player;
    public float currentFrequency;
    /**
     * Divisor that turns note ticks into milliseconds of player time; set only by setData.
     */
    public float timeScale;
    /**
     * Set when playback enters a new reference note and cleared once a user note is opened for it.
     */
    public boolean noteStarted;
    /**
     * True while the latest user note is still being lengthened; any frame without a positive
     * frequency clears it.
     */
    public boolean userNoteActive;
    public MidiNote currentNote;
    public MidiNote userNote;

    public RhythmEvaluationView(Context context) {
        this(context, null);
        init();
    }

    public RhythmEvaluationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public RhythmEvaluationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Converts the fixed dp sizes to pixels for the current display density.
     */
    public final void init() {
        notes = new ArrayList<>();
        userNotes = new ArrayList<>();
        paint = new Paint();
        paint.setAntiAlias(true);
        strokeWidth = DensityUtil.dip2px(getContext(), 12);
        leftOffset = DensityUtil.dip2px(getContext(), 40);
        circleRadius = DensityUtil.dip2px(getContext(), 3.5f);
        circleGap = DensityUtil.dip2px(getContext(), 2);
        circleSpacing = DensityUtil.dip2px(getContext(), 39);
    }

    public void start() {
        playing = true;
        paused = false;
        invalidate();
    }

    public void stop() {
        paused = true;
    }

    public float getAllScore() {
        return score;
    }

    /**
     * Applies the reference score formula to the user notes. A user note held from the reference
     * start to the reference end scores about the same as that reference note.
     */
    public float getUerScore() {
        float score = 0;
        for (int i = 0; i < userNotes.size(); i++) {
            // Worked example: 2000 ticks at timeScale 2 is 1000 ms; 70% of that is 0.7 s, and × 50
            // gives 35.
            float rawScore = userNotes.get(i).getDuration() / timeScale * .7f / 1000 * 50;
            score += rawScore;
        }
        return score;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (player != null) {
                float translateX = -getTranslateX();
                // The player position in ms is the common clock for placing bars and matching
                // notes.
                float now = player.getCurrentPosition();
                float circleY = DensityUtil.dip2px(getContext(), 25);
                if (notes.size() > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeWidth(strokeWidth);
                    for (int i = 0; i < notes.size(); i++) {
                        MidiNote note = notes.get(i);
                        // Worked example for x = ms / 5 + leftOffset − position / 5: a note at
                        // 1000 ms with the player at 600 ms sits 80 px right of the marker.
                        float start = note.getStartTime() / timeScale / 5f + leftOffset + translateX;
                        paint.setColor(Color.parseColor("#f7f6fb"));
                        // The light bar spans the whole note. Subtracting strokeWidth offsets the
                        // round caps, which reach half a stroke past each end, so the visible
                        // length matches the note.
                        canvas.drawLine(start, circleY, start + note.getDuration() / timeScale / 5f - strokeWidth, circleY, paint);
                        paint.setColor(Color.parseColor("#e5e5e5"));
                        // The darker bar covers the first 70%, the same share used for scoring and
                        // note matching.
                        canvas.drawLine(start, circleY, start + note.getDuration() / timeScale * .7f / 5f - strokeWidth, circleY, paint);

                        float startTime = note.getStartTime() / timeScale;
                        float endTime = startTime + note.getDuration() / timeScale * .7f;
                        // A note becomes current while playback is inside its first 70%. The
                        // currentNote comparison makes this fire once on entry, not on every
                        // frame.
                        if (now >= startTime && now < endTime && currentNote != note) {
                            currentNote = note;
                            LogUtil.d(TAG, "isChange");
                            if (!noteStarted) {
                                noteStarted = true;
                            }
                        }

                        // Adds each note's score only during the first pass over the list.
                        if (!scoreFinished) {
                            float rawScore = note.getDuration() / timeScale * .7f / 1000 * 50;
                            score += rawScore;
                        }
                    }
                    scoreFinished = true;
                }

                if (currentFrequency > 0) {
                    // Opens a user note only if sound is present within 100 ms on either side of
                    // the reference start. For example, a note at 1000 ms accepts positions 900 to
                    // 1100.
                    if (noteStarted && currentNote != null && Math.abs(now - currentNote.getStartTime() / timeScale) <= 100) {
                        noteStarted = false;
                        // Copies the reference start and pitch number. The initial length is 20 ×
                        // timeScale ticks, which is 20 ms, one frame of the redraw loop.
                        userNote = new MidiNote(currentNote.getStartTime(), 0, currentNote.getNumber(), (int) (20 * timeScale));
                        userNotes.add(userNote);
                        LogUtil.d(TAG, "addUerDataList:" + userNotes.size());
                        userNoteActive = true;
                    } else if (userNoteActive && userNote != null && currentNote != null && now < currentNote.getEndTime() / timeScale) {
                        LogUtil.d(TAG, "setDuration:" + userNotes.size());
                        // Each further frame with sound adds another 20 ms, until playback passes
                        // the current reference note's end time.
                        userNote.setDuration((int) (userNote.getDuration() + 20 * timeScale));
                        userNoteActive = true;
                    }
                } else {
                    // Silence stops the lengthening. Because noteStarted was already cleared,
                    // later sound inside the same reference note does not resume it.
                    userNoteActive = false;
                }

                // User bars use the same x mapping and are drawn after the reference bars, so they
                // lie on top.
                if (userNotes.size() > 0) {
                    paint.setColor(Color.parseColor("#ff485a"));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeWidth(strokeWidth);

                    for (int i = 0; i < userNotes.size(); i++) {
                        MidiNote note = userNotes.get(i);
                        float start = note.getStartTime() / timeScale / 5f + leftOffset + translateX;
                        canvas.drawLine(start, circleY, start + note.getDuration() / timeScale / 5f - strokeWidth, circleY, paint);
                    }
                }

                // The marker is drawn last, at leftOffset, the x where a bar's time equals the
                // player position.
                paint.setColor(Color.BLACK);
                paint.setStrokeCap(Paint.Cap.SQUARE);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(circleGap);
                //上面的点
                canvas.drawCircle(leftOffset, circleRadius + circleGap, circleRadius, paint);
                //下面的点
                canvas.drawCircle(leftOffset, circleRadius * 2 + circleSpacing + circleGap, circleRadius, paint);
                //绘制两点之间的线
                paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 3));
                // The joining line is inset by the gap so it stops short of both circles.
                canvas.drawLine(leftOffset, circleRadius * 2 + circleGap * 2, leftOffset, circleRadius * 2 + circleSpacing - circleGap, paint);
                //评分区域背景线
                paint.setColor(Color.parseColor("#e5e5e5"));
                paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
                // Divider at 113 dp across the width recorded in onSizeChanged.
                canvas.drawLine(0, DensityUtil.dip2px(getContext(), 113), viewWidth, DensityUtil.dip2px(getContext(), 113), paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The redraw is scheduled in finally, so a frame that throws still keeps the loop
            // going; stop ends the loop by setting paused.
            if (playing && !paused) {
                postInvalidateDelayed(20);
            }
        }

    }

    /**
     * Returns position / 5 only after start; otherwise 0, so bars show at their unscrolled place.
     */
    private float getTranslateX() {
        float translateX = 0;
        if (playing && player != null) {
            translateX = player.getCurrentPosition() / 5f;
        }
        return translateX;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCurrentFrequency(float currentFrequency) {
        this.currentFrequency = currentFrequency;
    }

    /**
     * Replaces the notes only when the file has at least one track; otherwise the previous notes
     * and timeScale stay.
     */
    public void setData(MidiFile midiFile) {
        if (midiFile != null && midiFile.getTracks() != null && midiFile.getTracks().size() > 0) {
            notes.clear();
            notes.addAll(midiFile.getTracks().get(0).getNotes());
            timeScale = midiFile.getTimeScale();
        }
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
        // Requests the first frame, since onDraw paints nothing until a player is attached.
        invalidate();
    }
}
