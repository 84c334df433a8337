/*
 * Swaps one DRM session reference for another, acquiring the new session before releasing the old
 * one; either side may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

public final class DrmSessionUtil {

	public static <T extends ExoMediaCrypto> void replaceSession(@Nullable DrmSession<T> oldSession, @Nullable DrmSession<T> newSession) {
		// The same instance, including both being null, returns early so its acquire and release
		// counts stay unchanged.
		if (oldSession == newSession) {
			return;
		}
		if (newSession != null) {
			newSession.acquire();
		}
		if (oldSession != null) {
			oldSession.release();
		}
	}

}
