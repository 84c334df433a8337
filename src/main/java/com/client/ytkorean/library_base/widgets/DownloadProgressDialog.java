/*
 * Inflates its layout once in the constructor and keeps the tip, bar and label views. setProgress
 * clamps the value and writes it to both the bar and the percent label, so the two always agree.
 */
package com.client.ytkorean.library_base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.R;

/**
 * Dialog shown while a file downloads: a tip, a bar and the percent done (0 to 100, as
 * DownloadUtil's listener reports it).
 */
public class DownloadProgressDialog extends Dialog {
    private final TextView tipText;
    private final ProgressBar progressBar;
    private final TextView progressText;

    public DownloadProgressDialog(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        setContentView(R.layout.dialog_download_progress);
        tipText = findViewById(R.id.tv_download_tip);
        progressBar = findViewById(R.id.pb_download);
        progressText = findViewById(R.id.tv_download_progress);
        setProgress(0);
    }

    public void setTipText(String tip) {
        tipText.setText(tip);
    }

    public void setProgress(int percent) {
        // Clamps to 0..100, so -5 shows 0 and 130 shows 100 on both views.
        int value = Math.max(0, Math.min(100, percent));
        progressBar.setProgress(value);
        progressText.setText(getContext().getString(R.string.download_progress_percent, value));
    }

    /**
     * Delegates to setProgress, so it clamps the same way.
     */
    public void updateProgress(int percent) {
        setProgress(percent);
    }
}
