/*
 * Checks count abbreviations and the colouring of price parts inside a title string.
 */
package com.client.ytkorean.library_base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetSchoolUtilsTest {

    @Test
    public void largeCountsAreCutToOneDecimalAndNeverRoundedUp() {
        // 12345 / 10000 = 1.2345 is cut to 1.2; a whole result such as 10000 drops the .0; 9999
        // gives 9.9k, not 10.0k.
        assertEquals("1.2w", FormatUtils.numFormatToWan(12_345, "w"));
        assertEquals("1w", FormatUtils.numFormatToWan(10_000, "w"));
        assertEquals("12w", FormatUtils.numFormatToWan(120_000, "w"));
        assertEquals("9.9k", FormatUtils.numFormatToThousand(9_999, "k"));
        assertEquals("1k", FormatUtils.numFormatToThousand(1_000, "k"));
    }

    @Test
    public void priceTitleColoursEachPartInTurnEvenWhenTheyAreEqual() {
        // Each part is searched for after the previous match: the first ￥100 is at index 4 and the
        // second at 13, and ￥7 is absent, so there are two spans.
        CustomSpannableString title = SpannableUtil.changeTextColor(Color.RED,
                new CustomSpannableString("完整版需￥100 (已付款￥100)"), "￥100", "￥100", "￥7");
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        int[] starts = {title.getSpanStart(spans[0]), title.getSpanStart(spans[1])};
        // getSpans gives no fixed order, so the starts are sorted before comparing.
        java.util.Arrays.sort(starts);
        assertArrayEquals(new int[]{4, 13}, starts);
        assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, title.getSpanFlags(spans[0]));
    }
}
