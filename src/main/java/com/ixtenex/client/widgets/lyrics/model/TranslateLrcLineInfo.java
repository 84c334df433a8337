package com.ixtenex.client.widgets.lyrics.model;

/**
 * The translation of one lyric line.
 */
public class TranslateLrcLineInfo {
    public String lineLyrics;

    public TranslateLrcLineInfo(String lineLyrics) {
        this.lineLyrics = lineLyrics;
    }

    public String getLineLyrics() {
        return lineLyrics;
    }
}
