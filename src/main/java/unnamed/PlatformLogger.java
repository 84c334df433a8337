package unnamed;

import okhttp3.internal.platform.Platform;

public final class PlatformLogger {


	public static void logWarning(String message) {
		// Logs through OkHttp's platform at level 4 with no throwable.
		Platform.get().log(4, message, null);
	}

}
