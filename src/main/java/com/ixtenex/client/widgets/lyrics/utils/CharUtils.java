/*
 * Each method looks up the Unicode block of one char and tests it against a fixed set of blocks:
 * CJK ideographs, Hangul, or Japanese kana.
 */
package com.ixtenex.client.widgets.lyrics.utils;

/**
 * Scripts whose every character is sung as a word of its own.
 */
public class CharUtils {

    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // A char holds one UTF-16 unit, so ideographs outside the basic plane, stored as surrogate
        // pairs, are not matched.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    public static boolean isHangul(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.HANGUL_SYLLABLES
                || block == Character.UnicodeBlock.HANGUL_JAMO
                || block == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO;
    }

    public static boolean isJapanese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // Halfwidth katakana and the phonetic extensions are in other blocks, so those chars
        // return false.
        return block == Character.UnicodeBlock.HIRAGANA || block == Character.UnicodeBlock.KATAKANA;
    }
}
