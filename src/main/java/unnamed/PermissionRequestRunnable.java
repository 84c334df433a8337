/*
 * Runnable that shows a fixed Chinese toast on the given activity asking the user to grant the
 * needed permission.
 */
package unnamed;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;

public final class PermissionRequestRunnable implements Runnable {

	private final MvpBaseActivity activity;
	@Override
	public final void run() {
		activity.showToast("请给予对应权限");
	}

	public PermissionRequestRunnable(MvpBaseActivity activity) {
		this.activity = activity;
	}
}
