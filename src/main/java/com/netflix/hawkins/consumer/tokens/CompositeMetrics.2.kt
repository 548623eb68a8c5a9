package com.netflix.hawkins.consumer.tokens

/**
 * Sealed, so a `when` over its subclasses can be exhaustive without an else branch. Adding a token
 * then breaks every such `when` that does not handle it.
 */
sealed class CompositeMetrics {

    /**
     * A colour token: its name, its group and its RGBA value for each theme.
     */
    sealed class Token(
        val id: String,
        val group: ColorGroup,
        val snapshots: Map<Theme, HistogramBucket>
    ) : CompositeMetrics() {
        /**
         * Entries get ordinals in declaration order, so reordering them changes ordinal values and
         * `compareTo` results.
         */
        enum class ColorGroup {
            FOUNDATIONAL, SURFACE, FOREGROUND, BORDER, COMPONENT,
            ON_SURFACE, DECORATIVE, INTERACTIVE, ELEVATION
        }

        /**
         * Each token is a singleton object. Token does not override equals, so two tokens are
         * equal only when they are the same object.
         */
        object ActionListItemForeground : Token(
            "action-list-item--foreground", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(255,255,255,255), Theme.Light to HistogramBucket(0,0,0,255))
        )
        /**
         * Every token maps both Theme.Dark and Theme.Light. Map.get returns null for a theme left
         * out of `snapshots`, so a new token should list both.
         */
        object InputBorderFocused : Token(
            "input--border-focused", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(255,255,255,255), Theme.Light to HistogramBucket(0,0,0,255))
        )
        /**
         * Status colours pair a lighter Dark value with a darker Light value. For error, red is
         * 235 against 193.
         */
        object InputBorderError : Token(
            "input--border-error", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(235,57,66,255), Theme.Light to HistogramBucket(193,17,25,255))
        )
        object InputBorderSuccess : Token(
            "input--border-success", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(43,184,113,255), Theme.Light to HistogramBucket(12,136,73,255))
        )
        object InputBorderWarning : Token(
            "input--border-warning", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(216,157,49,255), Theme.Light to HistogramBucket(159,108,15,255))
        )
        /**
         * Alpha 102 is 40% opacity (102 / 255 = 0.4). The mid grey 128,128,128 is the same in both
         * themes, so it reads on either background.
         */
        object InputBorderDisabled : Token(
            "input--border-disabled", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(128,128,128,102), Theme.Light to HistogramBucket(128,128,128,102))
        )
        /**
         * Alpha 179 is about 70% opacity (179 / 255 ≈ 0.70).
         */
        object InputPinCodeBorder : Token(
            "input-pin-code--border", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(128,128,128,179), Theme.Light to HistogramBucket(128,128,128,179))
        )
        object InputPinCodeBorderFocused : Token(
            "input-pin-code--border-focused", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(255,255,255,255), Theme.Light to HistogramBucket(0,0,0,255))
        )
        object InputPinCodeBorderError : Token(
            "input-pin-code--border-error", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(235,57,66,255), Theme.Light to HistogramBucket(193,17,25,255))
        )
        object InputPinCodeBorderSuccess : Token(
            "input-pin-code--border-success", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(43,184,113,255), Theme.Light to HistogramBucket(12,136,73,255))
        )
        object InputPinCodeBorderWarning : Token(
            "input-pin-code--border-warning", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(216,157,49,255), Theme.Light to HistogramBucket(159,108,15,255))
        )
        object InputPinCodeForeground : Token(
            "input-pin-code--foreground", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(255,255,255,255), Theme.Light to HistogramBucket(0,0,0,255))
        )
        /**
         * This keeps the foreground's own RGB and only drops alpha to 102. Disabled text is 40%
         * white on Dark and 40% black on Light.
         */
        object InputPinCodeForegroundDisabled : Token(
            "input-pin-code--foreground-disabled", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(255,255,255,102), Theme.Light to HistogramBucket(0,0,0,102))
        )
        object InputPinCodeForegroundMessageError : Token(
            "input-pin-code--foreground-message-error", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(235,57,66,255), Theme.Light to HistogramBucket(193,17,25,255))
        )
        object InputPinCodeForegroundMessageSuccess : Token(
            "input-pin-code--foreground-message-success", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(43,184,113,255), Theme.Light to HistogramBucket(12,136,73,255))
        )
        object InputPinCodeForegroundMessageWarning : Token(
            "input-pin-code--foreground-message-warning", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(216,157,49,255), Theme.Light to HistogramBucket(159,108,15,255))
        )
        object InputForegroundDescription : Token(
            "input--foreground-description", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(255,255,255,179), Theme.Light to HistogramBucket(0,0,0,179))
        )
        object InputForegroundLabel : Token(
            "input--foreground-label", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(255,255,255,179), Theme.Light to HistogramBucket(0,0,0,179))
        )
        object InputForegroundLabelDisabled : Token(
            "input--foreground-label-disabled", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(255,255,255,102), Theme.Light to HistogramBucket(0,0,0,102))
        )
        object InputForegroundFilled : Token(
            "input--foreground-filled", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(255,255,255,255), Theme.Light to HistogramBucket(0,0,0,255))
        )
        object InputForegroundFilledDisabled : Token(
            "input--foreground-filled-disabled", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(255,255,255,102), Theme.Light to HistogramBucket(0,0,0,102))
        )
        object InputForegroundMessageChecking : Token(
            "input--foreground-message-checking", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(255,255,255,255), Theme.Light to HistogramBucket(0,0,0,255))
        )
        object InputForegroundMessageError : Token(
            "input--foreground-message-error", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(235,57,66,255), Theme.Light to HistogramBucket(193,17,25,255))
        )
        object InputForegroundMessageSuccess : Token(
            "input--foreground-message-success", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(43,184,113,255), Theme.Light to HistogramBucket(12,136,73,255))
        )
        object InputForegroundMessageWarning : Token(
            "input--foreground-message-warning", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(216,157,49,255), Theme.Light to HistogramBucket(159,108,15,255))
        )
        /**
         * Unlike most tokens, the two themes differ in opacity here. Dark is 179 alpha over
         * near-black 22,22,22, while Light is fully opaque white.
         */
        object InputSurface : Token(
            "input--surface", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(22,22,22,179), Theme.Light to HistogramBucket(255,255,255,255))
        )
        object InputTextAreaForegroundDescription : Token(
            "input-text-area--foreground-description", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(255,255,255,179), Theme.Light to HistogramBucket(0,0,0,179))
        )
        /**
         * This is the same white and black pair as the focused borders and filled foregrounds.
         */
        object LoaderSurfaceAndroid : Token(
            "loader--surface-android", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(255,255,255,255), Theme.Light to HistogramBucket(0,0,0,255))
        )
        /**
         * Dark and Light hold identical values, so this colour does not change with the theme.
         */
        object LoaderSurfaceAndroidBrand : Token(
            "loader--surface-android-brand", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(229,9,20,255), Theme.Light to HistogramBucket(229,9,20,255))
        )
        /**
         * Only alpha differs between themes. Dark uses 102 (40%) and Light uses 51 (20%).
         */
        object ModalBorder : Token(
            "modal--border", ColorGroup.COMPONENT,
            snapshots = mapOf(Theme.Dark to HistogramBucket(128,128,128,102), Theme.Light to HistogramBucket(128,128,128,51))
        )
    }
}
