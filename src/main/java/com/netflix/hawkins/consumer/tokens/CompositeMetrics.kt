package com.netflix.hawkins.consumer.tokens

/**
 * Because the class is sealed, every subtype sits in this package and module. A `when` over
 * CompositeMetrics or ColorToken can then be exhaustive, and adding a token object breaks any such
 * exhaustive `when` until it handles the new case.
 */
sealed class CompositeMetrics {

    // A colour token: its name, its level and one colour bucket per theme.
    sealed class ColorToken(
        name: String,
        level: TokenLevel,
        buckets: Map<Theme, HistogramBucket>
    ) : CompositeMetrics() {
        /**
         * Enum ordinals and compareTo follow this declaration order, so inserting or reordering
         * entries shifts the ordinal of every later level. All tokens shown here use COMPONENT.
         */
        enum class TokenLevel {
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
         * This token has the same buckets as ButtonSurfacePrimary, CheckboxForegroundLabel and
         * CheckboxSurfaceSelected. Dark takes 255 in the first three values and Light takes 0,
         * with the fourth at 255 in both.
         */
        object ActionListItemForeground : ColorToken(
            "action-list-item--foreground",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    255,
                    255,
                    255,
                    255,
                ),
                Theme.Light to HistogramBucket(
                    0,
                    0,
                    0,
                    255,
                )
            )
        )

        /**
         * mapOf keeps the later entry when a key repeats, so listing a Theme twice silently drops
         * the earlier bucket. Each token here gives exactly one Dark and one Light entry.
         */
        object ButtonSurfacePrimary : ColorToken(
            "button--surface-primary",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    255,
                    255,
                    255,
                    255,
                ),
                Theme.Light to HistogramBucket(
                    0,
                    0,
                    0,
                    255,
                )
            )
        )

        /**
         * This disabled variant keeps the base token's first three values and lowers only the
         * fourth, from 255 to 102, which is 40% of 255.
         */
        object ButtonSurfacePrimaryDisabled : ColorToken(
            "button--surface-primary-disabled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    255,
                    255,
                    255,
                    102,
                ),
                Theme.Light to HistogramBucket(
                    0,
                    0,
                    0,
                    102,
                )
            )
        )

        /**
         * The pressed variant follows the same rule as disabled but with 179 as the fourth value,
         * about 70% of 255 (0.7 × 255 = 178.5).
         */
        object ButtonSurfacePrimaryPressed : ColorToken(
            "button--surface-primary-pressed",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    255,
                    255,
                    255,
                    179,
                ),
                Theme.Light to HistogramBucket(
                    0,
                    0,
                    0,
                    179,
                )
            )
        )

        /**
         * The ripple reverses the primary surface, with 0s in Dark and 255s in Light. Its fourth
         * value of 77 is about 30% of 255.
         */
        object ButtonSurfacePrimaryRipple : ColorToken(
            "button--surface-primary-ripple",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    0,
                    0,
                    0,
                    77,
                ),
                Theme.Light to HistogramBucket(
                    255,
                    255,
                    255,
                    77,
                )
            )
        )

        /**
         * The secondary family uses grey 128 in both themes and differs only in the fourth value.
         * Within each variant, Dark sits one step above Light: base 102/77, pressed 77/51,
         * disabled 51/26.
         */
        object ButtonSurfaceSecondary : ColorToken(
            "button--surface-secondary",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    128,
                    128,
                    128,
                    102,
                ),
                Theme.Light to HistogramBucket(
                    128,
                    128,
                    128,
                    77,
                )
            )
        )

        object ButtonSurfaceSecondaryDisabled : ColorToken(
            "button--surface-secondary-disabled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    128,
                    128,
                    128,
                    51,
                ),
                Theme.Light to HistogramBucket(
                    128,
                    128,
                    128,
                    26,
                )
            )
        )

        object ButtonSurfaceSecondaryPressed : ColorToken(
            "button--surface-secondary-pressed",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    128,
                    128,
                    128,
                    77,
                ),
                Theme.Light to HistogramBucket(
                    128,
                    128,
                    128,
                    51,
                )
            )
        )

        /**
         * The ripple buckets are identical in both themes (128, 128, 128, 77). The same values
         * recur in the supplemental, tertiary and checkbox ripples, so editing one leaves the
         * others unchanged.
         */
        object ButtonSurfaceSecondaryRipple : ColorToken(
            "button--surface-secondary-ripple",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    128,
                    128,
                    128,
                    77,
                ),
                Theme.Light to HistogramBucket(
                    128,
                    128,
                    128,
                    77,
                )
            )
        )

        /**
         * The Light bucket here is all zeros, as in ButtonSurfaceTertiary. The Dark fourth value
         * steps 179 for the base, 128 when pressed and 102 when disabled.
         */
        object ButtonSurfaceSupplemental : ColorToken(
            "button--surface-supplemental",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    22,
                    22,
                    22,
                    179,
                ),
                Theme.Light to HistogramBucket(
                    0,
                    0,
                    0,
                    0,
                )
            )
        )

        object ButtonSurfaceSupplementalDisabled : ColorToken(
            "button--surface-supplemental-disabled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    22,
                    22,
                    22,
                    102,
                ),
                Theme.Light to HistogramBucket(
                    0,
                    0,
                    0,
                    0,
                )
            )
        )

        /**
         * Unlike the base and disabled variants, the Light pressed bucket is non-zero (128, 128,
         * 128, 26), where 26 is about 10% of 255.
         */
        object ButtonSurfaceSupplementalPressed : ColorToken(
            "button--surface-supplemental-pressed",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    22,
                    22,
                    22,
                    128,
                ),
                Theme.Light to HistogramBucket(
                    128,
                    128,
                    128,
                    26,
                )
            )
        )

        object ButtonSurfaceSupplementalRipple : ColorToken(
            "button--surface-supplemental-ripple",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    128,
                    128,
                    128,
                    77,
                ),
                Theme.Light to HistogramBucket(
                    128,
                    128,
                    128,
                    77,
                )
            )
        )

        /**
         * Both themes are all zeros, so only the pressed and ripple variants of tertiary carry
         * non-zero values.
         */
        object ButtonSurfaceTertiary : ColorToken(
            "button--surface-tertiary",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    0,
                    0,
                    0,
                    0,
                ),
                Theme.Light to HistogramBucket(
                    0,
                    0,
                    0,
                    0,
                )
            )
        )

        object ButtonSurfaceTertiaryPressed : ColorToken(
            "button--surface-tertiary-pressed",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    128,
                    128,
                    128,
                    51,
                ),
                Theme.Light to HistogramBucket(
                    128,
                    128,
                    128,
                    51,
                )
            )
        )

        object ButtonSurfaceTertiaryRipple : ColorToken(
            "button--surface-tertiary-ripple",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    128,
                    128,
                    128,
                    77,
                ),
                Theme.Light to HistogramBucket(
                    128,
                    128,
                    128,
                    77,
                )
            )
        )

        /**
         * The border uses the same bucket in both themes, and its fourth value of 179 matches the
         * pressed primary level.
         */
        object CheckboxBorder : ColorToken(
            "checkbox--border",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    128,
                    128,
                    128,
                    179,
                ),
                Theme.Light to HistogramBucket(
                    128,
                    128,
                    128,
                    179,
                )
            )
        )

        /**
         * In this disabled border, Light has the higher fourth value (102) and Dark the lower
         * (51). That is the reverse of the secondary button variants.
         */
        object CheckboxBorderDisabled : ColorToken(
            "checkbox--border-disabled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    128,
                    128,
                    128,
                    51,
                ),
                Theme.Light to HistogramBucket(
                    128,
                    128,
                    128,
                    102,
                )
            )
        )

        /**
         * CheckboxForegroundMessageError carries these exact values (235, 57, 66 in Dark; 193, 17,
         * 25 in Light), so changing one token alone makes the two differ.
         */
        object CheckboxBorderError : ColorToken(
            "checkbox--border-error",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    235,
                    57,
                    66,
                    255,
                ),
                Theme.Light to HistogramBucket(
                    193,
                    17,
                    25,
                    255,
                )
            )
        )

        /**
         * These values are the inverse of CheckboxSurfaceSelected, with 0s in Dark and 255s in
         * Light, both at a fourth value of 255.
         */
        object CheckboxForeground : ColorToken(
            "checkbox--foreground",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    0,
                    0,
                    0,
                    255,
                ),
                Theme.Light to HistogramBucket(
                    255,
                    255,
                    255,
                    255,
                )
            )
        )

        /**
         * The description variants step the fourth value from 179 down to 102 when disabled, the
         * same steps used by the pressed and disabled primary tokens.
         */
        object CheckboxForegroundDescription : ColorToken(
            "checkbox--foreground-description",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    255,
                    255,
                    255,
                    179,
                ),
                Theme.Light to HistogramBucket(
                    0,
                    0,
                    0,
                    179,
                )
            )
        )

        object CheckboxForegroundDescriptionDisabled : ColorToken(
            "checkbox--foreground-description-disabled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    255,
                    255,
                    255,
                    102,
                ),
                Theme.Light to HistogramBucket(
                    0,
                    0,
                    0,
                    102,
                )
            )
        )

        object CheckboxForegroundLabel : ColorToken(
            "checkbox--foreground-label",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    255,
                    255,
                    255,
                    255,
                ),
                Theme.Light to HistogramBucket(
                    0,
                    0,
                    0,
                    255,
                )
            )
        )

        object CheckboxForegroundLabelDisabled : ColorToken(
            "checkbox--foreground-label-disabled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    255,
                    255,
                    255,
                    102,
                ),
                Theme.Light to HistogramBucket(
                    0,
                    0,
                    0,
                    102,
                )
            )
        )

        object CheckboxForegroundMessageError : ColorToken(
            "checkbox--foreground-message-error",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    235,
                    57,
                    66,
                    255,
                ),
                Theme.Light to HistogramBucket(
                    193,
                    17,
                    25,
                    255,
                )
            )
        )

        object CheckboxSurfaceRipple : ColorToken(
            "checkbox--surface-ripple",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    128,
                    128,
                    128,
                    77,
                ),
                Theme.Light to HistogramBucket(
                    128,
                    128,
                    128,
                    77,
                )
            )
        )

        object CheckboxSurfaceSelected : ColorToken(
            "checkbox--surface-selected",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    255,
                    255,
                    255,
                    255,
                ),
                Theme.Light to HistogramBucket(
                    0,
                    0,
                    0,
                    255,
                )
            )
        )

        object CheckboxSurfaceSelectedDisabled : ColorToken(
            "checkbox--surface-selected-disabled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    255,
                    255,
                    255,
                    102,
                ),
                Theme.Light to HistogramBucket(
                    0,
                    0,
                    0,
                    102,
                )
            )
        )

        /**
         * Unlike most tokens here, chip border changes both the first three values and the fourth
         * between themes: Dark is (255, 255, 255, 102) and Light is (128, 128, 128, 179).
         */
        object ChipBorder : ColorToken(
            "chip--border",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(
                    255,
                    255,
                    255,
                    102,
                ),
                Theme.Light to HistogramBucket(
                    128,
                    128,
                    128,
                    179,
                )
            )
        )

    }

}
