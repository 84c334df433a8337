/*
 * Captures one PlaybackParameters value at construction and, as a BasePlayer.ListenerInvocation,
 * delivers it through onPlaybackParametersChanged to each listener it is invoked on. The same
 * captured value goes to every listener.
 */
package unnamed;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

public final class PlaybackParametersInvocation implements BasePlayer.ListenerInvocation {

	private final PlaybackParameters playbackParameters;
	@Override
	public final void invokeListener(Player.EventListener listener) {
		listener.onPlaybackParametersChanged(playbackParameters);
	}

	public PlaybackParametersInvocation(PlaybackParameters playbackParameters) {
		this.playbackParameters = playbackParameters;
	}
}
