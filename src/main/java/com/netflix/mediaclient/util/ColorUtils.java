package com.netflix.mediaclient.util;

public abstract class ColorUtils {
    /**
     * Scales the color's alpha channel by {@code alpha} (0-255).
     */
    public static int blendAlpha(int color, int alpha) {
        if (alpha == 255) {
            return color;
        }
        if (alpha == 0) {
            return color & 0xFFFFFF;
        }
        return color & 0xFFFFFF | (color >>> 24) * (alpha + (alpha >> 7)) >> 8 << 24;
    }
}
