/*
 * Seven static methods that each take a VideoRendererEventListener first and event values after,
 * such as sizes, frame counts, a surface, a format, decoder counters or decoder timings. Every
 * body is empty, so a call never reaches the listener and has no effect.
 */
package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoRendererEventNotifier {

	/**
	 * Width, height, rotation and pixel ratio are accepted but never read.
	 */
	public static void notifyVideoSizeChanged(VideoRendererEventListener listener, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

	public static void notifyDroppedFrames(VideoRendererEventListener listener, int droppedFrameCount, long elapsedMs) {}

	public static void notifyRenderedFirstFrame(VideoRendererEventListener listener, Surface surface) {}

	public static void notifyInputFormatChanged(VideoRendererEventListener listener, Format format) {}

	public static void notifyVideoEnabled(VideoRendererEventListener listener, DecoderCounters decoderCounters) {}

	public static void notifyDecoderInitialized(VideoRendererEventListener listener, String decoderName, long initializedTimestampMs, long initializationDurationMs) {}

	public static void notifyVideoDisabled(VideoRendererEventListener listener, DecoderCounters decoderCounters) {}

}
