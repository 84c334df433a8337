/*
 * Tests the native pitch tracker two ways: as live pitch, from a sine fed in microphone-sized
 * blocks, and as offline analysis of a generated WAV file that gives a pitch track and onsets.
 * Pitches are compared as MIDI note numbers from note(), so a tolerance of 0.03 is three cents.
 * Each livePitch call brackets its blocks with initPitch and cleanupPitch on the shared singleton.
 */
package com.ixtenex.client.jni;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AudioJNITest {

    /**
     * Converts Hz to a MIDI note number as 69 + 12·log2(f/440): 440 gives 69, and 98 gives 69 −
     * 26.0 ≈ 43.
     */
    private static double note(double frequency) {
        return 69 + 12 * Math.log(frequency / 440) / Math.log(2);
    }

    /**
     * Feeds blocks of 1024 samples, as the screens read the microphone, and gives the last pitch.
     */
    private static float livePitch(double frequency, float amplitude, float noise) {
        AudioJNI jni = AudioJNI.getInstance();
        jni.initPitch(44100, 4096);
        // A fixed seed makes the noise, and so the result, the same on every run.
        Random random = new Random(1);
        float pitch = -1;
        // Six blocks give 6144 samples, more than the 4096 passed at init, and only the pitch from
        // the last block is returned.
        for (int block = 0; block < 6; block++) {
            float[] samples = new float[1024];
            for (int i = 0; i < samples.length; i++) {
                // t runs on across blocks, so the sine has no phase jump at a block boundary.
                int t = block * 1024 + i;
                samples[i] = (float) (amplitude * Math.sin(2 * Math.PI * frequency * t / 44100)
                        + noise * (random.nextFloat() * 2 - 1));
            }
            pitch = jni.getPitch(samples);
        }
        jni.cleanupPitch();
        return pitch;
    }

    @Test
    public void microphonePitchIsTheNoteOfTheTone() {
        assertEquals(note(440), livePitch(440, 0.5f, 0), 0.03);
        // samples in 16-bit scale, a low G
        assertEquals(note(98), livePitch(98, 8000f, 0), 0.03);
        assertEquals(AudioJNI.NO_PITCH, livePitch(440, 0, 0), 0);
        // Noise of ±0.3 with no tone must also give no pitch.
        assertEquals(AudioJNI.NO_PITCH, livePitch(440, 0, 0.3f), 0);
    }

    /**
     * Writes 16-bit stereo PCM with a 44-byte header and a 330 Hz tone of amplitude 12000 for from
     * ≤ t < to, with silence elsewhere. Each frame is 4 bytes, so 2 s at 22050 Hz is 44100 frames
     * and 176400 data bytes.
     */
    private static File wav(int rate, double from, double to, double seconds) throws Exception {
        int frames = (int) (rate * seconds);
        ByteBuffer buf = ByteBuffer.allocate(44 + frames * 4).order(ByteOrder.LITTLE_ENDIAN);
        buf.put("RIFF".getBytes()).putInt(36 + frames * 4).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 2).putInt(rate).putInt(rate * 4)
                .putShort((short) 4).putShort((short) 16).put("data".getBytes()).putInt(frames * 4);
        for (int i = 0; i < frames; i++) {
            double t = (double) i / rate;
            short s = (short) (t >= from && t < to ? 12000 * Math.sin(2 * Math.PI * 330 * t) : 0);
            // The same sample goes to both channels.
            buf.putShort(s).putShort(s);
        }
        File file = File.createTempFile("music", ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(buf.array());
        }
        return file;
    }

    @Test
    public void fileAnalysisGivesThePitchTrackAndOnset() throws Exception {
        // stereo, 22050 Hz: 0.5 s silence, 1 s of 330 Hz, 0.5 s silence
        PitchBackModel model = AudioJNI.getInstance().analysisAudioFromFile(wav(22050, 0.5, 1.5, 2).getPath(), 4096);
        assertTrue(model.getPitchModels().size() > 15);
        for (LGPPitchModel pitch : model.getPitchModels()) {
            // Every pitch frame must be the 330 Hz note, about 64, and lie within the tone, give
            // or take 0.1 s.
            assertEquals(note(330), pitch.note, 0.1);
            assertTrue(pitch.time > 0.4 && pitch.time < 1.6);
        }
        assertTrue(model.getPitchModels().get(0).time < 0.6);
        assertTrue(model.getPitchModels().get(model.getPitchModels().size() - 1).time > 1.4);
        assertEquals(1, model.getOnsetModels().size());
        assertEquals(0.5, model.getOnsetModels().get(0).time, 0.05);

        PitchBackModel silent = AudioJNI.getInstance().analysisAudioFromFile(wav(22050, 0, 0, 1).getPath(), 4096);
        assertEquals(0, silent.getPitchModels().size());
        assertEquals(0, silent.getOnsetModels().size());
    }
}
