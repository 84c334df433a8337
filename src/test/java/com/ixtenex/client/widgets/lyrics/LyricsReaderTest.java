package com.ixtenex.client.widgets.lyrics;

import com.ixtenex.client.widgets.lyrics.model.LyricsLineInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LyricsReaderTest {

    private static File write(String suffix, String text) throws Exception {
        File file = File.createTempFile("lyric", suffix);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    @Test
    public void readsWordLyricsWithTranslationAndRoman() throws Exception {
        LyricsReader reader = new LyricsReader();
        reader.loadLrc(write(".krc", "[ti:Test]\n[offset:200]\n"
                + "[1000,1500]<0,500,60>사<500,500,62>랑 <1000,500,0>해\n[tr]I love you\n"
                + "[rm]<0,500,0>sa<500,500,0>rang<1000,500,0>hae\n"
                + "[3000,1000]<0,1000,64>요\n[tr]다\n[rm]<0,1000,0>yo\n"));

        assertEquals(1, reader.getLyricsType());
        assertEquals(200, reader.getTotalOffset());
        assertEquals(2, reader.getLyricLines().size());
        LyricsLineInfo line = reader.getLyricLines().get(0);
        assertEquals(1000, line.getStartTime());
        assertEquals("사랑 해", line.getLineLyrics());
        assertArrayEquals(new String[]{"사", "랑 ", "해"}, line.getLyricsWords());
        assertArrayEquals(new int[]{0, 500, 1000}, line.getWordOffsets());
        assertArrayEquals(new int[]{500, 500, 500}, line.getWordDurations());
        assertArrayEquals(new int[]{60, 62, 0}, line.getWordNotes());
        assertEquals(3000, reader.getLyricLines().get(1).getStartTime());

        // translation words share the line's time evenly; hangul is one word a syllable
        assertArrayEquals(new String[]{"I ", "love ", "you"}, reader.getTranslationLines().get(0).getLyricsWords());
        assertArrayEquals(new int[]{500, 500, 500}, reader.getTranslationLines().get(0).getWordDurations());
        assertArrayEquals(new String[]{"다"}, reader.getTranslationLines().get(1).getLyricsWords());
        assertEquals("sa rang hae ", reader.getRomanLines().get(0).getLineLyrics());
    }

    @Test
    public void readsLineLyrics() throws Exception {
        LyricsReader reader = new LyricsReader();
        reader.loadLrc(write(".lrc", "[offset:-100]\n[00:01.00]first\n[00:03.5]second\n[00:06.00]\n"));

        assertEquals(0, reader.getLyricsType());
        assertEquals(-100, reader.getTotalOffset());
        assertEquals(2, reader.getLyricLines().size());
        LyricsLineInfo second = reader.getLyricLines().get(1);
        assertEquals(3500, second.getStartTime());
        assertEquals(6000, second.getEndTime());
        assertArrayEquals(new String[]{"second"}, second.getLyricsWords());
        assertEquals(2500, reader.getLyricLines().get(0).getWordDurations()[0]);
        assertNull(reader.getTranslationLines());
    }
}
