package com.netflix.hawkins.consumer.tokens

/**
 * Sealed, so when over subclasses is exhaustive and every subclass must be declared in this
 * package and module.
 */
sealed class CompositeMetrics {

    // Text style token: its name, group, font family, font weight, font size and line height.
    sealed class Typography(
        val name: String,
        val group: TokenGroup,
        val font: FontFamily,
        val weight: Int,
        val size: Int,
        val lineHeight: Int
    ) : CompositeMetrics() {

        /**
         * Empty companion so callers can add extension functions and properties reachable as
         * Typography.something, for example a lookup by name.
         */
        companion object

        /**
         * Each token is a singleton object, so equality is by identity and name must stay unique
         * across all objects.
         */
        object Caption  : Typography("caption", TokenGroup.BODY, FontFamily.NETFLIX_SANS, weight = 400, size = 12, lineHeight = 18)
        /**
         * Heavy variants copy their base token and change only weight, from 400 to 500.
         */
        object CaptionHeavy  : Typography("caption-heavy", TokenGroup.BODY, FontFamily.NETFLIX_SANS, weight = 500, size = 12, lineHeight = 18)
        object Legal  : Typography("legal", TokenGroup.BODY, FontFamily.NETFLIX_SANS, weight = 400, size = 13, lineHeight = 20)
        object LegalHeavy  : Typography("legal-heavy", TokenGroup.BODY, FontFamily.NETFLIX_SANS, weight = 500, size = 13, lineHeight = 20)

        /**
         * Display and header tokens keep lineHeight at 1.25 × size, e.g. 44 → 55 and 32 → 40,
         * while body, title and component tokens use about 1.5 × size, e.g. 12 → 18 and 16 → 24;
         * keep the matching ratio when adding a size.
         */
        object DisplayLarge : Typography("display-large", TokenGroup.HEADING, FontFamily.NETFLIX_SANS, weight = 900, size = 44, lineHeight = 55)
        object DisplayStandard : Typography("display-standard", TokenGroup.HEADING, FontFamily.NETFLIX_SANS, weight = 900, size = 40, lineHeight = 50)
        object HeaderLarge : Typography("header-large", TokenGroup.HEADING, FontFamily.NETFLIX_SANS, weight = 900, size = 36, lineHeight = 45)
        object HeaderStandard : Typography("header-standard", TokenGroup.HEADING, FontFamily.NETFLIX_SANS, weight = 700, size = 32, lineHeight = 40)
        object SubheaderLarge : Typography("subheader-large", TokenGroup.HEADING, FontFamily.NETFLIX_SANS, weight = 700, size = 28, lineHeight = 35)
        object SubheaderStandard : Typography("subheader-standard", TokenGroup.HEADING, FontFamily.NETFLIX_SANS, weight = 400, size = 24, lineHeight = 30)
        object SubheaderStandardHeavy : Typography("subheader-standard-heavy", TokenGroup.HEADING, FontFamily.NETFLIX_SANS, weight = 500, size = 24, lineHeight = 30)
        object Title : Typography("title", TokenGroup.HEADING, FontFamily.NETFLIX_SANS, weight = 400, size = 20, lineHeight = 30)
        object TitleHeavy : Typography("title-heavy", TokenGroup.HEADING, FontFamily.NETFLIX_SANS, weight = 500, size = 20, lineHeight = 30)
        object TitleLargeHeavy : Typography("title-large-heavy", TokenGroup.HEADING, FontFamily.NETFLIX_SANS, weight = 500, size = 24, lineHeight = 30)
        object SubtitleHeavy : Typography("subtitle-heavy", TokenGroup.HEADING, FontFamily.NETFLIX_SANS, weight = 500, size = 18, lineHeight = 27)

        /**
         * Component names read component, then "--", then the part, e.g. "chip--text-small"; keep
         * that split when adding entries.
         */
        object CheckboxTextLabel : Typography("checkbox--text-label", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 400, size = 16, lineHeight = 24)
        object CheckboxTextMessage : Typography("checkbox--text-message", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 400, size = 13, lineHeight = 20)
        object ChipText : Typography("chip--text", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 500, size = 16, lineHeight = 24)
        object ChipTextSmall : Typography("chip--text-small", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 500, size = 14, lineHeight = 21)
        object InputPinCodeText : Typography("input-pin-code--text", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 700, size = 32, lineHeight = 40)
        object InputPinCodeTextMessage : Typography("input-pin-code--text-message", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 400, size = 13, lineHeight = 20)
        object InputPinCodeTextSmall : Typography("input-pin-code--text-small", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 500, size = 24, lineHeight = 30)
        object InputTextAreaTextFilled : Typography("input-text-area--text-filled", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 400, size = 16, lineHeight = 24)
        object InputTextAreaTextLabel : Typography("input-text-area--text-label", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 400, size = 16, lineHeight = 24)
        object InputTextAreaTextLabelFilled : Typography("input-text-area--text-label-filled", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 400, size = 12, lineHeight = 18)
        object InputTextAreaTextMessage : Typography("input-text-area--text-message", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 400, size = 13, lineHeight = 20)
        object InputTextFilled : Typography("input--text-filled", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 400, size = 16, lineHeight = 24)
        object InputTextLabel : Typography("input--text-label", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 400, size = 16, lineHeight = 24)
        object InputTextLabelFilled : Typography("input--text-label-filled", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 400, size = 12, lineHeight = 18)
        object ModalTextBody : Typography("modal--text-body", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 400, size = 16, lineHeight = 24)
        object ModalTextHeadline : Typography("modal--text-headline", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 500, size = 24, lineHeight = 30)
        object SheetTextHeadline : Typography("sheet--text-headline", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 500, size = 24, lineHeight = 30)
        object TextLinkText : Typography("text-link--text", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 400, size = 16, lineHeight = 24)
        object TextLinkTextPressed : Typography("text-link--text-pressed", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 400, size = 16, lineHeight = 24)
        object TooltipText : Typography("tooltip--text", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 400, size = 14, lineHeight = 21)
        object TooltipTextHeavy : Typography("tooltip--text-heavy", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 500, size = 14, lineHeight = 21)

        /**
         * Kept so existing callers still compile, only with a warning; remove it only once no
         * caller refers to it.
         */
        @Deprecated("Deprecated token, check new names here:\"http://go.example/tokenmigration\")")
        object ButtonTextTertiarySmall : Typography("button--text-tertiary-small", TokenGroup.COMPONENT, FontFamily.NETFLIX_SANS, weight = 500, size = 14, lineHeight = 21)

        enum class TokenGroup {
            HEADING,
            BODY,
            COMPONENT
        }

        /**
         * Every token uses the single entry; adding one makes exhaustive when expressions over
         * this enum fail to compile until they handle it.
         */
        enum class FontFamily {
            NETFLIX_SANS
        }
    }
}
