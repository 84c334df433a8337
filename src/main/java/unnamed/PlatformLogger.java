package unnamed;

import okhttp3.internal.platform.Platform;

public final class PlatformLogger {


	public static void logInfo(String message) {
		// Logs through OkHttp's platform at INFO level with no throwable.
		Platform.get().log(Platform.INFO, message, null);
	}

}
