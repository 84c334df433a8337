/*
 * Reads the clipboard's first item as text and hands it to a callback, which gets "" when the
 * clipboard is empty.
 */
package com.client.ytkorean.library_base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public interface OnClipboardTextListener {
        void onText(String text);
    }

    /** Hands the clipboard's first text to the listener, "" when the clipboard has none. */
    public static void getClipboardText(Context context, OnClipboardTextListener listener) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = "";
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText also turns a non-text item, such as a URI, into text.
            CharSequence sequence = clip.getItemAt(0).coerceToText(context);
            text = sequence == null ? "" : sequence.toString();
        }
        // The listener runs on the caller's thread before this method returns.
        listener.onText(text);
    }
}
