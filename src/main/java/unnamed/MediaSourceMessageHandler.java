/*
 * Handler callback that hands every Android Handler message to one ConcatenatingMediaSource's
 * handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;

public final class MediaSourceMessageHandler implements Handler.Callback {

	private final ConcatenatingMediaSource mediaSource;
	public MediaSourceMessageHandler(ConcatenatingMediaSource mediaSource) {
		this.mediaSource = mediaSource;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		this.mediaSource.handleMessage(msg);
		// Returning true marks the message as handled, so the Handler does not run its own
		// handleMessage afterwards.
		return true;
	}

}
