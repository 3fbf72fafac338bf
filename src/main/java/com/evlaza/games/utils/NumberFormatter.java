/*
 * Formats numbers for display with the US locale, so grouping and decimal marks are commas and
 * dots whatever the device language.
 */
package com.evlaza.games.utils;

import java.text.NumberFormat;
import java.util.Locale;

public final class NumberFormatter {
    private NumberFormatter() {
    }

    /**
     * Whole numbers with grouping, e.g. 12345 gives "12,345".
     */
    public static String format(long number) {
        return NumberFormat.getIntegerInstance(Locale.US).format(number);
    }

    /**
     * Counts from 10,000 up are shortened, e.g. 12345 gives "12.3K" and 2500000 gives "2.5M".
     */
    public static String formatCount(long count) {
        // Below 10,000 the full grouped number is kept, e.g. 9999 gives "9,999". Negative counts
        // also fall through to format.
        if (count >= 1_000_000) {
            return String.format(Locale.US, "%.1fM", count / 1_000_000d);
        } else if (count >= 10_000) {
            return String.format(Locale.US, "%.1fK", count / 1_000d);
        }
        return format(count);
    }

    public static String formatCash(double cash) {
        // Two decimals, e.g. 12 gives "12.00".
        return String.format(Locale.US, "%.2f", cash);
    }

    public static String formatJoy(long joy) {
        return format(joy);
    }
}
