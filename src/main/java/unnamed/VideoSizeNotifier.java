/*
 * notifyVideoSizeChanged has an empty body; listener, width and height go unused.
 */
package unnamed;

import com.google.android.exoplayer2.video.VideoListener;

public final class VideoSizeNotifier {

	public static void notifyVideoSizeChanged(VideoListener listener, int width, int height) {}

}
