/*
 * Shows a centered, full-width confirmation dialog with a tip text and an OK button. Pressing OK
 * calls the optional OnOkClickListener, then dismisses. The tip can be stored before creation,
 * through Builder or setTip, and is applied in onCreate. It can also be changed afterwards through
 * setTip, which updates the text view once it exists.
 */
package com.ixtenex.client.ui.evaluating.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixtenex.client.R;

public class EvaluatingHeadsetDialog extends Dialog implements View.OnClickListener {

    public OnOkClickListener okListener;
    public TextView tvTip;
    public String tip;

    public EvaluatingHeadsetDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    /**
     * Null or empty input is ignored and keeps the previous tip on screen. Before onCreate tvTip
     * is null, so only the field is stored.
     */
    public void setTip(String tip) {
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        this.tip = tip;
        if (tvTip != null) {
            tvTip.setText(tip);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            // The listener is optional; the dialog dismisses whether or not one is set.
            if (okListener != null) {
                okListener.onOkClick();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        setContentView(R.layout.dialog_evaluating_headset);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        // Applies a tip stored before creation; with none stored, the layout's default text
        // remains.
        setTip(tip);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundResource(R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置
        dialogWindow.setAttributes(lp);
        // Closing by back or an outside tap skips onOkClick.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public static class Builder {
        public EvaluatingHeadsetDialog mDialog;

        public Builder(Activity activity) {
            mDialog = new EvaluatingHeadsetDialog(activity);
        }

        /**
         * Unlike the dialog's setTip, this stores the value even when it is null or empty, and
         * onCreate then ignores it.
         */
        public Builder setTip(String tip) {
            mDialog.tip = tip;
            return this;
        }


        public Builder setOkClickListener(OnOkClickListener listener) {
            mDialog.okListener = listener;
            return this;
        }

        public EvaluatingHeadsetDialog build() {
            return mDialog;
        }
    }

    public interface OnOkClickListener {
        void onOkClick();
    }
}
