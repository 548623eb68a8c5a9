package com.netflix.hawkins.consumer.tokens

// Design tokens: the dimension tokens and the typography tokens, with their categories, text roles and font settings.
sealed class CompositeMetrics(name: String) {

    /**
     * Each dimension token is a singleton object holding a kebab-case name, a category and an
     * integer multiplier, stored as given with no range check. Because the class is sealed, a
     * `when` over Dimension is exhaustive, so adding or removing an object breaks such expressions
     * until they are updated.
     */
    sealed class Dimension(
        name: String,
        val category: Category,
        val multiplier: Int
    ) : CompositeMetrics(name) {

        /**
         * Adding a constant makes every exhaustive `when` over Category fail to compile until it
         * handles the new value.
         */
        enum class Category { FOUNDATIONAL, COMPONENT, BORDERRADIUS }

        object InputSpaceHorizontalSmall : Dimension(
            "input--space-horizontal-small",
            Category.COMPONENT,
            16
        )

        object InputSpaceValidationIconVertical : Dimension(
            "input--space-validation-icon-vertical",
            Category.COMPONENT,
            2
        )

        object InputSpaceValidationTop : Dimension(
            "input--space-validation-top",
            Category.COMPONENT,
            6
        )

        object InputSpaceVertical : Dimension(
            "input--space-vertical",
            Category.COMPONENT,
            16
        )

        object InputSpaceVerticalFilled : Dimension(
            "input--space-vertical-filled",
            Category.COMPONENT,
            8
        )

        object InputSpaceVerticalFilledSmall : Dimension(
            "input--space-vertical-filled-small",
            Category.COMPONENT,
            4
        )

        object InputSpaceVerticalSmall : Dimension(
            "input--space-vertical-small",
            Category.COMPONENT,
            12
        )

        object InputTextAreaBorderRadius : Dimension(
            "input-text-area--border-radius",
            Category.COMPONENT,
            4
        )

        object InputTextAreaBorderWidth : Dimension(
            "input-text-area--border-width",
            Category.COMPONENT,
            1
        )

        /**
         * A deprecated token still compiles and only raises a warning where it is used; deleting
         * the object breaks every caller that still references it.
         */
        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object InputTextAreaSpaceBetweenAccessoryText : Dimension(
            "input-text-area--space-between-accessory-text",
            Category.COMPONENT,
            12
        )

        object InputTextAreaSpaceBetweenValidationIconMessage : Dimension(
            "input-text-area--space-between-validation-icon-message",
            Category.COMPONENT,
            4
        )

        object InputTextAreaSpaceHorizontal : Dimension(
            "input-text-area--space-horizontal",
            Category.COMPONENT,
            20
        )

        object InputTextAreaSpaceValidationIconVertical : Dimension(
            "input-text-area--space-validation-icon-vertical",
            Category.COMPONENT,
            2
        )

        object InputTextAreaSpaceValidationTop : Dimension(
            "input-text-area--space-validation-top",
            Category.COMPONENT,
            6
        )

        object InputTextAreaSpaceVertical : Dimension(
            "input-text-area--space-vertical",
            Category.COMPONENT,
            16
        )

        object InputTextAreaSpaceVerticalFilled : Dimension(
            "input-text-area--space-vertical-filled",
            Category.COMPONENT,
            8
        )
    }

    sealed class Typography(
        name: String,
        @JvmField val textRole: TextRole,
        val fontFamily: FontFamily,
        val fontWeight: Int,
        val fontSize: Int,
        val lineHeight: Int
    ) : CompositeMetrics(name) {

        enum class TextRole { HEADING, BODY, COMPONENT }
        /**
         * With a single constant, every token below uses the same family; a second constant would
         * need a new branch in any exhaustive `when` over FontFamily.
         */
        enum class FontFamily { NETFLIX_SANS }

        /**
         * Apart from its name and TextRole, this token matches BodySmall (400/14/21).
         * ActionListItemTextLabelSmall and BannerTextHeadline likewise match BodyStandardHeavy
         * (500/16/24).
         */
        object ActionListItemTextDescription :
            Typography(
                "action-list-item--text-description",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                400,
                14,
                21
            )

        object ActionListItemTextLabelSmall :
            Typography(
                "action-list-item--text-label-small",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                16,
                24
            )

        object BannerTextHeadline :
            Typography(
                "banner--text-headline",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                16,
                24
            )

        /**
         * Each body size comes as a regular 400 token and a Heavy 500 token; Heavy changes only
         * the weight, never the size or line height.
         */
        object BodySmall :
            Typography("body-small", TextRole.BODY, FontFamily.NETFLIX_SANS, 400, 14, 21)

        object BodySmallHeavy :
            Typography("body-small-heavy", TextRole.BODY, FontFamily.NETFLIX_SANS, 500, 14, 21)

        object BodyStandard :
            Typography("body-standard", TextRole.BODY, FontFamily.NETFLIX_SANS, 400, 16, 24)

        object BodyStandardHeavy :
            Typography("body-standard-heavy", TextRole.BODY, FontFamily.NETFLIX_SANS, 500, 16, 24)

        object ButtonText :
            Typography("button--text", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 16, 24)

        /**
         * ButtonTextBrand, Primary, Secondary, Supplemental and Tertiary carry the same weight
         * 500, size 16 and line height 24 as ButtonText. Their Large forms match ButtonTextLarge
         * (18/27) and their Small forms match ButtonTextSmall (14/21), so moving a caller onto the
         * non-deprecated token leaves its metrics unchanged.
         */
        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object ButtonTextBrand :
            Typography(
                "button--text-brand",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                16,
                24
            )

        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object ButtonTextBrandLarge :
            Typography(
                "button--text-brand-large",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                18,
                27
            )

        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object ButtonTextBrandSmall :
            Typography(
                "button--text-brand-small",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                14,
                21
            )

        object ButtonTextLarge :
            Typography(
                "button--text-large",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                18,
                27
            )

        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object ButtonTextPrimary :
            Typography(
                "button--text-primary",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                16,
                24
            )

        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object ButtonTextPrimaryLarge :
            Typography(
                "button--text-primary-large",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                18,
                27
            )

        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object ButtonTextPrimarySmall :
            Typography(
                "button--text-primary-small",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                14,
                21
            )

        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object ButtonTextSecondary :
            Typography(
                "button--text-secondary",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                16,
                24
            )

        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object ButtonTextSecondaryLarge :
            Typography(
                "button--text-secondary-large",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                18,
                27
            )

        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object ButtonTextSecondarySmall :
            Typography(
                "button--text-secondary-small",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                14,
                21
            )

        object ButtonTextSmall :
            Typography("button--text-small", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 14, 21)

        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object ButtonTextSupplemental :
            Typography(
                "button--text-supplemental",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                16,
                24
            )

        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object ButtonTextSupplementalLarge :
            Typography(
                "button--text-supplemental-large",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                18,
                27
            )

        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object ButtonTextSupplementalSmall :
            Typography(
                "button--text-supplemental-small",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                14,
                21
            )

        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object ButtonTextTertiary :
            Typography(
                "button--text-tertiary",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                16,
                24
            )

        @Deprecated(
            "Deprecated token, check new names here:" +
                "\"http://docs.example/tokenmigration\")"
        )
        object ButtonTextTertiaryLarge :
            Typography(
                "button--text-tertiary-large",
                TextRole.COMPONENT,
                FontFamily.NETFLIX_SANS,
                500,
                18,
                27
            )
    }
}
