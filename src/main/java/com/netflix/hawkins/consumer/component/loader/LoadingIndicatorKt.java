/*
 * Draws a themed circular progress indicator with Jetpack Compose, using the runtime's
 * changed-flag scheme to skip work when arguments are unchanged. LoadingIndicator records four
 * parameters in three-bit slots of $dirty. It resolves omitted ones (an empty Modifier, the
 * LocalTheme theme, the Brand variant, the Material3 circular stroke width) and remembers the
 * colour chosen from variant and theme. It then calls an indicator with a fixed 0.75 progress in
 * inspection mode, and one without a progress argument otherwise. When the restart group yields a
 * scope, recomposeLoadingIndicator reruns the call with the resolved values.
 */
package com.netflix.hawkins.consumer.component.loader;

import androidx.compose.material3.ProgressIndicatorDefaults;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.InspectionModeKt;

import com.netflix.hawkins.consumer.tokens.Theme;
import com.netflix.hawkins.consumer.tokens.Token$Color;
import com.netflix.hawkins.consumer.tokens.compose.ColorTokenKt;
import com.netflix.hawkins.consumer.tokens.compose.LocalThemeKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public abstract class LoadingIndicatorKt {
    // Re-invokes the indicator when its recompose scope is restarted
    public static final Unit recomposeLoadingIndicator(Modifier modifier, Theme theme, LoadingIndicatorVariant variant, float strokeWidth, int $changed, int $default, Composer composer, int force) {
        // Setting bit 0 marks the rerun as a restart, so the defaults block keeps the already
        // resolved arguments instead of filling them again.
        LoadingIndicator(modifier, theme, variant, strokeWidth, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * $changed holds three bits per parameter from bit 1 (modifier 0xe, theme 0x70, variant 0x380,
     * strokeWidth 0x1c00), with bit 0 for a forced restart; $default sets bit 1, 2, 4 or 8 for
     * each omitted parameter.
     */
    public static final void LoadingIndicator(Modifier modifier, Theme theme, LoadingIndicatorVariant variant, float strokeWidth, Composer composer, int $changed, int $default) {
        int $dirty = $changed;
        Composer restartComposer = composer.startRestartGroup(1185654536);
        int modifierDefault = $default & 1;
        Modifier currentModifier;
        // An omitted modifier is marked Static (6 in its slot), since its default is a constant;
        // otherwise, unless the caller already filled the slot, changed() gives Different (4) or
        // Same (2).
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            currentModifier = modifier;
        } else if (($changed & 0xe) == 0) {
            currentModifier = modifier;
            $dirty = (restartComposer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            currentModifier = modifier;
        }
        Theme currentTheme;
        // An omitted theme reads Same (16) for now; its real value comes from LocalTheme below,
        // where these bits are cleared so they are not trusted.
        if (($changed & 0x70) == 0) {
            int themeBits;
            if (($default & 2) == 0) {
                currentTheme = theme;
                if (restartComposer.changed(theme)) {
                    themeBits = 32;
                } else {
                    themeBits = 16;
                }
            } else {
                currentTheme = theme;
                themeBits = 16;
            }
            $dirty |= themeBits;
        } else {
            currentTheme = theme;
        }
        int variantDefault = $default & 4;
        LoadingIndicatorVariant currentVariant;
        if (variantDefault != 0) {
            // In the variant slot Static is 0x180 (384), Different is 256 and Same is 128.
            $dirty |= 0x180;
            currentVariant = variant;
        } else if (($changed & 0x380) == 0) {
            currentVariant = variant;
            $dirty |= restartComposer.changed(variant) ? 256 : 128;
        } else {
            currentVariant = variant;
        }
        if (($changed & 0x1c00) == 0) {
            int strokeBits;
            // Because of the &&, an omitted stroke width never calls changed() and is marked Same
            // (1024).
            if (($default & 8) == 0 && restartComposer.changed(strokeWidth)) {
                strokeBits = 2048;
            } else {
                strokeBits = 1024;
            }
            $dirty |= strokeBits;
        }
        // 1170 is 2 + 16 + 128 + 1024, Same in every slot; under mask 0x16db bit 0 and each slot's
        // top bit must also be clear, so only unforced calls whose slots read Same or Static can
        // skip.
        if (($dirty & 0x16db) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // On a forced restart with valid defaults the defaults group is skipped, because the
            // arguments already carry resolved values; the defaulted theme and stroke bits are
            // still cleared.
            if (($changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if (($default & 2) != 0) {
                    $dirty &= ~0x70;
                }
                $dirty = ($default & 8) != 0 ? $dirty & ~0x1c00 : $dirty;
            } else {
                // First composition or invalid defaults: fill in each omitted parameter.
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion_2;
                }
                if (($default & 2) != 0) {
                    currentTheme = (Theme) restartComposer.consume(LocalThemeKt.LocalTheme);
                    $dirty &= ~0x70;
                }
                if (variantDefault != 0) {
                    currentVariant = LoadingIndicatorVariant.Brand;
                }
                if (($default & 8) != 0) {
                    strokeWidth = ProgressIndicatorDefaults.INSTANCE.getCircularStrokeWidth_D9Ej5fM();
                    $dirty &= ~0x1c00;
                }
            }
            restartComposer.endDefaults();
            restartComposer.startReplaceableGroup(1631409942);
            // The colour is recomputed when the variant slot reads Different (256), the theme
            // changed, or nothing is stored yet.
            boolean variantChanged = ($dirty & 0x380) == 256 | restartComposer.changed(currentTheme);
            // The | above is not short-circuited, so changed(currentTheme) runs on every pass and
            // the composer's slot reads keep the same order.
            Object remembered = restartComposer.rememberedValue();
            if (variantChanged || remembered == Composer.Companion_2.getEmpty()) {
                // Ordinal 0 selects the primary loader colour token and ordinal 1 the secondary;
                // any other ordinal throws NoWhenBranchMatchedException.
                int ordinal = currentVariant.ordinal();
                long resolvedColor;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    resolvedColor = ColorTokenKt.resolveColor(Token$Color.LoaderIndicatorSecondary.INSTANCE, currentTheme);
                } else {
                    resolvedColor = ColorTokenKt.resolveColor(Token$Color.LoaderIndicatorPrimary.INSTANCE, currentTheme);
                }
                remembered = Color.box_impl(resolvedColor);
                restartComposer.updateRememberedValue(remembered);
            }
            long color = ((Color) remembered).unbox_impl();
            restartComposer.endReplaceableGroup();
            // Inspection mode draws a fixed 0.75 arc instead of calling the overload that takes no
            // progress.
            if (restartComposer.consume(InspectionModeKt.getLocalInspectionMode()).booleanValue()) {
                restartComposer.startReplaceableGroup(-965597594);
                // Progress is the callee's first parameter, so modifier bits shift up one slot (<<
                // 3), 6 marks the literal progress Static, and stroke width keeps bits 10-12;
                // $default 48 sets bits 4 and 5, the positions of 0L and 0.
                ProgressIndicatorKt.CircularProgressIndicator_DUhRLBM(0.75F, currentModifier, color, strokeWidth, 0L, 0, restartComposer,
                        $dirty << 3 & 0x70 | 6 | $dirty & 0x1c00, 48);
                restartComposer.endReplaceableGroup();
            } else {
                restartComposer.startReplaceableGroup(-965325352);
                // Modifier keeps bits 1-3 (0xe) and stroke width moves from bits 10-12 to 7-9 (>>
                // 3) as the third parameter; $default 24 sets bits 3 and 4, the positions of 0L
                // and 0.
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(currentModifier, color, strokeWidth, 0L, 0, restartComposer,
                        $dirty & 0xe | $dirty >> 3 & 0x380, 24);
                restartComposer.endReplaceableGroup();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        // A non-null scope lets the runtime rerun this call; the lambda captures the resolved
        // values, so a theme read from LocalTheme is passed back explicitly along with the
        // original $changed and $default.
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            Theme finalTheme = currentTheme;
            LoadingIndicatorVariant finalVariant = currentVariant;
            float finalStrokeWidth = strokeWidth;
            scope.updateScope((nextComposer, force) -> recomposeLoadingIndicator(finalModifier, finalTheme, finalVariant, finalStrokeWidth, $changed, $default, nextComposer, force));
        }
    }
}
