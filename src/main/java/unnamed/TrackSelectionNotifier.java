/*
 * notifyTrackSelected has an empty body and ignores its argument.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.TrackSelection;

public final class TrackSelectionNotifier {

	public static void notifyTrackSelected(TrackSelection trackSelection) {}

}
