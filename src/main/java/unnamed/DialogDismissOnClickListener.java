/*
 * Each click on a view carrying this listener calls dismiss on the single Dialog captured at
 * construction.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissOnClickListener implements View.OnClickListener {

	private final Dialog dialog;
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

	public DialogDismissOnClickListener(Dialog dialog) {
		this.dialog = dialog;
	}
}
