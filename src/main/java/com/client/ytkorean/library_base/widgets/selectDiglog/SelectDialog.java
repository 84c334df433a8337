/*
 * Builds its whole layout in code when created: a white vertical panel with a ListView of the
 * names above a fixed-height cancel line, then pins the window to the bottom at full width. The
 * adapter reuses the framework's one-line row and only recentres and recolours its text. The
 * listener and names come from the constructor and are read only when a row is tapped or drawn.
 */
package com.client.ytkorean.library_base.widgets.selectDiglog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.client.ytkorean.library_base.R;

import java.util.List;

/**
 * Bottom dialog listing choices under each other with a cancel line below. A tap on a choice
 * closes the dialog and hands the choice's position to the listener.
 */
public class SelectDialog extends Dialog {
    private final Activity activity;
    private final AdapterView.OnItemClickListener listener;
    private final List<String> names;

    /**
     * The theme goes straight to Dialog. The listener may be null, in which case a tap only closes
     * the dialog. The position reported to it is the row's index in names.
     */
    public SelectDialog(Activity activity, int theme, AdapterView.OnItemClickListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        ListView listView = new ListView(activity);
        listView.setId(android.R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a single TextView, so the cast holds. Gravity and colour
                // are set on every call because a recycled convertView comes back as the
                // superclass left it.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.parseColor("#333333"));
                return view;
            }
        });
        // The dialog is dismissed before the listener runs, so anything the listener opens appears
        // after this dialog has started closing.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
        });
        content.addView(listView);
        TextView cancel = new TextView(activity);
        cancel.setText(R.string.select_dialog_cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 50 dp in pixels: at density 3.0 this is 150 px, and the cast truncates any fraction.
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        // Cancel only closes the dialog and never reaches the listener.
        cancel.setOnClickListener(v -> dismiss());
        content.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setContentView(content);
        // getWindow() can return null, hence the check. Bottom gravity with full width and wrapped
        // height turns the dialog into a sheet along the screen's bottom edge.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A touch outside closes the dialog without calling the listener, just like cancel.
        setCanceledOnTouchOutside(true);
    }
}
