/*
 * authenticateRequest returns null for every route and response and reads neither argument.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class AuthRequestFactory {


	public static Request authenticateRequest(Route route, Response response) {
		return null;
	}

}
