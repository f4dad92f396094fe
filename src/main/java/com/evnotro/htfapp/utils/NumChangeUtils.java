package com.evnotro.htfapp.utils;

import android.text.TextUtils;

/**
 * Number conversions for values the server sends as text.
 */
public class NumChangeUtils {

    /**
     * "150" gives 150 and "150.9" gives 150 (the fraction is dropped); empty or non-numeric text
     * gives 0.
     */
    public static long changeToLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String text = value.trim();
        try {
            // Long is tried first so large integers keep exact values. The double path handles
            // decimals and exponents such as "1e3".
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                // The cast truncates toward zero, so "-2.7" gives -2. Values out of range clamp to
                // Long.MAX_VALUE or MIN_VALUE, and NaN gives 0.
                return (long) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
