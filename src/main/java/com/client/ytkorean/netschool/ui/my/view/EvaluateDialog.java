package com.client.ytkorean.netschool.ui.my.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.client.ytkorean.netschool.R;

/**
 * Rating of a lesson: one to five stars and a text. Submit hands both to the listener, the stars
 * as a whole number in a string; the listener sends them and closes the dialog. reset() starts a
 * new rating at five stars and no text.
 */
public class EvaluateDialog extends Dialog implements View.OnClickListener {
    private final RatingBar ratingBar;
    private final EditText evaluateText;
    private OnEvaluateDialogClickListener listener;

    public EvaluateDialog(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        setContentView(R.layout.dialog_evaluate);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ratingBar = findViewById(R.id.rb_evaluate);
        evaluateText = findViewById(R.id.et_evaluate);
        findViewById(R.id.iv_evaluate_close).setOnClickListener(this);
        findViewById(R.id.bt_evaluate_submit).setOnClickListener(this);
        reset();
    }

    public void setOnEvaluateDialogClickListener(OnEvaluateDialogClickListener listener) {
        this.listener = listener;
    }

    public void reset() {
        ratingBar.setRating(5);
        evaluateText.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_evaluate_close) {
            dismiss();
        } else if (v.getId() == R.id.bt_evaluate_submit && listener != null) {
            listener.onEvaluateConfirm(String.valueOf(Math.round(ratingBar.getRating())),
                    evaluateText.getText().toString().trim());
        }
    }

    public interface OnEvaluateDialogClickListener {
        void onEvaluateConfirm(String starCount, String evaluateStr);
    }
}
