/*
 * acceptFormat returns true for every format, reason and flag.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

public final class FormatAcceptor {

	public static boolean acceptFormat(Format format, int reason, boolean isInitialization) {
		return true;
	}

}
