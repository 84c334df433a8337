package com.ixtenex.client.widgets.lyrics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.ixtenex.client.R;
import com.ixtenex.client.widgets.lyrics.LyricsReader;
import com.ixtenex.client.widgets.lyrics.model.LyricsLineInfo;
import com.ixtenex.client.widgets.lyrics.utils.LyricsUtils;

import java.util.TreeMap;

/**
 * Shows the lines of a LyricsReader centred on the line being sung, which fills with the
 * highlight colour word by word as the play time runs. The time runs from play/seekTo and stops
 * on pause.
 */
public class ManyLyricsView extends View {
    /**
     * How long the lines take to scroll up to the next one, in ms.
     */
    private static final int SCROLL_DURATION = 300;

    public LyricsReader lyricsReader;
    public Paint paint;
    public int normalColor, currentColor, highlightColor;
    public float lineSpacing;
    public boolean playing;
    /**
     * Play time at the moment the clock last started or stopped, and that moment.
     */
    public long basePosition;
    public long baseClock;

    public ManyLyricsView(Context context) {
        this(context, null);
    }

    public ManyLyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getResources().getDimension(R.dimen.lyrics_text_size));
        normalColor = getResources().getColor(R.color.lyrics_text_normal);
        currentColor = getResources().getColor(R.color.lyrics_text_current);
        highlightColor = getResources().getColor(R.color.lyrics_text_highlight);
        lineSpacing = getResources().getDimension(R.dimen.lyrics_line_spacing);
    }

    public void setLyricsReader(LyricsReader lyricsReader) {
        this.lyricsReader = lyricsReader;
        invalidate();
    }

    /**
     * Runs the lyrics from the given play time in ms. A time below 0 counts as 0, as the players
     * take a seek below 0.
     */
    public void play(int playProgress) {
        basePosition = Math.max(0, playProgress);
        baseClock = SystemClock.elapsedRealtime();
        playing = true;
        invalidate();
    }

    public void seekTo(int playProgress) {
        play(playProgress);
    }

    public void pause() {
        basePosition = getPlayProgress();
        playing = false;
    }

    public void resume() {
        if (!playing) {
            baseClock = SystemClock.elapsedRealtime();
            playing = true;
            invalidate();
        }
    }

    public void release() {
        playing = false;
        lyricsReader = null;
        invalidate();
    }

    private long getPlayProgress() {
        return playing ? basePosition + SystemClock.elapsedRealtime() - baseClock : basePosition;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TreeMap<Integer, LyricsLineInfo> lines = lyricsReader == null ? null : lyricsReader.getLyricLines();
        if (lines == null || lines.isEmpty()) {
            return;
        }
        long time = getPlayProgress() + lyricsReader.getTotalOffset();
        int current = 0;
        for (int i = 1; i < lines.size() && lines.get(i).getStartTime() <= time; i++) {
            current = i;
        }
        LyricsLineInfo currentLine = lines.get(current);
        float lineHeight = LyricsUtils.getTextHeight(paint) + lineSpacing;
        // scroll from the line before to this one during the first SCROLL_DURATION ms of it
        float scroll = current == 0 ? 1 : Math.min(1f, Math.max(0f, (time - currentLine.getStartTime()) / (float) SCROLL_DURATION));
        float centreY = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f;
        for (int i = 0; i < lines.size(); i++) {
            float y = centreY + (i - current + 1 - scroll) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            String text = lines.get(i).getLineLyrics();
            float x = (getWidth() - LyricsUtils.getTextWidth(paint, text)) / 2f;
            paint.setColor(i == current ? currentColor : normalColor);
            canvas.drawText(text, x, y, paint);
            if (i == current) {
                float sung = getSungWidth(currentLine, time - currentLine.getStartTime());
                canvas.save();
                canvas.clipRect(x, y - lineHeight, x + sung, y + lineHeight);
                paint.setColor(highlightColor);
                canvas.drawText(text, x, y, paint);
                canvas.restore();
            }
        }
        if (playing) {
            postInvalidateDelayed(30);
        }
    }

    /**
     * The width of the words sung at the given time into the line, the word being sung in part.
     */
    private float getSungWidth(LyricsLineInfo line, long lineTime) {
        String[] words = line.getLyricsWords();
        if (words == null || lineTime < 0) {
            return 0;
        }
        float width = 0;
        for (int k = 0; k < words.length; k++) {
            float wordWidth = LyricsUtils.getTextWidth(paint, words[k]);
            long wordTime = lineTime - line.getWordOffsets()[k];
            if (wordTime <= 0) {
                break;
            }
            int duration = line.getWordDurations()[k];
            width += wordTime >= duration ? wordWidth : wordWidth * wordTime / duration;
        }
        return width;
    }
}
