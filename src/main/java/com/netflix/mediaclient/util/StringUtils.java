package com.netflix.mediaclient.util;

import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

/**
 * String checks shared by the SDK.
 */
public final class StringUtils {
    /** Between a message and the error code that follows it. */
    public static final String SEPARATOR = " ";

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }

    /** Null-safe: two nulls are equal. */
    public static boolean safeEquals(String first, String second) {
        return Objects.equals(first, second);
    }

    public static boolean equal(String first, String second) {
        return safeEquals(first, second);
    }

    /** The values joined with commas, as one header value. */
    public static String joinList(List<?> values) {
        return values == null ? "" : TextUtils.join(",", values);
    }
}
