/*
 * Resolves a host name to all its addresses through InetAddress.getAllByName and returns them as a
 * fixed-size list.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class SystemDnsLookup {


	public static List lookup(String name) {
		try {
			if (name == null)
				throw new UnknownHostException("hostname == null");
			try {
				return Arrays.asList(InetAddress.getAllByName(name));
			} catch (NullPointerException e) {
				// A NullPointerException from the resolver becomes an UnknownHostException naming
				// the host, with the NPE as its cause.
				UnknownHostException unknownHostException = new UnknownHostException(StringUtils2.concatStrings("Broken system behaviour for dns lookup of ", name));
				unknownHostException.initCause(e);
				throw unknownHostException;
			}
		} catch (Throwable thrown) {
			// This also catches the UnknownHostExceptions thrown above and rethrows every
			// throwable unchanged, although lookup declares no checked exceptions.
			throw rethrowUnchecked(thrown);
		}
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
