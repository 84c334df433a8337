/*
 * Parses a standard MIDI file's bytes in the constructor, then drops them. readTrack reads each
 * MTrk chunk into notes with raw tick times and puts every tempo change into one map that all
 * tracks share. After all chunks are read, timeScale is fixed from the division and the tick-0
 * tempo. toPulses then rewrites each note's start and end as pulses at that first tempo. All read
 * helpers advance the shared pos cursor.
 */
package com.ixtenex.client.midisheetmusic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * A standard MIDI file (format 0 or 1) read into its tracks of notes. Only tracks that hold notes
 * are kept. Note times are in pulses at the file's first tempo, with later tempo changes already
 * applied, so that a time divided by getTimeScale() is in milliseconds.
 */
public class MidiFile implements Serializable {
    public String fileName;
    public List<MidiTrack> tracks = new ArrayList<>();
    public TimeSignature timeSignature;
    /**
     * Pulses per millisecond.
     */
    public float timeScale;
    /**
     * The constructor never sets this, so it stays 0 until setTotalTime or a direct assignment.
     */
    public int totalTime;

    private transient byte[] data;
    private transient int pos;

    public MidiFile(byte[] data, String fileName) {
        this.fileName = fileName;
        this.data = data;
        if (data.length < 14 || !"MThd".equals(new String(data, 0, 4))) {
            throw new IllegalArgumentException("Not a MIDI file: " + fileName);
        }
        pos = 4;
        int headerLength = readInt();
        readShort(); // format: 0 and 1 read alike
        int trackCount = readShort();
        int division = readShort();
        // Jumps by the declared header length, so any header bytes beyond the three fields just
        // read are skipped.
        pos = 8 + headerLength;
        // tick -> microseconds per quarter note, from every track (format 1 keeps them in track 0)
        TreeMap<Integer, Integer> tempos = new TreeMap<>();
        for (int i = 0; i < trackCount && pos < data.length; i++) {
            String id = new String(data, pos, 4);
            pos += 4;
            int length = readInt();
            int end = pos + length;
            if ("MTrk".equals(id)) {
                MidiTrack track = readTrack(end, tempos);
                // Tracks without notes are dropped, but their tempo and time signature events have
                // already been recorded.
                if (track.getNotes().size() > 0) {
                    tracks.add(track);
                }
            } else {
                i--; // an unknown chunk is skipped and does not count as a track
            }
            // The cursor moves by the chunk length, so a track that stopped early at end-of-track
            // still leaves it at the next chunk.
            pos = end;
        }
        if (timeSignature == null) {
            timeSignature = new TimeSignature(4, 4);
        }
        // A set bit 15 means SMPTE timing: the high byte is minus the frames per second as a
        // signed byte, and the low byte is pulses per frame. Example: 0xE728 gives 25 × 40 = 1000
        // pulses per second, so timeScale is 1.0.
        if ((division & 0x8000) != 0) {
            // SMPTE: frames per second times pulses per frame, tempo plays no part
            timeScale = (-(byte) (division >> 8)) * (division & 0xFF) / 1000f;
            tempos.clear();
        } else {
            // With no tempo at tick 0, 500000 µs per quarter note is assumed. Example: division
            // 480 gives 480 × 1000 / 500000 = 0.96 pulses per ms.
            if (!tempos.containsKey(0)) {
                tempos.put(0, 500000);
            }
            timeScale = division * 1000f / tempos.get(0);
        }
        for (MidiTrack track : tracks) {
            for (MidiNote note : track.getNotes()) {
                // Both ends are converted before either setter runs, because getEndTime adds
                // duration to startTime. Setting the start first would mix a converted start with
                // a raw duration.
                int start = toPulses(note.getStartTime(), tempos, division);
                int end = toPulses(note.getEndTime(), tempos, division);
                note.setStartTime(start);
                note.setDuration(end - start);
            }
        }
        this.data = null;
    }

    /**
     * Pulses at the first tempo for a raw tick, going through the tempo changes before it.
     */
    private int toPulses(int tick, TreeMap<Integer, Integer> tempos, int division) {
        if (tempos.isEmpty()) {
            return tick;
        }
        double micros = 0;
        int lastTick = 0;
        int tempo = tempos.get(0);
        // Adds the microseconds of each stretch at the tempo in force, then the rest up to tick.
        // Example: division 480, 500000 at 0, 250000 at 960, tick 1440 gives 1000000 + 250000 µs =
        // 1250 ms, times 0.96 = 1200 pulses.
        for (java.util.Map.Entry<Integer, Integer> e : tempos.headMap(tick, true).entrySet()) {
            micros += (double) (e.getKey() - lastTick) * tempo / division;
            lastTick = e.getKey();
            tempo = e.getValue();
        }
        micros += (double) (tick - lastTick) * tempo / division;
        return (int) Math.round(micros / 1000 * timeScale);
    }

    /**
     * Notes are appended in event order, so each track is sorted by start tick. open holds the
     * notes not yet switched off.
     */
    private MidiTrack readTrack(int end, TreeMap<Integer, Integer> tempos) {
        MidiTrack track = new MidiTrack();
        List<MidiNote> open = new ArrayList<>();
        int tick = 0;
        int status = 0;
        while (pos < end) {
            tick += readVarLen();
            int b = data[pos] & 0xFF;
            if (b == 0xFF) {
                int type = data[pos + 1] & 0xFF;
                pos += 2;
                int length = readVarLen();
                if (type == 0x51 && length >= 3) {
                    tempos.put(tick, ((data[pos] & 0xFF) << 16) | ((data[pos + 1] & 0xFF) << 8) | (data[pos + 2] & 0xFF));
                } else if (type == 0x58 && length >= 2 && timeSignature == null) {
                    // Only the first time signature found in any track is kept. The second byte is
                    // a power of two, so 2 gives a denominator of 4.
                    timeSignature = new TimeSignature(data[pos] & 0xFF, 1 << (data[pos + 1] & 0xFF));
                } else if (type == 0x2F) {
                    break;
                }
                pos += length;
                continue;
            }
            if (b == 0xF0 || b == 0xF7) {
                pos++;
                int length = readVarLen();
                pos += length;
                continue;
            }
            // A byte below 0x80 is a data byte under running status, so pos stays put and the
            // previous status is reused.
            if (b >= 0x80) {
                status = b;
                pos++;
            } else if (status == 0) {
                throw new IllegalArgumentException("Running status without a status byte in " + fileName);
            }
            int command = status & 0xF0;
            int channel = status & 0x0F;
            int number = data[pos++] & 0xFF;
            if (command == 0xC0 || command == 0xD0) {
                continue;
            }
            int velocity = data[pos++] & 0xFF;
            // A note-on with velocity 0 counts as a note-off. A note-off closes the first open
            // note with the same channel and number, so overlapping same-pitch notes close in
            // start order; an unmatched one is ignored.
            if (command == 0x90 && velocity > 0) {
                MidiNote note = new MidiNote(tick, channel, number, 0);
                track.getNotes().add(note);
                open.add(note);
            } else if (command == 0x80 || command == 0x90) {
                for (int i = 0; i < open.size(); i++) {
                    MidiNote note = open.get(i);
                    if (note.channel == channel && note.getNumber() == number) {
                        note.setDuration(tick - note.getStartTime());
                        open.remove(i);
                        break;
                    }
                }
            }
        }
        // notes never switched off last until the end of the track
        for (MidiNote note : open) {
            note.setDuration(tick - note.getStartTime());
        }
        return track;
    }

    /**
     * Takes seven bits per byte, most significant first; a set top bit means another byte follows.
     * Example: 0x81 0x00 gives 128.
     */
    private int readVarLen() {
        int value = 0;
        int b;
        do {
            b = data[pos++] & 0xFF;
            value = (value << 7) | (b & 0x7F);
        } while ((b & 0x80) != 0);
        return value;
    }

    private int readShort() {
        int value = ((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF);
        pos += 2;
        return value;
    }

    private int readInt() {
        int value = ((data[pos] & 0xFF) << 24) | ((data[pos + 1] & 0xFF) << 16)
                | ((data[pos + 2] & 0xFF) << 8) | (data[pos + 3] & 0xFF);
        pos += 4;
        return value;
    }

    public List<MidiTrack> getTracks() {
        return tracks;
    }

    public TimeSignature getTimeSignature() {
        return timeSignature;
    }

    public float getTimeScale() {
        return timeScale;
    }

    public int getNoteCount() {
        int count = 0;
        for (MidiTrack track : tracks) {
            count += track.getNotes().size();
        }
        return count;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
