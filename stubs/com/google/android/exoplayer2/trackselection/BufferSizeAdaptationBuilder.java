package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;

/**
 * Stand-in for ExoPlayer 2's BufferSizeAdaptationBuilder (a video player; nothing plays here): only
 * the format filter
 * type that the project implements.
 */
public final class BufferSizeAdaptationBuilder {

    public interface DynamicFormatFilter {
        boolean isFormatAllowed(Format format, int trackBitrate, boolean isInitialTrackSelection);
    }
}
