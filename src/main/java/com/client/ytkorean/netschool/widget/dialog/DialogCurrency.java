/*
 * The constructor inflates the layout, keeps each part in a final field and routes the clicks of
 * four views into one onClick. The Builder writes texts, the picture and a listener straight into
 * those views, and build() returns that same instance. Which button row shows is decided by the
 * listener setter called last. onClick then chooses by the clicked view's id whether to tell a
 * listener and whether to dismiss.
 */
package com.client.ytkorean.netschool.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.netschool.R;

/**
 * The net school's general dialog: a title, a content and a sub content, a picture from a URL (a
 * QR code) and an icon, each shown only when set, on a panel whose background can be set. With an
 * OnOneBtClickListener it has one button (its text set by the builder), which tells the listener
 * and leaves the dialog open; with an OnBtClickListener it has a cancel (left) and a confirm
 * (right) button, each telling the listener and closing the dialog. A close button in the corner
 * shows on request.
 */
public class DialogCurrency extends Dialog implements View.OnClickListener {
    private final View panel;
    private final ImageView closeView;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView subContentView;
    private final ImageView imageView;
    private final TextView oneButton;
    private final View twoButtons;
    private final TextView leftButton;
    private final TextView rightButton;
    private OnOneBtClickListener oneBtClickListener;
    private OnBtClickListener btClickListener;

    /**
     * The transparent frame style, together with setLayout, makes the panel span the screen width
     * and wrap its height; the window is checked for null before sizing.
     */
    public DialogCurrency(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        setContentView(R.layout.dialog_currency);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        panel = findViewById(R.id.ll_dialog_panel);
        closeView = findViewById(R.id.iv_dialog_close);
        iconView = findViewById(R.id.iv_dialog_icon);
        titleView = findViewById(R.id.tv_dialog_title);
        contentView = findViewById(R.id.tv_dialog_content);
        subContentView = findViewById(R.id.tv_dialog_sub_content);
        imageView = findViewById(R.id.iv_dialog_image);
        oneButton = findViewById(R.id.bt_dialog_one);
        twoButtons = findViewById(R.id.ll_dialog_buttons);
        leftButton = findViewById(R.id.bt_dialog_left);
        rightButton = findViewById(R.id.bt_dialog_right);
        // The dialog is the only click listener, and only these four views get it, so every click
        // lands in onClick.
        closeView.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * The text is set even when empty, and then null or empty text hides the view with GONE, so it
     * takes no space. For example, setSubContent(null) removes the sub content line.
     */
    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setContent(String content) {
        showText(contentView, content);
    }

    /**
     * Setting an icon always makes it visible, whatever resource is passed.
     */
    public void setIconRes(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(View.VISIBLE);
    }

    public void setBackgroundRes(int resId) {
        panel.setBackgroundResource(resId);
    }

    /**
     * These setters pass the visibility through as given: View.VISIBLE, INVISIBLE or GONE.
     */
    public void setCloseVisibility(int visibility) {
        closeView.setVisibility(visibility);
    }

    public void setLeftVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    /** The cancel button is the left one. */
    public void setCancelVisibility(int visibility) {
        setLeftVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The one-button branch returns before dismiss(), which is why a one-button dialog stays
        // open until the caller closes it.
        if (id == R.id.bt_dialog_one) {
            if (oneBtClickListener != null) {
                oneBtClickListener.onClick(v);
            }
            return;
        }
        // Left means cancel and calls onDismissCancel; right means confirm and calls
        // onConfirmCancel. The close icon, or a two-button click with no listener, falls through
        // to dismiss() alone.
        if (id == R.id.bt_dialog_left && btClickListener != null) {
            btClickListener.onDismissCancel(v);
        } else if (id == R.id.bt_dialog_right && btClickListener != null) {
            btClickListener.onConfirmCancel(v);
        }
        // All clicks other than the single button end here, so the two buttons close the dialog
        // after telling the listener.
        dismiss();
    }

    /**
     * Each setter acts at once on the dialog built in the constructor, so setter order matters
     * only for the button mode. build() returns that same object every time.
     */
    public static class Builder {
        private final DialogCurrency dialog;

        public Builder(Context context) {
            dialog = new DialogCurrency(context);
        }

        public Builder setTitle(String title) {
            showText(dialog.titleView, title);
            return this;
        }

        public Builder setContent(String content) {
            dialog.setContent(content);
            return this;
        }

        public Builder setSubContent(String subContent) {
            showText(dialog.subContentView, subContent);
            return this;
        }

        public Builder setButtonText(String text) {
            dialog.oneButton.setText(text);
            return this;
        }

        /**
         * A null or empty url hides the image view, but the load is still requested with that url.
         */
        public Builder setImageUrl(String url) {
            dialog.imageView.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
            ImageLoader.getInstance().loadImage(dialog.imageView, url);
            return this;
        }

        public Builder setBackgroundRes(int resId) {
            dialog.setBackgroundRes(resId);
            return this;
        }

        /**
         * This is one-button mode. It shows the single button and hides the pair; any
         * OnBtClickListener set earlier stays stored, but its buttons are hidden.
         */
        public Builder setOnOneBtClickListener(OnOneBtClickListener listener) {
            dialog.oneBtClickListener = listener;
            dialog.oneButton.setVisibility(View.VISIBLE);
            dialog.twoButtons.setVisibility(View.GONE);
            return this;
        }

        /**
         * This is two-button mode, the opposite of the setter above. Whichever of the two setters
         * runs last decides which row is visible.
         */
        public Builder setOnBtClickListener(OnBtClickListener listener) {
            dialog.btClickListener = listener;
            dialog.twoButtons.setVisibility(View.VISIBLE);
            dialog.oneButton.setVisibility(View.GONE);
            return this;
        }

        public DialogCurrency build() {
            return dialog;
        }
    }

    public interface OnOneBtClickListener {
        void onClick(View view);
    }

    /**
     * onConfirmCancel answers the right button and onDismissCancel the left one; both run before
     * the dialog closes.
     */
    public interface OnBtClickListener {
        void onConfirmCancel(View view);

        void onDismissCancel(View view);
    }
}
