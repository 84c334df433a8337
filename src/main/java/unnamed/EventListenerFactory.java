/*
 * Wraps one OkHttp EventListener, given at construction, as an EventListener.Factory that ignores
 * the Call it receives.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.EventListener;

public final class EventListenerFactory implements EventListener.Factory {

	private final EventListener listener;
	@Override
	public final EventListener create(Call call) {
		// Every call gets the same shared listener.
		return this.listener;
	}

	public EventListenerFactory(EventListener listener) {
		this.listener = listener;
	}
}
