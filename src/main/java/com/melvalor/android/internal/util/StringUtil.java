package com.melvalor.android.internal.util;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Parse the String hex color to a Color.
     *
     * @param color Hex color, must be of form #RRGGBB or #RRGGBBAA.
     * @return Color object, or null if invalid color.
     */
    @Nullable
    public static Integer parseColor(@NonNull String color) {
        if (color == null || !color.startsWith("#")
                || (color.length() != 7 && color.length() != 9)) {
            Logger.log(2000, "Color", null, "Not supported: ", color);
            return null;
        }

        Integer result = null;
        try {
            // Convert #RRGGBBAA to #AARRGGBB.
            if (color.length() == 9) {
                // Android's Color.parseColor expects alpha first. Example: "#11223344" becomes
                // "#44112233".
                color = "#" + color.substring(7, 9) + color.substring(1, 7);
            }

            result = Color.parseColor(color);
        } catch (Exception ex) {
            Logger.log(2000, "Color", null, "Unable to parse color: ", color);
        }
        return result;
    }

    /** @return True if the string is not null and length > 0. */
    public static boolean isNotEmpty(@Nullable CharSequence string) {
        return string != null && string.length() > 0;
    }

    /** Checks if a string is null, empty or contains entirely alphanumeric characters. */
    public static boolean isAlphanumericOrEmpty(@Nullable String s) {
        // A null or empty string counts as valid; otherwise any character outside ASCII letters
        // and digits fails it.
        return !(isNotEmpty(s)) || !NON_ALPHANUMERIC.matcher(s).find();
    }

    private static final Pattern NON_ALPHANUMERIC = Pattern.compile("[^a-zA-Z0-9]");

    @Nullable
    public static String trimAndLog(@NonNull String logName, @Nullable String value) {
        if (value == null) return null;
        String trimmed = value.trim();
        // The length comparison detects trimming without allocating a second comparison string;
        // trim removes characters up to and including U+0020.
        if (value.length() != trimmed.length()) {
            Logger.log(3000, "StringUtil", null, "Trimmed white space around ", logName);
        }
        return trimmed;
    }
}
