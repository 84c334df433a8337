/*
 * Lets the user pick between two options in a centered dialog. sex holds the choice as 1 or 2 and
 * defaults to 2. Tapping either image updates sex and swaps the two drawables through
 * updateSexView. The OK button passes the current value to OnOkClickListener and dismisses.
 * Builder can set the starting value before creation, and onCreate draws it once the image views
 * exist.
 */
package com.ixtenex.client.ui.evaluating.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixtenex.client.R;

public class EvaluatingSetSexDialog extends Dialog implements View.OnClickListener {

    public OnOkClickListener okListener;

    public ImageView ivMan;
    public ImageView ivWoman;

    // 1 = man, 2 = woman
    public int sex = 2;

    public EvaluatingSetSexDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    /**
     * Dereferences ivMan and ivWoman, so it must run only after onCreate has found them. A value
     * of 2 gives ivWoman conp and ivMan yuan, and 1 swaps them. Any other value, such as 0 passed
     * through Builder.setSex, shows yuan on both.
     */
    public void updateSexView() {
        switch (sex) {
            case 2:
                ivMan.setImageResource(R.drawable.yuan);
                ivWoman.setImageResource(R.drawable.conp);
                break;
            case 1:
                ivMan.setImageResource(R.drawable.conp);
                ivWoman.setImageResource(R.drawable.yuan);
                break;
            default:
                ivWoman.setImageResource(R.drawable.yuan);
                ivMan.setImageResource(R.drawable.yuan);
        }
    }

    @Override
    public void onClick(View view) {
        // All three views share this listener, which onCreate sets, and each branch is chosen by
        // view id.
        switch (view.getId()) {
            case R.id.btn_ok:
                if (okListener != null) {
                    // Reports sex unchanged, so a value other than 1 or 2 from Builder.setSex
                    // reaches the listener if the user never tapped an image.
                    okListener.onOkClick(sex);
                }
                dismiss();
                break;
            case R.id.iv_man:
                sex = 1;
                updateSexView();
                break;
            case R.id.iv_woman:
                sex = 2;
                updateSexView();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        setContentView(R.layout.dialog_set_sex);
        ivMan = (ImageView) findViewById(R.id.iv_man);
        ivWoman = (ImageView) findViewById(R.id.iv_woman);
        updateSexView();
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.iv_man).setOnClickListener(this);
        findViewById(R.id.iv_woman).setOnClickListener(this);

        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundResource(R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // Back or an outside tap closes without calling the listener, which discards the
        // selection.
        setCancelable(true);
    }

    public static class Builder {
        public EvaluatingSetSexDialog mDialog;

        public Builder(Activity activity) {
            mDialog = new EvaluatingSetSexDialog(activity);
        }

        /**
         * Accepts any int; only 1 and 2 draw distinct images in updateSexView.
         */
        public Builder setSex(int sex) {
            mDialog.sex = sex;
            return this;
        }


        public Builder setOkClickListener(OnOkClickListener listener) {
            mDialog.okListener = listener;
            return this;
        }

        public EvaluatingSetSexDialog build() {
            return mDialog;
        }
    }

    public interface OnOkClickListener {
        void onOkClick(int sex);
    }
}
