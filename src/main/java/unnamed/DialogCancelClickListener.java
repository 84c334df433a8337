/*
 * Click listener bound to one Dialog at construction; a click on any view it is set on dismisses
 * that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {

	private final Dialog dialog;
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

	public DialogCancelClickListener(Dialog dialog) {
		this.dialog = dialog;
	}
}
