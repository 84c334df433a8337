/*
 * Builds a settings row from attributes in code and checks the shown label, the hint and the
 * trimmed content.
 */
package com.client.ytkorean.library_base.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.client.ytkorean.library_base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A settings row shows its label and its value, and gives the value back trimmed.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemLayoutTest {

    @Test
    public void showsLabelAndHintAndReadsContentTrimmed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // android:text becomes the row's label and android:hint its hint, as tv_text and tv_hint
        // show below.
        ItemLayout row = new ItemLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "昵称")
                .addAttribute(android.R.attr.hint, "未设置")
                .build());
        // The row is made in code rather than inflated, so the test calls onFinishInflate itself
        // before reading its child views.
        row.onFinishInflate();

        assertEquals("昵称", ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("未设置", ((TextView) row.findViewById(R.id.tv_hint)).getText().toString());

        row.setContent("  小明 ");
        assertEquals("小明", row.getContent());
    }
}
