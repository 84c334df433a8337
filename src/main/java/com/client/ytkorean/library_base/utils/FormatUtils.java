package com.client.ytkorean.library_base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Short forms of large counts: in ten thousands (wan) or thousands, with at most one decimal, cut
 * down and never rounded up, so 9999 shows as 9.9k rather than 10k; a zero decimal is dropped
 * (12345 gives "1.2w", 10000 gives "1w").
 */
public class FormatUtils {

    public static String numFormatToWan(long num, String unit) {
        return format(num, 10000, unit);
    }

    public static String numFormatToThousand(long num, String unit) {
        return format(num, 1000, unit);
    }

    private static String format(long num, long divisor, String unit) {
        return BigDecimal.valueOf(num).divide(BigDecimal.valueOf(divisor), 1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString() + unit;
    }
}
