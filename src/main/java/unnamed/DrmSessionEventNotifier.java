/*
 * Two static hooks that take a DRM session event listener; both bodies are empty, so calls have no
 * effect.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;

public final class DrmSessionEventNotifier {

	public static void notifyDrmKeysLoaded(DefaultDrmSessionEventListener listener) {}

	public static void notifyDrmSessionAcquired(DefaultDrmSessionEventListener listener) {}

}
