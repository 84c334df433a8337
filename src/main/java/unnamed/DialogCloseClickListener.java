/*
 * Holds the Dialog passed to the constructor and dismisses it whenever a view using this listener
 * is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {

	private final Dialog dialog;
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

	public DialogCloseClickListener(Dialog dialog) {
		this.dialog = dialog;
	}
}
