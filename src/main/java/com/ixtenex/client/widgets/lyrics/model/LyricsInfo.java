package com.ixtenex.client.widgets.lyrics.model;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A parsed lyrics file: its type (0 = line lyrics, 1 = word by word), its tags under keys
 * "lyrics.tag." + tag name, its lines keyed 0 to n-1 in time order, and the translation and
 * transliteration lines (empty when the file has none).
 */
public class LyricsInfo {
    public int lyricsType;
    public Map<String, Object> lyricsTags;
    public TreeMap<Integer, LyricsLineInfo> lyricsLineInfoTreeMap;
    public List<TranslateLrcLineInfo> translateLrcLineInfos;
    public List<LyricsLineInfo> transliterationLrcLineInfos;

    public int getLyricsType() {
        return lyricsType;
    }

    public Map<String, Object> getLyricsTags() {
        return lyricsTags;
    }

    public TreeMap<Integer, LyricsLineInfo> getLyricsLineInfoTreeMap() {
        return lyricsLineInfoTreeMap;
    }

    public List<TranslateLrcLineInfo> getTranslateLrcLineInfos() {
        return translateLrcLineInfos;
    }

    public List<LyricsLineInfo> getTransliterationLrcLineInfos() {
        return transliterationLrcLineInfos;
    }
}
