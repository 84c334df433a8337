/*
 * Carries one exception to DRM event listeners: sendTo hands the stored error to the listener's
 * onDrmSessionManagerError.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.util.EventDispatcher;

public final class DrmSessionErrorEvent implements EventDispatcher.Event {

	private final Exception error;
	/**
	 * A listener that is not a DefaultDrmSessionEventListener makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public final void sendTo(Object listener) {
		((DefaultDrmSessionEventListener) listener).onDrmSessionManagerError(error);
	}

	public DrmSessionErrorEvent(Exception error) {
		this.error = error;
	}
}
