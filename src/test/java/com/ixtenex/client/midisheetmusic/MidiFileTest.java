/*
 * Builds a format-1 MIDI file byte by byte, writes it to a temp file and reads it back through
 * FileUri and MidiFile. It then checks the parsed notes, the time signature and the tempo-derived
 * time scale. It also checks that bytes which are not MIDI are rejected.
 */
package com.ixtenex.client.midisheetmusic;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class MidiFileTest {

    /**
     * Writes the 4-byte id and then the body length as a big-endian 32-bit value. Each int goes
     * out as one byte, since ByteArrayOutputStream.write keeps the low 8 bits. For example, a
     * 6-int header body gets the length bytes 00 00 00 06.
     */
    private static byte[] chunk(String id, int... body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(id.getBytes(), 0, 4);
        int n = body.length;
        out.write(n >>> 24);
        out.write(n >>> 16);
        out.write(n >>> 8);
        out.write(n);
        for (int b : body) {
            out.write(b);
        }
        return out.toByteArray();
    }

    @Test
    public void readsTracksNotesAndTempoChange() throws Exception {
        // The header's last two bytes, 0x01 0xE0, give 480 pulses per quarter note.
        ByteArrayOutputStream midi = new ByteArrayOutputStream();
        // format 1, 2 tracks, 480 pulses per quarter
        midi.write(chunk("MThd", 0, 1, 0, 2, 0x01, 0xE0));
        // conductor: 3/4, 120 bpm, 240 bpm from tick 960 (delta 0x87 0x40)
        midi.write(chunk("MTrk", 0, 0xFF, 0x58, 4, 3, 2, 24, 8, 0, 0xFF, 0x51, 3, 0x07, 0xA1, 0x20,
                0x87, 0x40, 0xFF, 0x51, 3, 0x03, 0xD0, 0x90, 0, 0xFF, 0x2F, 0));
        // C4 on, off by running status velocity 0, E4 on (running status), program change,
        // sysex, E4 off, G4 on/off after the tempo change
        midi.write(chunk("MTrk", 0, 0x90, 60, 100, 0x83, 0x60, 60, 0, 0, 64, 100, 0, 0xC0, 5,
                0, 0xF0, 2, 0x01, 0xF7, 0x83, 0x60, 0x80, 64, 0, 0, 0x90, 67, 100, 0x83, 0x60, 67, 0,
                0, 0xFF, 0x2F, 0));
        File file = File.createTempFile("song", ".mid");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(midi.toByteArray());
        }

        FileUri fileUri = new FileUri(Uri.parse(file.getPath()), file.getPath());
        MidiFile midiFile = new MidiFile(fileUri.getData(RuntimeEnvironment.getApplication()), fileUri.toString());

        // Only one track is expected, because the conductor track holds just meta events.
        assertEquals(1, midiFile.getTracks().size());
        assertEquals(3, midiFile.getNoteCount());
        assertEquals(3, midiFile.getTimeSignature().getNumerator());
        // The time-signature event stores the denominator as a power of two: the 2 in the event
        // means 2² = 4.
        assertEquals(4, midiFile.getTimeSignature().getDenominator());
        // 0.96 pulses per millisecond is 480 pulses per 500 ms quarter at the opening 120 bpm.
        assertEquals(0.96f, midiFile.getTimeScale(), 1e-6);
        List<MidiNote> notes = midiFile.getTracks().get(0).getNotes();
        // Each row is start, duration and note number. G4 spans 480 ticks after the tempo doubles,
        // yet 240 pulses are expected, so it is measured at the opening tempo.
        int[][] expected = {{0, 480, 60}, {480, 480, 64}, {960, 240, 67}};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], notes.get(i).getStartTime());
            assertEquals(expected[i][1], notes.get(i).getDuration());
            assertEquals(expected[i][2], notes.get(i).getNumber());
        }
        // the last quarter note lasts 250 ms at 240 bpm
        assertEquals(1250f, notes.get(2).getEndTime() / midiFile.getTimeScale(), 1f);
    }

    @Test
    public void rejectsDataThatIsNoMidiFile() {
        // The data starts with RIFF instead of MThd.
        assertThrows(IllegalArgumentException.class, () -> new MidiFile("RIFF....WAVEfmt ".getBytes(), "x.mid"));
    }
}
