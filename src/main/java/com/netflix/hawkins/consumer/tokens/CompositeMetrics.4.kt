package com.netflix.hawkins.consumer.tokens

/**
 * The sealed hierarchy lets a `when` over tokens be exhaustive without an else branch, so adding
 * or removing a token object breaks every such `when` until it is updated. `name` holds the
 * kebab-case key, e.g. "input--border-radius".
 */
sealed class CompositeMetrics(val name: String) {

    /**
     * `histogram` gives one RGBA bucket per theme, each channel in 0..255. Every token shown lists
     * both Theme.Dark and Theme.Light. A theme left out of the map makes lookup return null.
     */
    sealed class ColorToken(
        name: String,
        val category: Category,
        val histogram: Map<Theme, HistogramBucket>
    ) : CompositeMetrics(name) {

        /**
         * Ordinals and compareTo follow declaration order, so reordering these constants changes
         * any stored ordinal or sorted output.
         */
        enum class Category {
            FOUNDATIONAL, SURFACE, FOREGROUND, BORDER, COMPONENT, ON_SURFACE, DECORATIVE, INTERACTIVE, ELEVATION,
        }

        object White : ColorToken(name = "white",
            category = Category.FOUNDATIONAL,
            histogram = mapOf(
                Theme.Dark to HistogramBucket(r = 255,g = 255,b = 255,a = 255),
                Theme.Light to HistogramBucket(r = 255,g = 255,b = 255,a = 255),
            ),)

        /**
         * Only alpha differs from White. Alpha 77 out of 255 is about 0.30 of full alpha, 179/255
         * is about 0.70 and 204/255 is exactly 0.80.
         */
        object WhiteT30 : ColorToken(name = "white-t30",
            category = Category.FOUNDATIONAL,
            histogram = mapOf(
                Theme.Dark to HistogramBucket(r = 255,g = 255,b = 255,a = 77),
                Theme.Light to HistogramBucket(r = 255,g = 255,b = 255,a = 77),
            ),)

        object WhiteT70 : ColorToken(name = "white-t70",
            category = Category.FOUNDATIONAL,
            histogram = mapOf(
                Theme.Dark to HistogramBucket(r = 255,g = 255,b = 255,a = 179),
                Theme.Light to HistogramBucket(r = 255,g = 255,b = 255,a = 179),
            ),)

        object WhiteT80 : ColorToken(name = "white-t80",
            category = Category.FOUNDATIONAL,
            histogram = mapOf(
                Theme.Dark to HistogramBucket(r = 255,g = 255,b = 255,a = 204),
                Theme.Light to HistogramBucket(r = 255,g = 255,b = 255,a = 204),
            ),)

        /**
         * This is the only token shown whose value differs by theme: 255,255,255 on Dark and 0,0,0
         * on Light, both at full alpha.
         */
        object ActionListItemForeground : ColorToken(name = "action-list-item--foreground",
            category = Category.COMPONENT,
            histogram = mapOf(
                Theme.Dark to HistogramBucket(r = 255,g = 255,b = 255,a = 255),
                Theme.Light to HistogramBucket(r = 0,g = 0,b = 0,a = 255),
            ),)

    }

    sealed class DimensionToken(
        name: String,
        @JvmField val scope: Scope,
        val size: Int
    ) : CompositeMetrics(name) {

        /**
         * This empty companion exists so extension functions and properties can be declared on
         * DimensionToken.Companion and called as DimensionToken.foo().
         */
        companion object {}

        /**
         * Only COMPONENT is used by the tokens shown, so BORDERRADIUS-scoped entries are not found
         * here even for border-radius names.
         */
        enum class Scope {
            FOUNDATIONAL,COMPONENT,BORDERRADIUS
        }

        object InputPhoneNumberBorderRadius : DimensionToken(name = "input-phone-number--border-radius",
            scope = Scope.COMPONENT,
            size = 4,)

        object InputBorderRadius : DimensionToken(name = "input--border-radius",
            scope = Scope.COMPONENT,
            size = 4,)

        object InputCopyLinkBorderRadius : DimensionToken(name = "input-copy-link--border-radius",
            scope = Scope.COMPONENT,
            size = 4,)

        object InputBorderWidth : DimensionToken(name = "input--border-width",
            scope = Scope.COMPONENT,
            size = 1,)

        object InputPhoneNumberBorderWidth : DimensionToken(name = "input-phone-number--border-width",
            scope = Scope.COMPONENT,
            size = 1,)

        object ButtonIconBorderWidth : DimensionToken(name = "button-icon--border-width",
            scope = Scope.COMPONENT,
            size = 1,)

        object CheckboxSpaceBetweenText : DimensionToken(name = "checkbox--space-between-text",
            scope = Scope.COMPONENT,
            size = 4,)

        @Deprecated(message = "Deprecated token, check new names here:" +
            "\"http://tokens.example/migration\")")
        object InputPhoneNumberSpaceBetweenAccessoryText : DimensionToken(
            name = "input-phone-number--space-between-accessory-text",
            scope = Scope.COMPONENT,
            size = 8,)

        object ButtonSpaceBetweenIconText : DimensionToken(name = "button--space-between-icon-text",
            scope = Scope.COMPONENT,
            size = 8,)

        object InputSpaceBetweenIconText : DimensionToken(name = "input--space-between-icon-text",
            scope = Scope.COMPONENT,
            size = 8,)

        object InputPhoneNumberSpaceVerticalSmall : DimensionToken(name = "input-phone-number--space-vertical-small",
            scope = Scope.COMPONENT,
            size = 12,)

        object ButtonSpaceHorizontalLarge : DimensionToken(name = "button--space-horizontal-large",
            scope = Scope.COMPONENT,
            size = 20,)

        object InputPhoneNumberSpaceHorizontal : DimensionToken(name = "input-phone-number--space-horizontal",
            scope = Scope.COMPONENT,
            size = 20,)

        object InputPhoneNumberSpaceHorizontalSmall : DimensionToken(
            name = "input-phone-number--space-horizontal-small",
            scope = Scope.COMPONENT,
            size = 16,)

        object ButtonSpaceHorizontalSmall : DimensionToken(name = "button--space-horizontal-small",
            scope = Scope.COMPONENT,
            size = 12,)

        object InputPhoneNumberSpaceVerticalFilledSmall : DimensionToken(
            name = "input-phone-number--space-vertical-filled-small",
            scope = Scope.COMPONENT,
            size = 4,)

        object InputPhoneNumberSpaceBetweenValidationIconMessage : DimensionToken(
            name = "input-phone-number--space-between-validation-icon-message",
            scope = Scope.COMPONENT,
            size = 4,)

        object CheckboxSpaceBetweenValidationIconMessage : DimensionToken(
            name = "checkbox--space-between-validation-icon-message",
            scope = Scope.COMPONENT,
            size = 4,)

        /**
         * 9999 is far larger than any other size here. It is shared by all three button-icon
         * radius tokens, so changing one value does not change the others.
         */
        object ButtonIconBorderRadiusLarge : DimensionToken(name = "button-icon--border-radius-large",
            scope = Scope.COMPONENT,
            size = 9999,)

        object ButtonIconBorderRadiusSmall : DimensionToken(name = "button-icon--border-radius-small",
            scope = Scope.COMPONENT,
            size = 9999,)

        @Deprecated(message = "Deprecated token, check new names here:" +
            "\"http://tokens.example/migration\")")
        /**
         * These deprecated button radii keep the same 4 as ButtonBorderRadius. The values are
         * separate, so changing one does not update the others.
         */
        object ButtonBorderRadiusLarge : DimensionToken(name = "button--border-radius-large",
            scope = Scope.COMPONENT,
            size = 4,)

        @Deprecated(message = "Deprecated token, check new names here:" +
            "\"http://tokens.example/migration\")")
        object ButtonBorderRadiusSmall : DimensionToken(name = "button--border-radius-small",
            scope = Scope.COMPONENT,
            size = 4,)

        object ButtonSpaceTopLarge : DimensionToken(name = "button--space-top-large",
            scope = Scope.COMPONENT,
            size = 10,)

        object ButtonSpaceBottomSmall : DimensionToken(name = "button--space-bottom-small",
            scope = Scope.COMPONENT,
            size = 6,)

        object InputPhoneNumberSpaceVerticalFilled : DimensionToken(
            name = "input-phone-number--space-vertical-filled",
            scope = Scope.COMPONENT,
            size = 8,)

        object InputPhoneNumberSpaceValidationIconVertical : DimensionToken(
            name = "input-phone-number--space-validation-icon-vertical",
            scope = Scope.COMPONENT,
            size = 2,)

        object ButtonSpaceBottomLarge : DimensionToken(name = "button--space-bottom-large",
            scope = Scope.COMPONENT,
            size = 11,)

        object CheckboxSpaceTextTop : DimensionToken(name = "checkbox--space-text-top",
            scope = Scope.COMPONENT,
            size = 10,)

        object InputPhoneNumberSpaceValidationTop : DimensionToken(name = "input-phone-number--space-validation-top",
            scope = Scope.COMPONENT,
            size = 6,)

        object ButtonSpaceTopSmall : DimensionToken(name = "button--space-top-small",
            scope = Scope.COMPONENT,
            size = 5,)

        object ButtonSpaceTop : DimensionToken(name = "button--space-top",
            scope = Scope.COMPONENT,
            size = 8,)

        object ButtonIconSpaceLarge : DimensionToken(name = "button-icon--space-large",
            scope = Scope.COMPONENT,
            size = 12,)

        object ButtonBorderRadius : DimensionToken(name = "button--border-radius",
            scope = Scope.COMPONENT,
            size = 4,)

        object InputSpaceHorizontal : DimensionToken(name = "input--space-horizontal",
            scope = Scope.COMPONENT,
            size = 20,)

        object ButtonSpaceBottom : DimensionToken(name = "button--space-bottom",
            scope = Scope.COMPONENT,
            size = 8,)

        object InputSpaceBetweenValidationIconMessage : DimensionToken(
            name = "input--space-between-validation-icon-message",
            scope = Scope.COMPONENT,
            size = 4,)

        object ButtonIconSpace : DimensionToken(name = "button-icon--space",
            scope = Scope.COMPONENT,
            size = 8,)

        object ButtonSpaceHorizontal : DimensionToken(name = "button--space-horizontal",
            scope = Scope.COMPONENT,
            size = 16,)

        object ButtonIconSpaceSmall : DimensionToken(name = "button-icon--space-small",
            scope = Scope.COMPONENT,
            size = 8,)

        object InputPhoneNumberSpaceVertical : DimensionToken(name = "input-phone-number--space-vertical",
            scope = Scope.COMPONENT,
            size = 16,)

        object ButtonIconBorderRadius : DimensionToken(name = "button-icon--border-radius",
            scope = Scope.COMPONENT,
            size = 9999,)

        object ButtonBorderWidth : DimensionToken(name = "button--border-width",
            scope = Scope.COMPONENT,
            size = 1,)
    }
}
