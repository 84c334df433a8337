/*
 * Captures the shuffle flag at construction and reports it through onShuffleModeEnabledChanged;
 * one instance gives the same value to every listener.
 */
package unnamed;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

public final class ShuffleModeInvocation implements BasePlayer.ListenerInvocation {

	private final boolean shuffleModeEnabled;
	@Override
	public final void invokeListener(Player.EventListener listener) {
		listener.onShuffleModeEnabledChanged(shuffleModeEnabled);
	}

	public ShuffleModeInvocation(boolean shuffleModeEnabled) {
		this.shuffleModeEnabled = shuffleModeEnabled;
	}
}
