/*
 * Click listener that calls ShowFlowDialogUtils.openWx with the stored context and then dismisses
 * the stored dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;

public final class OpenWxAndDismissListener implements View.OnClickListener {

	private final Context context;
	private final Dialog dialog;
	@Override
	public final void onClick(View view) {
		// openWx runs before dismiss; if it throws, the dialog stays open.
		ShowFlowDialogUtils.openWx(context);
		dialog.dismiss();
	}

	public OpenWxAndDismissListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}
}
