package com.netflix.hawkins.consumer.tokens

/**
 * Sealed, so every subclass is declared in this package and module, and a `when` over the tokens
 * can be exhaustive without an else branch.
 */
sealed class DesignToken {

    /**
     * A named color token with its category and one RGBA value per theme mode.
     */
    sealed class ColorToken(val color: String, val category: Category, val value: Map<ThemeMode, Rgba>) : DesignToken() {

        /**
         * Each object is a singleton. Its map holds one entry per ThemeMode; `value[mode]` returns
         * null for any mode left out, so new tokens should list both Dark and Light.
         */
        object ActionListItemForeground : ColorToken("action-list-item--foreground", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(255, 255, 255, 255), ThemeMode.Light to Rgba(0, 0, 0, 255)))
        /**
         * The fourth component is out of 255, e.g. 77/255 ≈ 0.30, 102/255 = 0.40, 179/255 ≈ 0.70.
         */
        object CheckboxSurfaceRipple : ColorToken("checkbox--surface-ripple", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(128, 128, 128, 77), ThemeMode.Light to Rgba(128, 128, 128, 77)))
        object ChipBorderDisabled : ColorToken("chip--border-disabled", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(255, 255, 255, 51), ThemeMode.Light to Rgba(128, 128, 128, 102)))
        object ChipForeground : ColorToken("chip--foreground", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(255, 255, 255, 179), ThemeMode.Light to Rgba(0, 0, 0, 179)))
        object ChipForegroundDisabled : ColorToken("chip--foreground-disabled", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(255, 255, 255, 102), ThemeMode.Light to Rgba(0, 0, 0, 102)))
        /**
         * In each mode this is the inverse of ChipSurfaceSelected, so the selected foreground
         * stays opposite the selected fill.
         */
        object ChipForegroundSelected : ColorToken("chip--foreground-selected", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(0, 0, 0, 255), ThemeMode.Light to Rgba(255, 255, 255, 255)))
        object ChipForegroundSelectedDisabled : ColorToken("chip--foreground-selected-disabled", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(0, 0, 0, 102), ThemeMode.Light to Rgba(255, 255, 255, 102)))
        object ChipSurface : ColorToken("chip--surface", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(0, 0, 0, 0), ThemeMode.Light to Rgba(0, 0, 0, 0)))
        object ChipSurfaceDisabled : ColorToken("chip--surface-disabled", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(0, 0, 0, 0), ThemeMode.Light to Rgba(0, 0, 0, 0)))
        object ChipSurfaceRipple : ColorToken("chip--surface-ripple", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(128, 128, 128, 77), ThemeMode.Light to Rgba(128, 128, 128, 77)))
        object ChipSurfaceSelected : ColorToken("chip--surface-selected", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(255, 255, 255, 255), ThemeMode.Light to Rgba(0, 0, 0, 255)))
        object ChipSurfaceSelectedDisabled : ColorToken("chip--surface-selected-disabled", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(255, 255, 255, 102), ThemeMode.Light to Rgba(0, 0, 0, 128)))
        /**
         * An empty companion lets extensions be declared as ColorToken.Companion members; its
         * position among the objects has no effect.
         */
        companion object
        /**
         * The Dark value repeats Gray900's numbers as a literal, so changing Gray900 does not
         * change this token.
         */
        object DialogSurface : ColorToken("dialog--surface", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(22, 22, 22, 255), ThemeMode.Light to Rgba(255, 255, 255, 255)))
        /**
         * The Dark value repeats GrayT40's numbers rather than referencing it.
         */
        object DividerBorderHigh : ColorToken("divider--border-high", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(128, 128, 128, 102), ThemeMode.Light to Rgba(128, 128, 128, 179)))
        object DividerBorderLow : ColorToken("divider--border-low", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(128, 128, 128, 51), ThemeMode.Light to Rgba(128, 128, 128, 102)))
        object Foreground : ColorToken("foreground", Category.FOREGROUND, mapOf(ThemeMode.Dark to Rgba(255, 255, 255, 255), ThemeMode.Light to Rgba(0, 0, 0, 255)))
        object ForegroundDim : ColorToken("foreground-dim", Category.FOREGROUND, mapOf(ThemeMode.Dark to Rgba(255, 255, 255, 128), ThemeMode.Light to Rgba(0, 0, 0, 153)))
        /**
         * This inverts Foreground in both modes: black on Dark, white on Light.
         */
        object ForegroundHighlight : ColorToken("foreground-highlight", Category.FOREGROUND, mapOf(ThemeMode.Dark to Rgba(0, 0, 0, 255), ThemeMode.Light to Rgba(255, 255, 255, 255)))
        object ForegroundProductBrand : ColorToken("foreground-product-brand", Category.FOREGROUND, mapOf(ThemeMode.Dark to Rgba(229, 9, 20, 255), ThemeMode.Light to Rgba(229, 9, 20, 255)))
        object ForegroundSubtle : ColorToken("foreground-subtle", Category.FOREGROUND, mapOf(ThemeMode.Dark to Rgba(255, 255, 255, 179), ThemeMode.Light to Rgba(0, 0, 0, 179)))
        object Gray400 : ColorToken("gray-400", Category.FOUNDATIONAL, mapOf(ThemeMode.Dark to Rgba(196, 196, 196, 255), ThemeMode.Light to Rgba(196, 196, 196, 255)))
        object Gray600 : ColorToken("gray-600", Category.FOUNDATIONAL, mapOf(ThemeMode.Dark to Rgba(65, 65, 65, 255), ThemeMode.Light to Rgba(65, 65, 65, 255)))
        object Gray700 : ColorToken("gray-700", Category.FOUNDATIONAL, mapOf(ThemeMode.Dark to Rgba(45, 45, 45, 255), ThemeMode.Light to Rgba(45, 45, 45, 255)))
        object Gray800 : ColorToken("gray-800", Category.FOUNDATIONAL, mapOf(ThemeMode.Dark to Rgba(35, 35, 35, 255), ThemeMode.Light to Rgba(35, 35, 35, 255)))
        object Gray900 : ColorToken("gray-900", Category.FOUNDATIONAL, mapOf(ThemeMode.Dark to Rgba(22, 22, 22, 255), ThemeMode.Light to Rgba(22, 22, 22, 255)))
        object GrayT10 : ColorToken("gray-t10", Category.FOUNDATIONAL, mapOf(ThemeMode.Dark to Rgba(128, 128, 128, 26), ThemeMode.Light to Rgba(128, 128, 128, 26)))
        object GrayT40 : ColorToken("gray-t40", Category.FOUNDATIONAL, mapOf(ThemeMode.Dark to Rgba(128, 128, 128, 102), ThemeMode.Light to Rgba(128, 128, 128, 102)))
        object Green400 : ColorToken("green-400", Category.FOUNDATIONAL, mapOf(ThemeMode.Dark to Rgba(43, 184, 113, 255), ThemeMode.Light to Rgba(43, 184, 113, 255)))
        object Green500 : ColorToken("green-500", Category.FOUNDATIONAL, mapOf(ThemeMode.Dark to Rgba(10, 163, 86, 255), ThemeMode.Light to Rgba(10, 163, 86, 255)))
        /**
         * Entry order sets ordinal and compareTo, so reordering changes any sort or ordinal-based
         * lookup.
         */
        enum class Category {
            FOUNDATIONAL,
            SURFACE,
            FOREGROUND,
            BORDER,
            COMPONENT,
            ON_SURFACE,
            DECORATIVE,
            INTERACTIVE,
            ELEVATION,
        }

        /**
         * Declaring it after the enum does not change initialization; each object is created on
         * first access.
         */
        object InputBorder : ColorToken("input--border", Category.COMPONENT, mapOf(ThemeMode.Dark to Rgba(128, 128, 128, 179), ThemeMode.Light to Rgba(128, 128, 128, 179)))
    }
}
