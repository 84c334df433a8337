/*
 * Part of the stand-in for the app's server (see BackendServer): makes the files the app downloads
 * - standard MIDI files, 16-bit PCM WAV files of sine tones, KRC-style text lyrics, solid PNG
 * images and a small update package - from note lists of the seed data.
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class MediaFiles {

    public static final int SAMPLE_RATE = 44100;
    private static final int TICKS_PER_QUARTER = 480;

    private MediaFiles() {
    }

    /** One note: MIDI number (0 = rest), start and length in milliseconds. */
    public static final class Note {
        public final int number;
        public final int startMs;
        public final int lengthMs;

        public Note(int number, int startMs, int lengthMs) {
            this.number = number;
            this.startMs = startMs;
            this.lengthMs = lengthMs;
        }
    }

    public static double frequency(int midiNumber) {
        return 440.0 * Math.pow(2, (midiNumber - 69) / 12.0);
    }

    /**
     * A format 0 MIDI file with one track: the tempo, then the notes (piano, channel 0). Rests
     * and gaps become delta times.
     */
    public static byte[] midi(List<Note> notes, int bpm) {
        ByteArrayOutputStream track = new ByteArrayOutputStream();
        int usPerQuarter = 60_000_000 / bpm;
        writeVar(track, 0);
        track.write(0xFF);
        track.write(0x51);
        track.write(3);
        track.write(usPerQuarter >> 16);
        track.write(usPerQuarter >> 8);
        track.write(usPerQuarter);
        long lastTick = 0;
        for (Note note : notes) {
            if (note.number <= 0) {
                continue;
            }
            long on = msToTicks(note.startMs, bpm);
            long off = msToTicks(note.startMs + note.lengthMs, bpm);
            writeVar(track, on - lastTick);
            track.write(0x90);
            track.write(note.number);
            track.write(100);
            writeVar(track, off - on);
            track.write(0x80);
            track.write(note.number);
            track.write(0);
            lastTick = off;
        }
        writeVar(track, 0);
        track.write(0xFF);
        track.write(0x2F);
        track.write(0);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("MThd".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 6, 4);
        writeInt(out, 0, 2);
        writeInt(out, 1, 2);
        writeInt(out, TICKS_PER_QUARTER, 2);
        out.writeBytes("MTrk".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, track.size(), 4);
        out.writeBytes(track.toByteArray());
        return out.toByteArray();
    }

    private static long msToTicks(long ms, int bpm) {
        return Math.round(ms * bpm * TICKS_PER_QUARTER / 60000.0);
    }

    private static void writeVar(ByteArrayOutputStream out, long value) {
        int buffer = (int) (value & 0x7F);
        while ((value >>= 7) > 0) {
            buffer <<= 8;
            buffer |= (int) ((value & 0x7F) | 0x80);
        }
        while (true) {
            out.write(buffer & 0xFF);
            if ((buffer & 0x80) == 0) {
                break;
            }
            buffer >>= 8;
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            out.write(value >> (8 * i));
        }
    }

    private static void writeLittle(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }

    /**
     * A mono 16-bit WAV of the notes as tones, lasting until the end of the last note plus the
     * tail. voiced adds two overtones and a slight vibrato, like a sung vowel; otherwise each
     * tone is a plain sine. Every tone fades in and out over 10 ms so that onsets are clean.
     */
    public static byte[] wav(List<Note> notes, int tailMs, boolean voiced) {
        int endMs = tailMs;
        for (Note note : notes) {
            endMs = Math.max(endMs, note.startMs + note.lengthMs + tailMs);
        }
        short[] samples = new short[(int) ((long) endMs * SAMPLE_RATE / 1000)];
        int fade = SAMPLE_RATE / 100;
        for (Note note : notes) {
            if (note.number <= 0) {
                continue;
            }
            double f = frequency(note.number);
            int from = (int) ((long) note.startMs * SAMPLE_RATE / 1000);
            int length = (int) ((long) note.lengthMs * SAMPLE_RATE / 1000);
            double phase = 0;
            for (int i = 0; i < length && from + i < samples.length; i++) {
                double t = (double) i / SAMPLE_RATE;
                double freq = voiced ? f * (1 + 0.004 * Math.sin(2 * Math.PI * 5 * t)) : f;
                phase += 2 * Math.PI * freq / SAMPLE_RATE;
                double value = Math.sin(phase);
                if (voiced) {
                    value = (value + 0.35 * Math.sin(2 * phase) + 0.15 * Math.sin(3 * phase)) / 1.5;
                }
                double envelope = Math.min(1.0, Math.min(i, length - 1 - i) / (double) fade);
                samples[from + i] = (short) (value * envelope * 0.6 * Short.MAX_VALUE);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples.length * 2);
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeLittle(out, 36 + samples.length * 2, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeLittle(out, 16, 4);
        writeLittle(out, 1, 2);
        writeLittle(out, 1, 2);
        writeLittle(out, SAMPLE_RATE, 4);
        writeLittle(out, SAMPLE_RATE * 2, 4);
        writeLittle(out, 2, 2);
        writeLittle(out, 16, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeLittle(out, samples.length * 2, 4);
        for (short sample : samples) {
            writeLittle(out, sample, 2);
        }
        return out.toByteArray();
    }

    /** One lyrics line: its start time and its words with their notes and lengths. */
    public static final class LyricLine {
        public final int startMs;
        public final List<String> words;
        public final List<Note> notes;

        public LyricLine(int startMs, List<String> words, List<Note> notes) {
            this.startMs = startMs;
            this.words = words;
            this.notes = notes;
        }
    }

    /**
     * KRC-style lyrics as plain text: tag lines, then one line per lyric line,
     * "[lineStart,lineLength]" followed by "&lt;offset,length,note&gt;word" for each word, the
     * offset counted from the line start and the note a MIDI number.
     */
    public static String krc(String title, String artist, List<LyricLine> lines) {
        StringBuilder text = new StringBuilder();
        text.append("[ti:").append(title).append("]\n");
        text.append("[ar:").append(artist).append("]\n");
        text.append("[offset:0]\n");
        for (LyricLine line : lines) {
            Note last = line.notes.get(line.notes.size() - 1);
            text.append('[').append(line.startMs).append(',').append(last.startMs + last.lengthMs - line.startMs).append(']');
            for (int i = 0; i < line.words.size(); i++) {
                Note note = line.notes.get(i);
                text.append('<').append(note.startMs - line.startMs).append(',').append(note.lengthMs).append(',')
                        .append(note.number).append('>').append(line.words.get(i));
            }
            text.append('\n');
        }
        return text.toString();
    }

    /** A PNG of one colour. */
    public static byte[] png(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The update package: a zip that names the version it stands for. */
    public static byte[] updatePackage(String version, String description) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("version=" + version + "\n" + description + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
