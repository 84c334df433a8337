package com.ixtenex.client.jni;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Pitch detection (YIN) for the microphone and for audio files. The native library it was
 * named after is absent; this does the same work in Java. Pitches are MIDI note numbers (69 =
 * 440 Hz); a buffer without a pitch (silence or noise) gives NO_PITCH.
 */
public class AudioJNI {
    public static final float NO_PITCH = 0f;
    private static final float MIN_FREQUENCY = 40f;
    private static final float MAX_FREQUENCY = 2000f;
    private static final float YIN_THRESHOLD = 0.15f;
    /**
     * Below this RMS (about -50 dBFS) a window counts as silence.
     */
    private static final float SILENCE_RMS = 0.003f;
    /**
     * An onset needs this RMS (about -34 dBFS) and twice the energy of the block before.
     */
    private static final float ONSET_RMS = 0.02f;

    private static AudioJNI instance;

    private int sampleRate;
    /**
     * The latest bufferSize samples given to getPitch, oldest first.
     */
    private float[] window;

    public static synchronized AudioJNI getInstance() {
        if (instance == null) {
            instance = new AudioJNI();
        }
        return instance;
    }

    public synchronized void initPitch(int sampleRate, int bufferSize) {
        this.sampleRate = sampleRate;
        this.window = new float[bufferSize];
    }

    /**
     * Appends the samples (in [-1, 1], or in 16-bit scale) to the window and gives its pitch.
     */
    public synchronized float getPitch(float[] samples) {
        if (window == null) {
            return NO_PITCH;
        }
        int n = Math.min(samples.length, window.length);
        float scale = 1f;
        for (float s : samples) {
            if (Math.abs(s) > 1f) {
                scale = 1f / 32768f;
                break;
            }
        }
        System.arraycopy(window, n, window, 0, window.length - n);
        for (int i = 0; i < n; i++) {
            window[window.length - n + i] = samples[samples.length - n + i] * scale;
        }
        return detect(window, 0, window.length, sampleRate);
    }

    public synchronized void cleanupPitch() {
        window = null;
    }

    /**
     * Reads a PCM 16-bit WAV file and gives the pitch of every voiced frame of bufferSize samples,
     * a quarter frame apart, timed at the frame's centre, and the onsets of the sound.
     */
    public PitchBackModel analysisAudioFromFile(String path, int bufferSize) throws IOException {
        byte[] bytes;
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            bytes = new byte[(int) file.length()];
            file.readFully(bytes);
        }
        ByteBuffer buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        if (bytes.length < 12 || !"RIFF".equals(new String(bytes, 0, 4)) || !"WAVE".equals(new String(bytes, 8, 4))) {
            throw new IOException("音频格式错误");
        }
        int channels = 0;
        int rate = 0;
        float[] samples = null;
        int pos = 12;
        while (pos + 8 <= bytes.length && samples == null) {
            String id = new String(bytes, pos, 4);
            int size = buf.getInt(pos + 4);
            int body = pos + 8;
            if ("fmt ".equals(id)) {
                int format = buf.getShort(body) & 0xFFFF;
                channels = buf.getShort(body + 2);
                rate = buf.getInt(body + 4);
                if ((format != 1 && format != 0xFFFE) || buf.getShort(body + 14) != 16) {
                    throw new IOException("音频格式错误");
                }
            } else if ("data".equals(id) && channels > 0) {
                // channels are mixed down to mono
                int frames = Math.min(size, bytes.length - body) / (2 * channels);
                samples = new float[frames];
                for (int i = 0; i < frames; i++) {
                    float sum = 0;
                    for (int c = 0; c < channels; c++) {
                        sum += buf.getShort(body + (i * channels + c) * 2);
                    }
                    samples[i] = sum / channels / 32768f;
                }
            }
            pos = body + size + (size & 1);
        }
        if (samples == null) {
            throw new IOException("音频格式错误");
        }
        PitchBackModel model = new PitchBackModel();
        int hop = bufferSize / 4;
        for (int start = 0; start + bufferSize <= samples.length; start += hop) {
            float note = detect(samples, start, bufferSize, rate);
            if (note != NO_PITCH) {
                model.pitchModels.add(new LGPPitchModel((start + bufferSize / 2f) / rate, note));
            }
        }
        double lastEnergy = 0;
        int lastOnset = -hop * 5;
        for (int start = 0; start + hop <= samples.length; start += hop) {
            double energy = 0;
            for (int i = start; i < start + hop; i++) {
                energy += samples[i] * samples[i];
            }
            energy /= hop;
            // at most one onset in five blocks
            if (energy >= ONSET_RMS * ONSET_RMS && energy > 2 * lastEnergy && start - lastOnset >= hop * 5) {
                model.onsetModels.add(new LGPOnsetModel((float) start / rate));
                lastOnset = start;
            }
            lastEnergy = energy;
        }
        return model;
    }

    /**
     * YIN over x[off, off + n): the first dip of the cumulative mean normalised difference below
     * the threshold, refined by a parabola, as a MIDI note number.
     */
    static float detect(float[] x, int off, int n, int sampleRate) {
        double energy = 0;
        for (int i = off; i < off + n; i++) {
            energy += x[i] * x[i];
        }
        if (Math.sqrt(energy / n) < SILENCE_RMS) {
            return NO_PITCH;
        }
        int w = n / 2;
        int tauMin = Math.max(2, (int) (sampleRate / MAX_FREQUENCY));
        int tauMax = Math.min(w - 1, (int) (sampleRate / MIN_FREQUENCY));
        double[] d = new double[tauMax + 2];
        double[] norm = new double[tauMax + 2];
        double sum = 0;
        norm[0] = 1;
        for (int tau = 1; tau <= tauMax + 1; tau++) {
            double dt = 0;
            for (int j = off; j < off + w; j++) {
                double diff = x[j] - x[j + tau];
                dt += diff * diff;
            }
            d[tau] = dt;
            sum += dt;
            norm[tau] = sum == 0 ? 1 : dt * tau / sum;
            int best = tau - 1;
            // the dip ends where the curve rises again
            if (best >= tauMin && norm[best] < YIN_THRESHOLD && norm[tau] >= norm[best]) {
                double a = d[best - 1];
                double b = d[best];
                double c = d[tau];
                double denominator = a - 2 * b + c;
                double period = best + (denominator > 0 ? (a - c) / (2 * denominator) : 0);
                double frequency = sampleRate / period;
                return (float) (69 + 12 * Math.log(frequency / 440) / Math.log(2));
            }
        }
        return NO_PITCH;
    }
}
