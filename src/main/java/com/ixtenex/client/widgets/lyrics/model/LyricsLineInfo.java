package com.ixtenex.client.widgets.lyrics.model;

/**
 * One lyric line: its times in ms, its text and its words. Each word has an offset from the line
 * start, a duration (both ms) and the MIDI note it is sung on (0 when the file gives none).
 */
public class LyricsLineInfo {
    public int startTime;
    public int endTime;
    public String lineLyrics;
    public String[] lyricsWords;
    public int[] wordOffsets;
    public int[] wordDurations;
    public int[] wordNotes;

    /**
     * Copies every field of orig into dist.
     */
    public void copy(LyricsLineInfo dist, LyricsLineInfo orig) {
        dist.startTime = orig.startTime;
        dist.endTime = orig.endTime;
        dist.lineLyrics = orig.lineLyrics;
        dist.lyricsWords = orig.lyricsWords;
        dist.wordOffsets = orig.wordOffsets;
        dist.wordDurations = orig.wordDurations;
        dist.wordNotes = orig.wordNotes;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getLineLyrics() {
        return lineLyrics;
    }

    public void setLineLyrics(String lineLyrics) {
        this.lineLyrics = lineLyrics;
    }

    public String[] getLyricsWords() {
        return lyricsWords;
    }

    public void setLyricsWords(String[] lyricsWords) {
        this.lyricsWords = lyricsWords;
    }

    public int[] getWordOffsets() {
        return wordOffsets;
    }

    public int[] getWordDurations() {
        return wordDurations;
    }

    public void setWordDurations(int[] wordDurations) {
        this.wordDurations = wordDurations;
    }

    public int[] getWordNotes() {
        return wordNotes;
    }
}
