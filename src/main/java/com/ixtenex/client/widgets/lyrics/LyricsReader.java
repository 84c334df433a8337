/*
 * Loads a lyrics file and prepares its original, translated and romanized lines for display.
 * loadLrc picks a reader for the file through LyricsIOUtils, stores the lyrics type and the offset
 * tag, keeps the original line map, and then builds translation and roman lists by pairing their
 * lines with the original ones by index. zipLrc splits each translated line into word tokens and
 * shares out the original line's total duration among them, while zipRoman pads each romanized
 * word with spaces based on the original word. The getters return null lists until loadLrc has run
 * and the file has supplied that kind of line.
 */
package com.ixtenex.client.widgets.lyrics;

import android.util.Log;

import com.client.ytkorean.library_base.utils.GsonUtil;
import com.ixtenex.client.widgets.lyrics.model.LyricsInfo;
import com.ixtenex.client.widgets.lyrics.model.LyricsLineInfo;
import com.ixtenex.client.widgets.lyrics.model.TranslateLrcLineInfo;
import com.ixtenex.client.widgets.lyrics.utils.CharUtils;
import com.ixtenex.client.widgets.lyrics.utils.LyricsIOUtils;
import com.ixtenex.client.widgets.lyrics.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.TreeMap;

/**
 * 歌词阅读器
 */
public class LyricsReader {

    /**
     * Taken from the file's offset tag; reset to 0 on every load and left at 0 if the tag is
     * missing or cannot be parsed.
     */
    public long timeOffset = 0L;
    /**
     * Never set here; it is added to timeOffset in getTotalOffset.
     */
    public long progressOffset = 0L;
    /**
     * Set from the file on each load; zipLrc tokenizes words only for type 1, and zipRoman returns
     * null for type 0.
     */
    public int lyricsType = 1;
    public List<LyricsLineInfo> translationLines;
    public List<LyricsLineInfo> romanLines;

    /**
     * zipLrc and zipRoman look lines up by keys 0 to size-1, pairing each with the translation or
     * roman line at the same index.
     */
    public TreeMap<Integer, LyricsLineInfo> lyricLines;

    public String tag = "LyricsReader";
    public void loadLrc(File lrcFile) throws Exception {

        String path = lrcFile.getPath();

        // The concrete reader is chosen from the file itself before readFile parses it.
        LyricsIOUtils lyricsIO = LyricsIOUtils.getLyricsFileReader(lrcFile);
        LyricsInfo lyricsInfo = lyricsIO.readFile(lrcFile);
        Log.i(tag, "loadLrc: " + GsonUtil.toJson(lyricsInfo));
        lyricsType = lyricsInfo.getLyricsType();

        Map<String, Object> lineTags = lyricsInfo.getLyricsTags();
        if (lineTags.containsKey("lyrics.tag.offset")) {
            timeOffset = 0l;
            try {
                // timeOffset is cleared before the parse, so a bad value leaves 0 rather than the
                // previous file's offset.
                timeOffset = Long.parseLong((String) lineTags.get("lyrics.tag.offset"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            timeOffset = 0l;
        }

        // 歌词原有的行信息
        lyricLines = lyricsInfo.getLyricsLineInfoTreeMap();
        // 可能存在的翻译信息
        if (lyricsInfo.getTranslateLrcLineInfos() != null && lyricsInfo.getTranslateLrcLineInfos().size() > 0) {
            // Each load assigns translationLines and romanLines only when the file has such lines,
            // so a later file without them leaves the earlier lists in place.
            translationLines =
                    zipLrc(lyricsType, lyricLines, lyricsInfo.getTranslateLrcLineInfos());
        }

        // 可能存在的罗马音信息
        if (lyricsInfo.getTransliterationLrcLineInfos() != null && lyricsInfo.getTransliterationLrcLineInfos().size() > 0) {
            romanLines = zipRoman(lyricsType, lyricLines, lyricsInfo.getTransliterationLrcLineInfos());
        }
    }

    // 对应翻译和原信息
    private List<LyricsLineInfo> zipLrc(int lyricsType,
                                        TreeMap<Integer, LyricsLineInfo> lyricLines,
                                        List<TranslateLrcLineInfo> translateLrcLines) {

        // Returns null when either side is missing or empty.
        if (lyricLines == null || lyricLines.size() == 0 || translateLrcLines == null
                || translateLrcLines.size() == 0) {
            return null;
        }

        List<LyricsLineInfo> zipLines = new ArrayList<LyricsLineInfo>();//重新对应后的结果

        for (int i = 0; i < lyricLines.size(); i++) {//循环取出所有的行
            TranslateLrcLineInfo transLrcLine = translateLrcLines.get(i);
            LyricsLineInfo line = lyricLines.get(i);
            LyricsLineInfo newLrcLine = new LyricsLineInfo();
            newLrcLine.copy(newLrcLine, line);

            String llStr = transLrcLine.getLineLyrics();
            newLrcLine.setLineLyrics(llStr);
            // Only type 1 gets word splitting and timing; other types keep just the translated
            // line text.
            if (lyricsType == 1) {
                // 解析逐字歌词
                Stack<String> stack = new Stack<String>();

                if (StringUtils.isBlank(llStr)) {
                    // A blank translation gets a single empty token, so durations receives one
                    // slot holding the whole line time.
                    stack.add("");
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int j = 0; j < llStr.length(); j++) {
                        char tmpChar = llStr.charAt(j);
                        // Each Chinese, Hangul or Japanese character becomes its own token, after
                        // flushing any pending run of other characters.
                        if (CharUtils.isChinese(tmpChar) || CharUtils.isHangul(tmpChar) || CharUtils.isJapanese(tmpChar)) {
                            if (StringUtils.isNotBlank(stringBuilder.toString())) {
                                stack.push(stringBuilder.toString());
                                stringBuilder.delete(0, stringBuilder.length());
                            }
                            stack.push(String.valueOf(tmpChar));
                            continue;
                        }
                        // A space ends the current run and is appended to the previous token; a
                        // leading space with nothing on the stack is dropped. For example "ab c中"
                        // gives ["ab ", "c", "中"].
                        if (Character.isSpaceChar(tmpChar)) {
                            if (StringUtils.isNotBlank(stringBuilder.toString())) {
                                stack.push(stringBuilder.toString());
                                stringBuilder.delete(0, stringBuilder.length());
                            }
                            if (!stack.isEmpty()) {
                                String tmp = stack.pop();
                                if (tmp != null) {
                                    stack.push(tmp + String.valueOf(tmpChar));
                                }
                            }
                            continue;
                        }
                        stringBuilder.append(tmpChar);
                    }
                    if (StringUtils.isNotBlank(stringBuilder.toString())) {
                        stack.push(stringBuilder.toString());
                    }
                }
                String[] strings = new String[stack.size()];
                int index = 0;
                // Iterating a Stack walks from bottom to top, so tokens stay in reading order.
                for (String string : stack) {
                    strings[index] = string;
                    index++;
                }
                int[] durations;
                if (strings.length == 0) {
                    durations = null;
                } else {
                    durations = new int[strings.length];
                    int count = 0;
                    // Sums the original line's word durations so that the translation spans the
                    // same total time.
                    for (int j = 0; j < line.getWordDurations().length; j++) {
                        count += line.getWordDurations()[j];
                    }

                    // The original line's word durations are summed and split evenly, and integer
                    // division drops the remainder. For example, 1000 over 3 tokens gives 333
                    // each, with 1 lost.
                    int durationTmp = (count / durations.length);
                    for (int j = 0; j < durations.length; j++) {
                        durations[j] = durationTmp;
                    }
                }

                newLrcLine.setLyricsWords(strings);
                newLrcLine.setWordDurations(durations);
            }
            zipLines.add(newLrcLine);
        }
        return zipLines;
    }

    // 对应罗马音和原信息
    private List<LyricsLineInfo> zipRoman(int lyricsType,
                                          TreeMap<Integer, LyricsLineInfo> lyricLines, List<LyricsLineInfo> romanLrcLines) {

        // Type 0 gets no roman lines, and neither do missing or empty inputs.
        if (lyricsType == 0 || lyricLines == null
                || lyricLines.size() == 0 || romanLrcLines == null
                || romanLrcLines.size() == 0) {
            return null;
        }
        List<LyricsLineInfo> zipLines = new ArrayList<LyricsLineInfo>();//重新对应后的结果
        for (int i = 0; i < lyricLines.size(); i++) {//循环取出所有的行
            LyricsLineInfo romanLine = romanLrcLines.get(i);
            LyricsLineInfo line = lyricLines.get(i);
            LyricsLineInfo newLrcLine = new LyricsLineInfo();
            newLrcLine.copy(newLrcLine, line);
            // 对应罗马音
            String[] lineStr = line.getLyricsWords();
            String[] romanStr = romanLine.getLyricsWords();
            // Indexes romanStr by each original word's position, so every roman line needs at
            // least as many words as the original line.
            String[] newLineStr = new String[lineStr.length];
            String newLine = "";
            for (int k = 0; k < lineStr.length; k++) {
                // A roman word gets a trailing space when its original word contains a space.
                if (lineStr[k].lastIndexOf(" ") != -1) {
                    newLineStr[k] = romanStr[k].trim() + " ";
                } else {
                    // 纯字母的罗马音后添加空格
                    String trimmed = romanStr[k].trim();
                    if (StringUtils.isBlank(trimmed)) {
                        // A blank roman word becomes one space, which keeps the word positions
                        // aligned.
                        newLineStr[k] = " ";
                    } else if (trimmed.matches("[a-zA-Z]+")) {
                        newLineStr[k] = romanStr[k].trim() + " ";
                    } else {
                        newLineStr[k] = romanStr[k].trim();
                    }
                }
                // The line text is the padded words joined together, e.g. originals ["사", "랑 "]
                // with roman ["sa", "rang"] give "sa rang ".
                newLine = newLine + newLineStr[k];
            }
            newLrcLine.setLyricsWords(newLineStr);
            newLrcLine.setLineLyrics(newLine);
            zipLines.add(newLrcLine);
        }
        return zipLines;
    }

    /**
     * 歌词格式
     *
     * @return the lyricsType
     */
    public int getLyricsType() {
        return lyricsType;
    }

    /**
     * 总时间偏移量
     *
     * @return timeOffset + progressOffset
     */
    public long getTotalOffset() {
        // For example a file offset of 200 plus a progressOffset of -50 gives 150.
        return timeOffset + progressOffset;
    }

    /**
     * 翻译歌词
     *
     * @return the translationLines
     */
    public List<LyricsLineInfo> getTranslationLines() {
        return translationLines;
    }

    /**
     * 罗马音歌词
     *
     * @return the romanLines
     */
    public List<LyricsLineInfo> getRomanLines() {
        return romanLines;
    }

    /**
     * 原歌词
     *
     * @return the lyricLines
     */
    public TreeMap<Integer, LyricsLineInfo> getLyricLines() {
        return lyricLines;
    }
}
