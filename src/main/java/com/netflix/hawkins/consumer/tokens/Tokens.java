/*
 * Holds two static Compose composition locals of Theme, one exposed as the theme and one as the
 * tokens, each falling back to Theme.Dark when nothing is provided.
 */
package com.netflix.hawkins.consumer.tokens;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.netflix.hawkins.consumer.tokens.Theme;

public final class Tokens {
    /**
     * A static local is read without tracking, so providing a new value recomposes the whole
     * subtree under the provider.
     */
    private static final ProvidableCompositionLocal<Theme> LocalTheme = CompositionLocalKt.staticCompositionLocalOf(Tokens::defaultTheme);
    private static final ProvidableCompositionLocal<Theme> LocalTokens = CompositionLocalKt.staticCompositionLocalOf(Tokens::defaultColorScheme);

    private static final Theme defaultColorScheme() {
        return Theme.Dark;
    }

    public static final ProvidableCompositionLocal<Theme> getLocalTheme() {
        return LocalTheme;
    }

    private static final Theme defaultTheme() {
        return Theme.Dark;
    }

    public static final ProvidableCompositionLocal<Theme> getLocalTokens() {
        return LocalTokens;
    }
}
