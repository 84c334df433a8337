package com.ixtenex.client.widgets.lyrics.utils;

import com.ixtenex.client.widgets.lyrics.model.LyricsInfo;
import com.ixtenex.client.widgets.lyrics.model.LyricsLineInfo;
import com.ixtenex.client.widgets.lyrics.model.TranslateLrcLineInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a lyrics file (UTF-8). A ".lrc" file holds line lyrics (type 0):
 * <pre>
 * [offset:200]
 * [00:01.00]first line
 * [00:03.50]second line
 * [00:06.00]
 * </pre>
 * a line lasting until the next time tag (an empty one only ends the line before). Any other
 * file holds word-by-word lyrics (type 1), each line "[start,duration]" in ms and then its words
 * as "&lt;offset,duration,note&gt;word" (offset from the line start and duration in ms, note a MIDI
 * note number or 0 for none):
 * <pre>
 * [ti:title]
 * [1000,1500]&lt;0,500,60&gt;Hel&lt;500,500,62&gt;lo &lt;1000,500,0&gt;you
 * [tr]translation of the line above
 * [rm]&lt;0,500,0&gt;transliterated &lt;500,1000,0&gt;words
 * </pre>
 * Both types take "[tr]" translation and "[rm]" transliteration lines, one for each lyric line,
 * and "[name:value]" tags, kept as "lyrics.tag." + name.
 */
public class LyricsIOUtils {
    private static final Pattern TAG = Pattern.compile("^\\[([a-zA-Z]+):(.*)\\]$");
    private static final Pattern LRC_LINE = Pattern.compile("^\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\](.*)$");
    private static final Pattern WORD_LINE = Pattern.compile("^\\[(\\d+),(\\d+)\\](.*)$");
    private static final Pattern WORD = Pattern.compile("<(\\d+),(\\d+),(\\d+)>([^<]*)");

    public int lyricsType;

    public LyricsIOUtils(int lyricsType) {
        this.lyricsType = lyricsType;
    }

    public static LyricsIOUtils getLyricsFileReader(File file) {
        return new LyricsIOUtils(file.getName().toLowerCase().endsWith(".lrc") ? 0 : 1);
    }

    public LyricsInfo readFile(File file) throws IOException {
        LyricsInfo info = new LyricsInfo();
        info.lyricsType = lyricsType;
        info.lyricsTags = new HashMap<>();
        info.lyricsLineInfoTreeMap = new TreeMap<>();
        info.translateLrcLineInfos = new ArrayList<>();
        info.transliterationLrcLineInfos = new ArrayList<>();
        List<LyricsLineInfo> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String raw;
            while ((raw = reader.readLine()) != null) {
                readLine(info, lines, raw.replace("\uFEFF", "").trim());
            }
        }
        for (int i = 0; i < lines.size(); i++) {
            info.lyricsLineInfoTreeMap.put(i, lines.get(i));
        }
        return info;
    }

    private void readLine(LyricsInfo info, List<LyricsLineInfo> lines, String line) {
        Matcher m;
        if (line.startsWith("[tr]")) {
            info.translateLrcLineInfos.add(new TranslateLrcLineInfo(line.substring(4)));
        } else if (line.startsWith("[rm]")) {
            info.transliterationLrcLineInfos.add(parseWords(0, 0, line.substring(4)));
        } else if (lyricsType == 0 && (m = LRC_LINE.matcher(line)).matches()) {
            String fraction = m.group(3) == null ? "0" : (m.group(3) + "00").substring(0, 3);
            int start = (Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2))) * 1000
                    + Integer.parseInt(fraction);
            // a line still open (end == start) ends where the next time tag begins
            LyricsLineInfo previous = lines.isEmpty() ? null : lines.get(lines.size() - 1);
            if (previous != null && previous.endTime == previous.startTime) {
                previous.endTime = start;
                previous.wordDurations[0] = start - previous.startTime;
            }
            if (StringUtils.isNotBlank(m.group(4))) {
                LyricsLineInfo lineInfo = new LyricsLineInfo();
                lineInfo.startTime = start;
                lineInfo.endTime = start;
                lineInfo.lineLyrics = m.group(4);
                lineInfo.lyricsWords = new String[]{m.group(4)};
                lineInfo.wordOffsets = new int[]{0};
                lineInfo.wordDurations = new int[]{0};
                lineInfo.wordNotes = new int[]{0};
                lines.add(lineInfo);
            }
        } else if (lyricsType == 1 && (m = WORD_LINE.matcher(line)).matches()) {
            int start = Integer.parseInt(m.group(1));
            lines.add(parseWords(start, start + Integer.parseInt(m.group(2)), m.group(3)));
        } else if ((m = TAG.matcher(line)).matches()) {
            info.lyricsTags.put("lyrics.tag." + m.group(1), m.group(2).trim());
        }
    }

    private LyricsLineInfo parseWords(int start, int end, String body) {
        List<String[]> words = new ArrayList<>();
        Matcher m = WORD.matcher(body);
        while (m.find()) {
            words.add(new String[]{m.group(1), m.group(2), m.group(3), m.group(4)});
        }
        LyricsLineInfo lineInfo = new LyricsLineInfo();
        lineInfo.startTime = start;
        lineInfo.endTime = end;
        lineInfo.lyricsWords = new String[words.size()];
        lineInfo.wordOffsets = new int[words.size()];
        lineInfo.wordDurations = new int[words.size()];
        lineInfo.wordNotes = new int[words.size()];
        StringBuilder lineLyrics = new StringBuilder();
        for (int i = 0; i < words.size(); i++) {
            lineInfo.wordOffsets[i] = Integer.parseInt(words.get(i)[0]);
            lineInfo.wordDurations[i] = Integer.parseInt(words.get(i)[1]);
            lineInfo.wordNotes[i] = Integer.parseInt(words.get(i)[2]);
            lineInfo.lyricsWords[i] = words.get(i)[3];
            lineLyrics.append(words.get(i)[3]);
        }
        lineInfo.lineLyrics = lineLyrics.toString();
        return lineInfo;
    }
}
