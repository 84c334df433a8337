package com.client.ytkorean.library_base.utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.R;

import unnamed.DialogCloseClickListener;
import unnamed.OpenWxAndDismissListener;

/**
 * The "add the adviser on WeChat" dialog and its WeChat opening.
 */
public class ShowFlowDialogUtils {

    /**
     * Shows title, subTitle, the WeChat id line, the steps and the picture imageRes. The id wxId
     * is put on the clipboard as the dialog opens, so the user can paste it in WeChat; the button
     * opens WeChat and closes the dialog.
     */
    public static Dialog showCommonDialog(Context context, String title, CharSequence subTitle, String wxText,
                                          String steps, int imageRes, String wxId) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && wxId != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("wx", wxId));
        }
        Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_show_flow, null);
        ((TextView) view.findViewById(R.id.tv_flow_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_flow_sub_title)).setText(subTitle);
        ((TextView) view.findViewById(R.id.tv_flow_wx)).setText(wxText);
        ((TextView) view.findViewById(R.id.tv_flow_steps)).setText(steps);
        ((ImageView) view.findViewById(R.id.iv_flow_image)).setImageResource(imageRes);
        view.findViewById(R.id.tv_flow_open_wx).setOnClickListener(new OpenWxAndDismissListener(context, dialog));
        view.findViewById(R.id.tv_flow_close).setOnClickListener(new DialogCloseClickListener(dialog));
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Opens WeChat, or tells the user it is not installed.
     */
    public static void openWx(Context context) {
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
            WxShareUtil.openWx();
        } else {
            ToastUtil.showToastShort(context, "您还未安装微信");
        }
    }
}
