/*
 * themedColor pairs a theme with a HistogramBucket built from r, g, b and a, using Kotlin's to.
 */
package com.netflix.hawkins.consumer.tokens;

import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class TokenPairKt {
    public static Pair themedColor(int r, int g, int b, int a, Theme theme) {
        return TuplesKt.to(theme, new HistogramBucket(r, g, b, a));
    }
}
