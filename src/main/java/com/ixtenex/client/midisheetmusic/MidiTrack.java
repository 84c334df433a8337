package com.ixtenex.client.midisheetmusic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The notes of one track of a MIDI file, sorted by start time.
 */
public class MidiTrack implements Serializable {
    public List<MidiNote> notes = new ArrayList<>();

    public List<MidiNote> getNotes() {
        return notes;
    }
}
