/*
 * Click listener tied to one Dialog; every click dismisses the dialog rather than merely hiding
 * it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogHideClickListener implements View.OnClickListener {

	private final Dialog dialog;
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

	public DialogHideClickListener(Dialog dialog) {
		this.dialog = dialog;
	}
}
