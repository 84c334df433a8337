/*
 * Shows a centered, full-width dialog after an evaluation, with a level image, level name and tip.
 * Builder writes straight into the dialog's fields. Those fields are read only in onCreate, so
 * they must be set before the dialog is first shown; later changes do not refresh the views.
 * Pressing the next button starts EvaluationIntroduceActivity with a value derived from
 * nextAction, finishes the host activity and dismisses the dialog.
 */
package com.ixtenex.client.ui.evaluating.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.ixtenex.client.R;
import com.ixtenex.client.ui.evaluating.EvaluationIntroduceActivity;

public class EvaluatingFinishDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public ImageView ivLevel;
    public TextView tvLevel;
    public TextView tvTip;

    public String levelName;
    public String levelImageUrl;
    public String tipText;
    /**
     * Picks the follow-up screen: 0 passes 1 to EvaluationIntroduceActivity.start, 1 passes 2, and
     * 2 passes 0, so the three values cycle. It defaults to 0 when unset.
     */
    public int nextAction;

    public EvaluatingFinishDialog(@NonNull Activity activity) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            // A value outside 0 to 2 starts nothing, but the activity is still finished and the
            // dialog dismissed below.
            switch (nextAction) {
                case 0:
                    EvaluationIntroduceActivity.start(activity, 1);
                    break;
                case 1:
                    EvaluationIntroduceActivity.start(activity, 2);
                    break;
                case 2:
                    EvaluationIntroduceActivity.start(activity, 0);
                    break;
            }
            activity.finish();
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        setContentView(R.layout.dialog_evaluating_finish);
        ivLevel = (ImageView) findViewById(R.id.iv_level);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        // Each of the three inputs is optional; a null or empty value leaves the layout's default
        // image or text in place.
        if (!TextUtils.isEmpty(levelImageUrl)) {
            ImageLoader.getInstance().loadImage(ivLevel, levelImageUrl);
        }
        if (!TextUtils.isEmpty(levelName)) {
            // The level name is inserted as the argument of the evaluation_finish_tip_1 string
            // resource.
            tvLevel.setText(getContext().getString(R.string.evaluation_finish_tip_1, levelName));
        }
        if (!TextUtils.isEmpty(tipText)) {
            tvTip.setText(tipText);
        }

        findViewById(R.id.btn_next).setOnClickListener(this);

        Window dialogWindow = getWindow();
        // Zero padding and a transparent decor background let the layout's own background form the
        // visible shape, and the MATCH_PARENT width below stretches the dialog across the screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundResource(R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置
        dialogWindow.setAttributes(lp);
        // Tapping outside or pressing back dismisses without running onClick, so on that path no
        // next screen opens and the activity stays.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    /**
     * The setters return this for chaining, and build returns the same dialog instance each time,
     * so one Builder yields one dialog.
     */
    public static class Builder {
        public EvaluatingFinishDialog mDialog;

        public Builder(Activity activity) {
            mDialog = new EvaluatingFinishDialog(activity);
        }

        public Builder setLevelName(String levelName) {
            mDialog.levelName = levelName;
            return this;
        }

        public Builder setLevelImageUrl(String levelImageUrl) {
            mDialog.levelImageUrl = levelImageUrl;
            return this;
        }

        public Builder setTipText(String tipText) {
            mDialog.tipText = tipText;
            return this;
        }

        public Builder setNextAction(int nextAction) {
            mDialog.nextAction = nextAction;
            return this;
        }

        public EvaluatingFinishDialog build() {
            return mDialog;
        }
    }
}
