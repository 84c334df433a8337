/*
 * Stateless singleton DynamicFormatFilter that allows every format, first passing each query's
 * format, reason and initialization flag to FormatAcceptor.acceptFormat.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.BufferSizeAdaptationBuilder;

public final class AcceptAllFormatFilter implements BufferSizeAdaptationBuilder.DynamicFormatFilter {

	public static final AcceptAllFormatFilter INSTANCE = new AcceptAllFormatFilter();
	@Override
	public final boolean isFormatAllowed(Format format, int reason, boolean isInitialization) {
		// The value returned here is discarded, so the filter answers true for any format, reason
		// and flag.
		FormatAcceptor.acceptFormat(format, reason, isInitialization);
		return true;
	}

	private AcceptAllFormatFilter() {}
}
