/*
 * Stateless singleton ListenerInvocation that calls onPositionDiscontinuity on each listener it is
 * given.
 */
package unnamed;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

public final class PositionDiscontinuityInvocation implements BasePlayer.ListenerInvocation {

	public static final PositionDiscontinuityInvocation INSTANCE = new PositionDiscontinuityInvocation();
	@Override
	public final void invokeListener(Player.EventListener listener) {
		// The reason argument is always the fixed value 1, whatever the player state.
		listener.onPositionDiscontinuity(1);
	}

	private PositionDiscontinuityInvocation() {}
}
