/*
 * Click listener that closes its constructor-supplied Dialog on every click, whatever view fired
 * the event.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

	private final Dialog dialog;
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

	public DialogDismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}
}
