/*
 * Defines a fixed catalogue of design tokens as singleton objects under one sealed root, each
 * carrying the kebab-case name passed to CompositeMetrics. Three sealed branches hold the data:
 * ColorToken pairs a TokenLevel with a Theme-to-HistogramBucket map and exposes that map through
 * Token.ThemedColor, DimensionToken pairs a Scope with an integer size, and Typography bundles a
 * role, font family, weight, size and line height. Nothing is computed at runtime: every value is
 * a literal handed to a superclass constructor when the object is first accessed, and every
 * property is a val, so nothing changes afterwards. HistogramBucket, at the end, is the shared
 * four-channel value with hand-written field-by-field equality.
 */
package com.netflix.hawkins.consumer.tokens

/**
 * The sealed root lets a when over CompositeMetrics be checked for exhaustiveness by the compiler,
 * and the three nested branches are its direct subclasses here; name is the only state all of them
 * share. The literals below follow one naming pattern: a component prefix, a double hyphen, then
 * the part, as in button--surface-primary, while foundational and surface names such as black-t20
 * have no double hyphen. Nothing here checks that names are unique, so two objects could carry the
 * same string without a compile error.
 */
sealed class CompositeMetrics(val name: String) {

    // A colour token: its name, its level and one colour bucket per theme.
    sealed class ColorToken(
        name: String,
        val level: TokenLevel,
        val buckets: Map<Theme, HistogramBucket>
    ) : CompositeMetrics(name), Token.ThemedColor {
        /**
         * values and buckets are the same map: the getter returns the constructor's map on each
         * call, so Token.ThemedColor readers and direct buckets readers see identical contents.
         * Map.get for a Theme with no entry returns null; every token in this branch supplies
         * exactly one bucket for Theme.Dark and one for Theme.Light, and with mapOf a repeated key
         * would keep only its last value.
         */
        override val values get() = buckets
        /**
         * Tags a colour token with its layer. As with any enum, reordering these constants changes
         * ordinal and compareTo, so any code that sorts or compares levels would see a different
         * order.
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
         * Opaque inversion pattern shared by many COMPONENT tokens: 255,255,255 in Dark and 0,0,0
         * in Light, alpha 255 in both. Its buckets compare equal, through HistogramBucket.equals,
         * to those of ButtonSurfacePrimary and CheckboxForegroundLabel, yet each object remains a
         * separate token with its own name.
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
         * The primary button family keeps one RGB per theme and varies only alpha by state: 255
         * here, 179 when pressed, 102 when disabled. As worked numbers, 102 is 255 × 0.4 exactly
         * and 179 is 255 × 0.7 = 178.5 rounded up.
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
         * Same RGB as ButtonSurfacePrimary in each theme; the disabled state lives in alpha 102
         * alone, so keeping the family consistent means editing the RGB in every primary-state
         * token, because none refers to another.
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
         * Pressed sits between the base and disabled alphas, 179 against 255 and 102, with the
         * base RGB unchanged in both themes.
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
         * Unlike the other primary-state tokens, the ripple uses the opposite RGB per theme, 0,0,0
         * in Dark and 255,255,255 in Light, each at alpha 77, which is 255 × 0.3 = 76.5 rounded
         * up.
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
         * Secondary tokens use grey 128,128,128 in both themes and differ per theme only by alpha,
         * 102 in Dark against 77 in Light, so one bucket per theme is still needed although RGB
         * matches.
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

        /**
         * Disabled halves the Dark alpha of the secondary base, 102 to 51, and lowers Light from
         * 77 to 26, which is 255 × 0.1 = 25.5 rounded up.
         */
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

        /**
         * Pressed takes the middle step in each theme: 77 in Dark, between 102 and 51, and 51 in
         * Light, between 77 and 26.
         */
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
         * Grey 128 at alpha 77 in both themes; the supplemental, tertiary and checkbox ripple
         * tokens carry this same bucket pair, so their buckets compare equal while the names stay
         * separate and can be changed independently.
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
         * The Light bucket is 0,0,0,0, channel for channel the same as Transparent, so in Light it
         * equals Transparent's bucket under HistogramBucket.equals. Dark uses 22,22,22 at alpha
         * 179, the RGB that SurfaceLow uses opaque.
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

        /**
         * Disabled lowers only the Dark alpha, 179 to 102; the Light bucket stays all zero like
         * the base token.
         */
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
         * Among the supplemental surface states only this one and the ripple have a nonzero Light
         * alpha: Light switches from all zero to grey 128 at alpha 26, while Dark steps the
         * near-black 22 to alpha 128.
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
         * All four channels are zero in both themes, identical to Transparent; in the tertiary
         * family only the pressed and ripple tokens carry a nonzero alpha.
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

        /**
         * Grey 128 at alpha 51 in both themes, the same pair as the Dark bucket of
         * ButtonSurfaceSecondaryDisabled.
         */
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
         * One bucket repeated for both themes, grey 128 at alpha 179; Theme still keys the map, so
         * a lookup by either theme finds a value.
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
         * Disabled moves in the other direction from the secondary button: alpha 51 in Dark and
         * 102 in Light, so the Light disabled border is the more opaque of the two.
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
         * The error pair used by every error token in this file is 235,57,66 in Dark and 193,17,25
         * in Light, both opaque; each error token repeats these literals, so changing the error
         * colour means editing each of them.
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
         * The inverse of the checkbox label colour, 0,0,0 in Dark and 255,255,255 in Light, opaque
         * in both, which is the opposite of CheckboxSurfaceSelected in each theme.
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
         * Keeps the label's RGB and lowers alpha to 179; the disabled description below lowers it
         * further to 102.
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

        /**
         * Same grey 128 at alpha 77 in both themes as the button ripples, so its buckets equal
         * ButtonSurfaceSecondaryRipple's.
         */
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

        /**
         * The selected surface takes the opaque inversion pattern; the disabled variant below
         * keeps its RGB and drops alpha to 102.
         */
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
         * The two themes differ in both RGB and alpha here: 255,255,255 at 102 in Dark, grey 128
         * at 179 in Light.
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


        /**
         * From here buckets are written on one line each; the arguments keep the constructor order
         * red, green, blue, alpha, so HistogramBucket(0, 0, 0, 255) is opaque black and swapping
         * two arguments would still compile.
         */
        object InputBorderFocused : ColorToken(
            "input--border-focused",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 255),
                Theme.Light to HistogramBucket(0, 0, 0, 255),
            )
        )

        /**
         * Repeats the error pair, so this bucket compares equal to CheckboxBorderError's in each
         * theme.
         */
        object InputBorderError : ColorToken(
            "input--border-error",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(235, 57, 66, 255),
                Theme.Light to HistogramBucket(193, 17, 25, 255),
            )
        )

        /**
         * The success pair is 43,184,113 in Dark and 12,136,73 in Light, opaque, repeated by the
         * pin-code and message success tokens; SurfaceSystemSuccess instead uses the Dark value in
         * both themes.
         */
        object InputBorderSuccess : ColorToken(
            "input--border-success",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(43, 184, 113, 255),
                Theme.Light to HistogramBucket(12, 136, 73, 255),
            )
        )

        /**
         * The warning pair is 216,157,49 in Dark and 159,108,15 in Light, opaque, and recurs
         * unchanged in the pin-code border and both warning message tokens.
         */
        object InputBorderWarning : ColorToken(
            "input--border-warning",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(216, 157, 49, 255),
                Theme.Light to HistogramBucket(159, 108, 15, 255),
            )
        )

        /**
         * One bucket for both themes, grey 128 at alpha 102, matching
         * ButtonBorderSupplementalDisabled.
         */
        object InputBorderDisabled : ColorToken(
            "input--border-disabled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(128, 128, 128, 102),
                Theme.Light to HistogramBucket(128, 128, 128, 102),
            )
        )

        /**
         * Same pair as CheckboxBorder, grey 128 at alpha 179 in both themes; the focused, error,
         * success and warning variants after it repeat the plain input border literals.
         */
        object InputPinCodeBorder : ColorToken(
            "input-pin-code--border",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(128, 128, 128, 179),
                Theme.Light to HistogramBucket(128, 128, 128, 179),
            )
        )

        object InputPinCodeBorderFocused : ColorToken(
            "input-pin-code--border-focused",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 255),
                Theme.Light to HistogramBucket(0, 0, 0, 255),
            )
        )

        object InputPinCodeBorderError : ColorToken(
            "input-pin-code--border-error",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(235, 57, 66, 255),
                Theme.Light to HistogramBucket(193, 17, 25, 255),
            )
        )

        object InputPinCodeBorderSuccess : ColorToken(
            "input-pin-code--border-success",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(43, 184, 113, 255),
                Theme.Light to HistogramBucket(12, 136, 73, 255),
            )
        )

        object InputPinCodeBorderWarning : ColorToken(
            "input-pin-code--border-warning",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(216, 157, 49, 255),
                Theme.Light to HistogramBucket(159, 108, 15, 255),
            )
        )

        object InputPinCodeForeground : ColorToken(
            "input-pin-code--foreground",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 255),
                Theme.Light to HistogramBucket(0, 0, 0, 255),
            )
        )

        /**
         * Disabled pin-code text keeps the foreground RGB per theme and lowers alpha from 255 to
         * 102, as the input filled-disabled token does.
         */
        object InputPinCodeForegroundDisabled : ColorToken(
            "input-pin-code--foreground-disabled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 102),
                Theme.Light to HistogramBucket(0, 0, 0, 102),
            )
        )

        object InputPinCodeForegroundMessageError : ColorToken(
            "input-pin-code--foreground-message-error",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(235, 57, 66, 255),
                Theme.Light to HistogramBucket(193, 17, 25, 255),
            )
        )

        object InputPinCodeForegroundMessageSuccess : ColorToken(
            "input-pin-code--foreground-message-success",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(43, 184, 113, 255),
                Theme.Light to HistogramBucket(12, 136, 73, 255),
            )
        )

        object InputPinCodeForegroundMessageWarning : ColorToken(
            "input-pin-code--foreground-message-warning",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(216, 157, 49, 255),
                Theme.Light to HistogramBucket(159, 108, 15, 255),
            )
        )

        object InputForegroundDescription : ColorToken(
            "input--foreground-description",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 179),
                Theme.Light to HistogramBucket(0, 0, 0, 179),
            )
        )

        /**
         * The label shares alpha 179 with InputForegroundDescription; only the disabled label
         * drops to 102.
         */
        object InputForegroundLabel : ColorToken(
            "input--foreground-label",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 179),
                Theme.Light to HistogramBucket(0, 0, 0, 179),
            )
        )

        object InputForegroundLabelDisabled : ColorToken(
            "input--foreground-label-disabled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 102),
                Theme.Light to HistogramBucket(0, 0, 0, 102),
            )
        )

        object InputForegroundFilled : ColorToken(
            "input--foreground-filled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 255),
                Theme.Light to HistogramBucket(0, 0, 0, 255),
            )
        )

        object InputForegroundFilledDisabled : ColorToken(
            "input--foreground-filled-disabled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 102),
                Theme.Light to HistogramBucket(0, 0, 0, 102),
            )
        )

        /**
         * The checking message takes the opaque foreground pair, 255 in Dark and 0 in Light, not a
         * status colour, unlike the error, success and warning messages that follow.
         */
        object InputForegroundMessageChecking : ColorToken(
            "input--foreground-message-checking",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 255),
                Theme.Light to HistogramBucket(0, 0, 0, 255),
            )
        )

        object InputForegroundMessageError : ColorToken(
            "input--foreground-message-error",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(235, 57, 66, 255),
                Theme.Light to HistogramBucket(193, 17, 25, 255),
            )
        )

        object InputForegroundMessageSuccess : ColorToken(
            "input--foreground-message-success",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(43, 184, 113, 255),
                Theme.Light to HistogramBucket(12, 136, 73, 255),
            )
        )

        object InputForegroundMessageWarning : ColorToken(
            "input--foreground-message-warning",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(216, 157, 49, 255),
                Theme.Light to HistogramBucket(159, 108, 15, 255),
            )
        )

        /**
         * Dark is a translucent 22,22,22 at alpha 179 while Light is opaque white, so code reading
         * alpha cannot assume both themes of one token share it.
         */
        object InputSurface : ColorToken(
            "input--surface",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(22, 22, 22, 179),
                Theme.Light to HistogramBucket(255, 255, 255, 255),
            )
        )

        object InputTextAreaForegroundDescription : ColorToken(
            "input-text-area--foreground-description",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 179),
                Theme.Light to HistogramBucket(0, 0, 0, 179),
            )
        )

        object LoaderSurfaceAndroid : ColorToken(
            "loader--surface-android",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 255),
                Theme.Light to HistogramBucket(0, 0, 0, 255),
            )
        )

        /**
         * The brand red 229,9,20 is the same in both themes, the same bucket as
         * SurfaceProductBrand, so switching theme leaves it unchanged.
         */
        object LoaderSurfaceAndroidBrand : ColorToken(
            "loader--surface-android-brand",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(229, 9, 20, 255),
                Theme.Light to HistogramBucket(229, 9, 20, 255),
            )
        )

        /**
         * Grey 128 in both themes with alpha 102 in Dark and 51 in Light.
         */
        object ModalBorder : ColorToken(
            "modal--border",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(128, 128, 128, 102),
                Theme.Light to HistogramBucket(128, 128, 128, 51),
            )
        )

        /**
         * All channels zero in both themes. Its buckets equal ButtonSurfaceTertiary's in both
         * themes and ButtonSurfaceSupplemental's in Light, so comparing buckets cannot tell these
         * tokens apart; compare the objects or their names instead.
         */
        object Transparent : ColorToken(
            "transparent",
            level = TokenLevel.FOUNDATIONAL,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(0, 0, 0, 0),
                Theme.Light to HistogramBucket(0, 0, 0, 0),
            )
        )

        /**
         * FOUNDATIONAL tokens repeat one bucket for both themes, so the value looked up is the
         * same whichever Theme is passed.
         */
        object Black : ColorToken(
            "black",
            level = TokenLevel.FOUNDATIONAL,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(0, 0, 0, 255),
                Theme.Light to HistogramBucket(0, 0, 0, 255),
            )
        )

        /**
         * The T number in the name matches alpha as a share of 255: 51 is 20%, 102 is 40%, and 128
         * is 127.5 rounded up for 50%. Nothing derives alpha from the name, so changing one
         * without the other lets them drift apart.
         */
        object BlackT20 : ColorToken(
            "black-t20",
            level = TokenLevel.FOUNDATIONAL,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(0, 0, 0, 51),
                Theme.Light to HistogramBucket(0, 0, 0, 51),
            )
        )

        object BlackT40 : ColorToken(
            "black-t40",
            level = TokenLevel.FOUNDATIONAL,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(0, 0, 0, 102),
                Theme.Light to HistogramBucket(0, 0, 0, 102),
            )
        )

        object BlackT50 : ColorToken(
            "black-t50",
            level = TokenLevel.FOUNDATIONAL,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(0, 0, 0, 128),
                Theme.Light to HistogramBucket(0, 0, 0, 128),
            )
        )

        /**
         * The only foundational entry here whose three RGB channels differ, 231,80,148 opaque in
         * both themes.
         */
        object Pink400 : ColorToken(
            "pink-400",
            level = TokenLevel.FOUNDATIONAL,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(231, 80, 148, 255),
                Theme.Light to HistogramBucket(231, 80, 148, 255),
            )
        )

        /**
         * SURFACE tokens mostly invert per theme, opaque black in Dark and opaque white in Light;
         * SurfaceHighlight below holds the exact inverse.
         */
        object Surface : ColorToken(
            "surface",
            level = TokenLevel.SURFACE,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(0, 0, 0, 255),
                Theme.Light to HistogramBucket(255, 255, 255, 255),
            )
        )

        object SurfaceHighlight : ColorToken(
            "surface-highlight",
            level = TokenLevel.SURFACE,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 255),
                Theme.Light to HistogramBucket(0, 0, 0, 255),
            )
        )

        /**
         * Grey 128 at alpha 51 in Dark and 26 in Light, the same pair as
         * ButtonSurfaceSecondaryDisabled.
         */
        object SurfaceHighlightDim : ColorToken(
            "surface-highlight-dim",
            level = TokenLevel.SURFACE,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(128, 128, 128, 51),
                Theme.Light to HistogramBucket(128, 128, 128, 26),
            )
        )

        /**
         * SurfaceLow and SurfaceMid step away from Surface through RGB, not alpha: 22 then 35 in
         * Dark, 242 then 229 in Light, all at alpha 255.
         */
        object SurfaceLow : ColorToken(
            "surface-low",
            level = TokenLevel.SURFACE,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(22, 22, 22, 255),
                Theme.Light to HistogramBucket(242, 242, 242, 255),
            )
        )

        object SurfaceMid : ColorToken(
            "surface-mid",
            level = TokenLevel.SURFACE,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(35, 35, 35, 255),
                Theme.Light to HistogramBucket(229, 229, 229, 255),
            )
        )

        /**
         * Black in both themes; only alpha differs, 179 in Dark against 102 in Light.
         */
        object SurfaceOverlay : ColorToken(
            "surface-overlay",
            level = TokenLevel.SURFACE,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(0, 0, 0, 179),
                Theme.Light to HistogramBucket(0, 0, 0, 102),
            )
        )

        object SurfaceProductBrand : ColorToken(
            "surface-product-brand",
            level = TokenLevel.SURFACE,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(229, 9, 20, 255),
                Theme.Light to HistogramBucket(229, 9, 20, 255),
            )
        )

        /**
         * Uses the Dark success value 43,184,113 for both themes, whereas InputBorderSuccess
         * switches to 12,136,73 in Light.
         */
        object SurfaceSystemSuccess : ColorToken(
            "surface-system-success",
            level = TokenLevel.SURFACE,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(43, 184, 113, 255),
                Theme.Light to HistogramBucket(43, 184, 113, 255),
            )
        )

        /**
         * Primary link states change only alpha, 255, 179 when pressed and 102 when disabled, over
         * the inverting RGB pair.
         */
        object TextLinkForegroundPrimary : ColorToken(
            "text-link--foreground-primary",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 255),
                Theme.Light to HistogramBucket(0, 0, 0, 255),
            )
        )

        object TextLinkForegroundPrimaryDisabled : ColorToken(
            "text-link--foreground-primary-disabled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 102),
                Theme.Light to HistogramBucket(0, 0, 0, 102),
            )
        )

        object TextLinkForegroundPrimaryPressed : ColorToken(
            "text-link--foreground-primary-pressed",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 179),
                Theme.Light to HistogramBucket(0, 0, 0, 179),
            )
        )

        /**
         * The secondary link pair is 68,142,244 in Dark and 29,99,196 in Light; its disabled and
         * pressed states change RGB and keep alpha 255, unlike the primary link states.
         */
        object TextLinkForegroundSecondary : ColorToken(
            "text-link--foreground-secondary",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(68, 142, 244, 255),
                Theme.Light to HistogramBucket(29, 99, 196, 255),
            )
        )

        /**
         * The Light disabled bucket 68,142,244 equals the Dark bucket of
         * TextLinkForegroundSecondary, and the Dark disabled bucket 29,82,157 equals the Light
         * bucket of the pressed token below.
         */
        object TextLinkForegroundSecondaryDisabled : ColorToken(
            "text-link--foreground-secondary-disabled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(29, 82, 157, 255),
                Theme.Light to HistogramBucket(68, 142, 244, 255),
            )
        )

        object TextLinkForegroundSecondaryPressed : ColorToken(
            "text-link--foreground-secondary-pressed",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(105, 168, 255, 255),
                Theme.Light to HistogramBucket(29, 82, 157, 255),
            )
        )

        object ModalForeground : ColorToken(
            "modal--foreground",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 179),
                Theme.Light to HistogramBucket(0, 0, 0, 179),
            )
        )

        object ModalForegroundHeadline : ColorToken(
            "modal--foreground-headline",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 255),
                Theme.Light to HistogramBucket(0, 0, 0, 255),
            )
        )

        /**
         * Opaque in both themes, 22,22,22 in Dark, the RGB of SurfaceLow, and white in Light;
         * ModalForeground above uses alpha 179 and the headline 255.
         */
        object ModalSurface : ColorToken(
            "modal--surface",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(22, 22, 22, 255),
                Theme.Light to HistogramBucket(255, 255, 255, 255),
            )
        )

        object SheetForeground : ColorToken(
            "sheet--foreground",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 255),
                Theme.Light to HistogramBucket(0, 0, 0, 255),
            )
        )

        /**
         * Grey 128 at alpha 102 in both themes.
         */
        object ButtonBorderSupplementalDisabled : ColorToken(
            "button--border-supplemental-disabled",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(128, 128, 128, 102),
                Theme.Light to HistogramBucket(128, 128, 128, 102),
            )
        )

        /**
         * Opaque black in both themes, set against TooltipSurface's greys 242 in Dark and 229 in
         * Light, so the tooltip pair does not invert with the theme as most COMPONENT tokens do.
         */
        object TooltipForeground : ColorToken(
            "tooltip--foreground",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(0, 0, 0, 255),
                Theme.Light to HistogramBucket(0, 0, 0, 255),
            )
        )

        object TooltipSurface : ColorToken(
            "tooltip--surface",
            level = TokenLevel.COMPONENT,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(242, 242, 242, 255),
                Theme.Light to HistogramBucket(229, 229, 229, 255),
            )
        )

        /**
         * Opaque white in both themes; the T variants below keep this RGB and lower alpha only.
         */
        object White : ColorToken(
            "white",
            level = TokenLevel.FOUNDATIONAL,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 255),
                Theme.Light to HistogramBucket(255, 255, 255, 255),
            )
        )

        /**
         * Alpha 77 is 255 × 0.3 = 76.5 rounded up, matching the T30 in the name.
         */
        object WhiteT30 : ColorToken(
            "white-t30",
            level = TokenLevel.FOUNDATIONAL,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 77),
                Theme.Light to HistogramBucket(255, 255, 255, 77),
            )
        )

        object WhiteT70 : ColorToken(
            "white-t70",
            level = TokenLevel.FOUNDATIONAL,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 179),
                Theme.Light to HistogramBucket(255, 255, 255, 179),
            )
        )

        /**
         * Alpha 204 is 255 × 0.8 exactly, the highest translucent alpha among the foundational
         * tokens.
         */
        object WhiteT80 : ColorToken(
            "white-t80",
            level = TokenLevel.FOUNDATIONAL,
            buckets = mapOf(
                Theme.Dark to HistogramBucket(255, 255, 255, 204),
                Theme.Light to HistogramBucket(255, 255, 255, 204),
            )
        )
    }

    sealed class DimensionToken(
        name: String,
        @JvmField val scope: Scope,
        val size: Int
    ) : CompositeMetrics(name) {

        /**
         * An empty companion still gives DimensionToken.Companion a name, so the class can be the
         * receiver of companion extension functions; it adds no members itself.
         */
        companion object {}

        /**
         * Every object below is built with Scope.COMPONENT, border radii included, so filtering on
         * scope alone does not separate radii from spacings or widths.
         */
        enum class Scope {
            FOUNDATIONAL,COMPONENT,BORDERRADIUS
        }


        /**
         * Each dimension object passes named arguments, so reordering the DimensionToken
         * parameters would not swap scope and size silently here; the Typography objects further
         * down rely on position.
         */
        object InputPhoneNumberBorderRadius : DimensionToken(name = "input-phone-number--border-radius", scope = Scope.COMPONENT, size = 4)

        object InputBorderRadius : DimensionToken(name = "input--border-radius", scope = Scope.COMPONENT, size = 4)

        object InputCopyLinkBorderRadius : DimensionToken(name = "input-copy-link--border-radius", scope = Scope.COMPONENT, size = 4)

        /**
         * Border width 1 repeats in the phone-number, text-area, button and button-icon width
         * tokens; each is its own literal.
         */
        object InputBorderWidth : DimensionToken(name = "input--border-width", scope = Scope.COMPONENT, size = 1)

        object InputPhoneNumberBorderWidth : DimensionToken(name = "input-phone-number--border-width", scope = Scope.COMPONENT, size = 1)

        object ButtonIconBorderWidth : DimensionToken(name = "button-icon--border-width", scope = Scope.COMPONENT, size = 1)

        object CheckboxSpaceBetweenText : DimensionToken(name = "checkbox--space-between-text", scope = Scope.COMPONENT, size = 4)

        /**
         * Deprecated at the default WARNING level: references still compile and emit a warning
         * carrying this message, so the object and its size 8 stay available to existing callers.
         */
        @Deprecated(message = "Deprecated token, check new names here:" +
        "\"http://tokens.example/migration\")")
        object InputPhoneNumberSpaceBetweenAccessoryText : DimensionToken(name = "input-phone-number--space-between-accessory-text", scope = Scope.COMPONENT, size = 8)

        object ButtonSpaceBetweenIconText : DimensionToken(name = "button--space-between-icon-text", scope = Scope.COMPONENT, size = 8)

        object InputSpaceBetweenIconText : DimensionToken(name = "input--space-between-icon-text", scope = Scope.COMPONENT, size = 8)

        /**
         * Phone-number spacings repeat their input counterparts: vertical 16 and small 12,
         * horizontal 20 and small 16, filled 8 and filled small 4, validation top 6 and icon
         * vertical 2. They are separate literals, so changing one leaves the other as it was.
         */
        object InputPhoneNumberSpaceVerticalSmall : DimensionToken(name = "input-phone-number--space-vertical-small", scope = Scope.COMPONENT, size = 12)

        /**
         * Button horizontal spacing steps by 4: 12 small, 16 standard, 20 large.
         */
        object ButtonSpaceHorizontalLarge : DimensionToken(name = "button--space-horizontal-large", scope = Scope.COMPONENT, size = 20)

        object InputPhoneNumberSpaceHorizontal : DimensionToken(name = "input-phone-number--space-horizontal", scope = Scope.COMPONENT, size = 20)

        object InputPhoneNumberSpaceHorizontalSmall : DimensionToken(name = "input-phone-number--space-horizontal-small", scope = Scope.COMPONENT, size = 16)

        object ButtonSpaceHorizontalSmall : DimensionToken(name = "button--space-horizontal-small", scope = Scope.COMPONENT, size = 12)

        object InputPhoneNumberSpaceVerticalFilledSmall : DimensionToken(name = "input-phone-number--space-vertical-filled-small", scope = Scope.COMPONENT, size = 4)

        object InputPhoneNumberSpaceBetweenValidationIconMessage : DimensionToken(name = "input-phone-number--space-between-validation-icon-message", scope = Scope.COMPONENT, size = 4)

        object CheckboxSpaceBetweenValidationIconMessage : DimensionToken(name = "checkbox--space-between-validation-icon-message", scope = Scope.COMPONENT, size = 4)

        /**
         * The large, small and plain button-icon radii all hold 9999, so by value alone the three
         * cannot be told apart.
         */
        object ButtonIconBorderRadiusLarge : DimensionToken(name = "button-icon--border-radius-large", scope = Scope.COMPONENT, size = 9999)

        object ButtonIconBorderRadiusSmall : DimensionToken(name = "button-icon--border-radius-small", scope = Scope.COMPONENT, size = 9999)

        /**
         * Same default-level deprecation as above; ButtonBorderRadius further down holds the same
         * size 4.
         */
        @Deprecated(message = "Deprecated token, check new names here:" +
        "\"http://tokens.example/migration\")")
        object ButtonBorderRadiusLarge : DimensionToken(name = "button--border-radius-large", scope = Scope.COMPONENT, size = 4)

        /**
         * Deprecated like the large variant, and also equal in size, 4, to ButtonBorderRadius.
         */
        @Deprecated(message = "Deprecated token, check new names here:" +
        "\"http://tokens.example/migration\")")
        object ButtonBorderRadiusSmall : DimensionToken(name = "button--border-radius-small", scope = Scope.COMPONENT, size = 4)

        /**
         * Top and bottom padding are not symmetric for every size: large is 10 above and 11 below,
         * small is 5 and 6, while the standard pair is 8 and 8.
         */
        object ButtonSpaceTopLarge : DimensionToken(name = "button--space-top-large", scope = Scope.COMPONENT, size = 10)

        object ButtonSpaceBottomSmall : DimensionToken(name = "button--space-bottom-small", scope = Scope.COMPONENT, size = 6)

        object InputPhoneNumberSpaceVerticalFilled : DimensionToken(name = "input-phone-number--space-vertical-filled", scope = Scope.COMPONENT, size = 8)

        object InputPhoneNumberSpaceValidationIconVertical : DimensionToken(name = "input-phone-number--space-validation-icon-vertical", scope = Scope.COMPONENT, size = 2)

        object ButtonSpaceBottomLarge : DimensionToken(name = "button--space-bottom-large", scope = Scope.COMPONENT, size = 11)

        object CheckboxSpaceTextTop : DimensionToken(name = "checkbox--space-text-top", scope = Scope.COMPONENT, size = 10)

        object InputPhoneNumberSpaceValidationTop : DimensionToken(name = "input-phone-number--space-validation-top", scope = Scope.COMPONENT, size = 6)

        object ButtonSpaceTopSmall : DimensionToken(name = "button--space-top-small", scope = Scope.COMPONENT, size = 5)

        object ButtonSpaceTop : DimensionToken(name = "button--space-top", scope = Scope.COMPONENT, size = 8)

        /**
         * Button-icon spacing is 12 large, while the standard and small tokens both hold 8.
         */
        object ButtonIconSpaceLarge : DimensionToken(name = "button-icon--space-large", scope = Scope.COMPONENT, size = 12)

        object ButtonBorderRadius : DimensionToken(name = "button--border-radius", scope = Scope.COMPONENT, size = 4)

        object InputSpaceHorizontal : DimensionToken(name = "input--space-horizontal", scope = Scope.COMPONENT, size = 20)

        object ButtonSpaceBottom : DimensionToken(name = "button--space-bottom", scope = Scope.COMPONENT, size = 8)

        object InputSpaceBetweenValidationIconMessage : DimensionToken(name = "input--space-between-validation-icon-message", scope = Scope.COMPONENT, size = 4)

        object ButtonIconSpace : DimensionToken(name = "button-icon--space", scope = Scope.COMPONENT, size = 8)

        object ButtonSpaceHorizontal : DimensionToken(name = "button--space-horizontal", scope = Scope.COMPONENT, size = 16)

        object ButtonIconSpaceSmall : DimensionToken(name = "button-icon--space-small", scope = Scope.COMPONENT, size = 8)

        object InputPhoneNumberSpaceVertical : DimensionToken(name = "input-phone-number--space-vertical", scope = Scope.COMPONENT, size = 16)

        object ButtonIconBorderRadius : DimensionToken(name = "button-icon--border-radius", scope = Scope.COMPONENT, size = 9999)

        object ButtonBorderWidth : DimensionToken(name = "button--border-width", scope = Scope.COMPONENT, size = 1)

        object InputSpaceHorizontalSmall : DimensionToken(name = "input--space-horizontal-small", scope = Scope.COMPONENT, size = 16)

        object InputSpaceValidationIconVertical : DimensionToken(name = "input--space-validation-icon-vertical", scope = Scope.COMPONENT, size = 2)

        object InputSpaceValidationTop : DimensionToken(name = "input--space-validation-top", scope = Scope.COMPONENT, size = 6)

        object InputSpaceVertical : DimensionToken(name = "input--space-vertical", scope = Scope.COMPONENT, size = 16)

        object InputSpaceVerticalFilled : DimensionToken(name = "input--space-vertical-filled", scope = Scope.COMPONENT, size = 8)

        object InputSpaceVerticalFilledSmall : DimensionToken(name = "input--space-vertical-filled-small", scope = Scope.COMPONENT, size = 4)

        object InputSpaceVerticalSmall : DimensionToken(name = "input--space-vertical-small", scope = Scope.COMPONENT, size = 12)

        object InputTextAreaBorderRadius : DimensionToken(name = "input-text-area--border-radius", scope = Scope.COMPONENT, size = 4)

        object InputTextAreaBorderWidth : DimensionToken(name = "input-text-area--border-width", scope = Scope.COMPONENT, size = 1)

        /**
         * The text-area accessory gap is 12, against 8 in the deprecated phone-number accessory
         * token.
         */
        object InputTextAreaSpaceBetweenAccessoryText : DimensionToken(name = "input-text-area--space-between-accessory-text", scope = Scope.COMPONENT, size = 12)

        object InputTextAreaSpaceBetweenValidationIconMessage : DimensionToken(name = "input-text-area--space-between-validation-icon-message", scope = Scope.COMPONENT, size = 4)

        object InputTextAreaSpaceHorizontal : DimensionToken(name = "input-text-area--space-horizontal", scope = Scope.COMPONENT, size = 20)

        object InputTextAreaSpaceValidationIconVertical : DimensionToken(name = "input-text-area--space-validation-icon-vertical", scope = Scope.COMPONENT, size = 2)

        object InputTextAreaSpaceValidationTop : DimensionToken(name = "input-text-area--space-validation-top", scope = Scope.COMPONENT, size = 6)

        object InputTextAreaSpaceVertical : DimensionToken(name = "input-text-area--space-vertical", scope = Scope.COMPONENT, size = 16)

        object InputTextAreaSpaceVerticalFilled : DimensionToken(name = "input-text-area--space-vertical-filled", scope = Scope.COMPONENT, size = 8)
    }

    sealed class Typography(
        name: String,
        @JvmField val textRole: TextRole,
        val fontFamily: FontFamily,
        val fontWeight: Int,
        val fontSize: Int,
        val lineHeight: Int
    ) : CompositeMetrics(name) {

        /**
         * Role is assigned per object rather than inferred from the numbers: ModalTextHeadline is
         * COMPONENT yet holds 500, 24, 30, exactly the values of the HEADING style
         * SubheaderStandardHeavy.
         */
        enum class TextRole { HEADING, BODY, COMPONENT }
        /**
         * The enum has one constant and every object below passes it; an exhaustive when over
         * FontFamily without else would stop compiling once a second constant is added.
         */
        enum class FontFamily { NETFLIX_SANS }
        /**
         * A companion without a body has the same effect as DimensionToken's empty one:
         * Typography.Companion exists as a receiver and declares nothing.
         */
        companion object

        /**
         * Arguments are positional in the order name, textRole, fontFamily, fontWeight, fontSize,
         * lineHeight, so here 400 is the weight, 14 the size and 21 the line height; swapping
         * fontSize and lineHeight in the constructor would compile and exchange them in every
         * object.
         */
        object ActionListItemTextDescription : Typography("action-list-item--text-description", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 14, 21)

        object ActionListItemTextLabelSmall : Typography("action-list-item--text-label-small", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 16, 24)

        object BannerTextHeadline : Typography("banner--text-headline", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 16, 24)

        /**
         * The Heavy variant below keeps size 14 and line height 21 and raises weight from 400 to
         * 500; the Heavy caption, legal, body-standard and subheader-standard styles follow the
         * same rule.
         */
        object BodySmall : Typography("body-small", TextRole.BODY, FontFamily.NETFLIX_SANS, 400, 14, 21)

        object BodySmallHeavy : Typography("body-small-heavy", TextRole.BODY, FontFamily.NETFLIX_SANS, 500, 14, 21)

        object BodyStandard : Typography("body-standard", TextRole.BODY, FontFamily.NETFLIX_SANS, 400, 16, 24)

        object BodyStandardHeavy : Typography("body-standard-heavy", TextRole.BODY, FontFamily.NETFLIX_SANS, 500, 16, 24)

        /**
         * Button text repeats one scale by suffix, 18 over 27 for large, 16 over 24 for standard
         * and 14 over 21 for small, all at weight 500; the primary, secondary, brand, supplemental
         * and tertiary variants reuse those numbers.
         */
        object ButtonText : Typography("button--text", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 16, 24)

        object ButtonTextBrand : Typography("button--text-brand", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 16, 24)

        object ButtonTextBrandLarge : Typography("button--text-brand-large", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 18, 27)

        object ButtonTextBrandSmall : Typography("button--text-brand-small", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 14, 21)

        object ButtonTextLarge : Typography("button--text-large", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 18, 27)

        object ButtonTextPrimary : Typography("button--text-primary", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 16, 24)

        object ButtonTextPrimaryLarge : Typography("button--text-primary-large", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 18, 27)

        object ButtonTextPrimarySmall : Typography("button--text-primary-small", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 14, 21)

        object ButtonTextSecondary : Typography("button--text-secondary", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 16, 24)

        object ButtonTextSecondaryLarge : Typography("button--text-secondary-large", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 18, 27)

        object ButtonTextSecondarySmall : Typography("button--text-secondary-small", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 14, 21)

        object ButtonTextSmall : Typography("button--text-small", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 14, 21)

        object ButtonTextSupplemental : Typography("button--text-supplemental", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 16, 24)

        object ButtonTextSupplementalLarge : Typography("button--text-supplemental-large", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 18, 27)

        object ButtonTextSupplementalSmall : Typography("button--text-supplemental-small", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 14, 21)

        object ButtonTextTertiary : Typography("button--text-tertiary", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 16, 24)

        object ButtonTextTertiaryLarge : Typography("button--text-tertiary-large", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 18, 27)

        /**
         * 12 with 18 is the 1.5 ratio at its smallest size; the input filled-label styles use the
         * same pair.
         */
        object Caption : Typography("caption", TextRole.BODY, FontFamily.NETFLIX_SANS, 400, 12, 18)

        object CaptionHeavy : Typography("caption-heavy", TextRole.BODY, FontFamily.NETFLIX_SANS, 500, 12, 18)

        /**
         * 13 with 20 is the one body pair off the 1.5 ratio: 13 × 1.5 = 19.5, stored as 20. The
         * checkbox, pin-code and text-area message styles share it.
         */
        object Legal : Typography("legal", TextRole.BODY, FontFamily.NETFLIX_SANS, 400, 13, 20)

        object LegalHeavy : Typography("legal-heavy", TextRole.BODY, FontFamily.NETFLIX_SANS, 500, 13, 20)

        /**
         * Heading sizes step 44, 40, 36, 32, 28, 24, each with line height 1.25 times the size,
         * for example 44 × 1.25 = 55; weight falls from 900 to 700 to 400 along that scale.
         */
        object DisplayLarge : Typography("display-large", TextRole.HEADING, FontFamily.NETFLIX_SANS, 900, 44, 55)

        object DisplayStandard : Typography("display-standard", TextRole.HEADING, FontFamily.NETFLIX_SANS, 900, 40, 50)

        object HeaderLarge : Typography("header-large", TextRole.HEADING, FontFamily.NETFLIX_SANS, 900, 36, 45)

        object HeaderStandard : Typography("header-standard", TextRole.HEADING, FontFamily.NETFLIX_SANS, 700, 32, 40)

        object SubheaderLarge : Typography("subheader-large", TextRole.HEADING, FontFamily.NETFLIX_SANS, 700, 28, 35)

        object SubheaderStandard : Typography("subheader-standard", TextRole.HEADING, FontFamily.NETFLIX_SANS, 400, 24, 30)

        object SubheaderStandardHeavy : Typography("subheader-standard-heavy", TextRole.HEADING, FontFamily.NETFLIX_SANS, 500, 24, 30)

        /**
         * A HEADING on the 1.5 ratio, 20 × 1.5 = 30, that shares line height 30 with the size-24
         * headings, so line height alone does not identify a style.
         */
        object Title : Typography("title", TextRole.HEADING, FontFamily.NETFLIX_SANS, 400, 20, 30)

        object TitleHeavy : Typography("title-heavy", TextRole.HEADING, FontFamily.NETFLIX_SANS, 500, 20, 30)

        object TitleLargeHeavy : Typography("title-large-heavy", TextRole.HEADING, FontFamily.NETFLIX_SANS, 500, 24, 30)

        object SubtitleHeavy : Typography("subtitle-heavy", TextRole.HEADING, FontFamily.NETFLIX_SANS, 500, 18, 27)

        object CheckboxTextLabel : Typography("checkbox--text-label", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 16, 24)

        object CheckboxTextMessage : Typography("checkbox--text-message", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 13, 20)

        object ChipText : Typography("chip--text", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 16, 24)

        object ChipTextSmall : Typography("chip--text-small", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 14, 21)

        /**
         * Holds 700, 32, 40, the same values as HeaderStandard, though its role is COMPONENT.
         */
        object InputPinCodeText : Typography("input-pin-code--text", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 700, 32, 40)

        object InputPinCodeTextMessage : Typography("input-pin-code--text-message", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 13, 20)

        object InputPinCodeTextSmall : Typography("input-pin-code--text-small", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 24, 30)

        object InputTextAreaTextFilled : Typography("input-text-area--text-filled", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 16, 24)

        object InputTextAreaTextLabel : Typography("input-text-area--text-label", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 16, 24)

        object InputTextAreaTextLabelFilled : Typography("input-text-area--text-label-filled", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 12, 18)

        object InputTextAreaTextMessage : Typography("input-text-area--text-message", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 13, 20)

        object InputTextFilled : Typography("input--text-filled", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 16, 24)

        object InputTextLabel : Typography("input--text-label", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 16, 24)

        object InputTextLabelFilled : Typography("input--text-label-filled", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 12, 18)

        object ModalTextBody : Typography("modal--text-body", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 16, 24)

        object ModalTextHeadline : Typography("modal--text-headline", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 24, 30)

        object SheetTextHeadline : Typography("sheet--text-headline", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 24, 30)

        object TextLinkText : Typography("text-link--text", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 16, 24)

        /**
         * Same weight, size and line height as TextLinkText; Typography does not override equals,
         * so the two objects stay unequal even with identical fields.
         */
        object TextLinkTextPressed : Typography("text-link--text-pressed", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 16, 24)

        object TooltipText : Typography("tooltip--text", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 400, 14, 21)

        object TooltipTextHeavy : Typography("tooltip--text-heavy", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 14, 21)

        /**
         * Deprecated at the default WARNING level like the dimension tokens, with 500, 14, 21, the
         * values of the other small button text styles.
         */
        @Deprecated("Deprecated token, check new names here:\"http://go.example/tokenmigration\")")
        object ButtonTextTertiarySmall : Typography("button--text-tertiary-small", TextRole.COMPONENT, FontFamily.NETFLIX_SANS, 500, 14, 21)
    }

}


/**
 * An immutable four-channel colour value. The constructor checks no range, so negative values or
 * values above 255 are stored as given. It is a plain class, not a data class, so the overrides
 * below supply value semantics, and it has no copy or componentN functions, so destructuring such
 * as val (r, g, b, a) does not compile against it.
 */
class HistogramBucket(val red: Int, val green: Int, val blue: Int, val alpha: Int) {
  /**
   * Two buckets are equal exactly when all four channels match. HistogramBucket is final, so the
   * type check admits no subclass and equality stays symmetric; null or any other type returns
   * false.
   */
  override fun equals(other: Any?): Boolean {
    // The identity check returns early for the same instance, for example a token's bucket
    // compared with itself, skipping the channel comparisons.
    if (this === other) return true
    if (other !is HistogramBucket) return false

    // Channels are compared red, green, blue, then alpha, and the first mismatch returns false;
    // the order changes only how soon a difference is found, not the result.
    if (red != other.red) return false
    if (green != other.green) return false
    if (blue != other.blue) return false
    if (alpha != other.alpha) return false

    return true
  }

  /**
   * Combines the channels with the multiply-by-31 scheme, so equal buckets give equal hashes,
   * which HashMap and HashSet keys require. Worked example for (1, 2, 3, 4): result goes 1, then
   * 31 + 2 = 33, then 1026, then 31810; for (0, 0, 0, 255) it stays 0 until the last step gives
   * 255.
   */
  override fun hashCode(): Int {
    var result = red.hashCode()
    result = 31 * result + green.hashCode()
    result = 31 * result + blue.hashCode()
    // With channels in 0 to 255 the largest result is 255 × 30784 = 7849920, well inside Int;
    // unchecked larger inputs could wrap, which changes the hash value but never equality.
    result = 31 * result + alpha.hashCode()
    return result
  }

  /**
   * Prints with the prefix Values, for example Values(red=229, green=9, blue=20, alpha=255) for
   * the brand bucket, so log searches must look for that text.
   */
  override fun toString(): String {
    return "Values(red=$red, green=$green, blue=$blue, alpha=$alpha)"
  }
}

// DesignToken and Token name the same RGBA bucket Rgba and ColorValue.
typealias Rgba = HistogramBucket
/**
 * A typealias is not a new type, so a parameter declared as ColorValue accepts an Rgba or a
 * HistogramBucket without conversion, and equals compares them by channel.
 */
typealias ColorValue = HistogramBucket
