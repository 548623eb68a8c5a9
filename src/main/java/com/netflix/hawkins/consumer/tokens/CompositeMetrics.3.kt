package com.netflix.hawkins.consumer.tokens

/**
 * Sealed hierarchy, so every subtype is declared here and a when over CompositeMetrics or
 * ColorToken can be exhaustive without an else branch.
 */
sealed class CompositeMetrics {

  // A named color token with one RGBA value per theme mode.
  sealed class ColorToken(
    name: String,
    group: TokenGroup,
    val colors: Map<ThemeMode, Rgba>,
  ) : CompositeMetrics() {

    /**
     * Category for a token. Tokens such as TooltipSurface are COMPONENT rather than SURFACE
     * because grouping follows the token's owner, not its role.
     */
    enum class TokenGroup {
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
     * Channels are plain Ints with no range check. Values outside 0..255 are stored as given; the
     * tokens here stay within 0..255.
     */
    class Rgba(val red: Int, val green: Int, val blue: Int, val alpha: Int) {
      /**
       * Equality is by the four channel values, not identity, so two separately built Rgba with
       * the same numbers compare equal.
       */
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Rgba) return false

        if (red != other.red) return false
        if (green != other.green) return false
        if (blue != other.blue) return false
        if (alpha != other.alpha) return false

        return true
      }

      /**
       * Combines the same four fields that equals compares, keeping equal values at equal hashes
       * so Rgba works as a map key or set member.
       */
      override fun hashCode(): Int {
        var result = red.hashCode()
        result = 31 * result + green.hashCode()
        result = 31 * result + blue.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
      }

      /**
       * The output label reads "Values" rather than the class name, so match on it with care.
       */
      override fun toString(): String {
        return "Values(red=$red, green=$green, blue=$blue, alpha=$alpha)"
      }
    }


    /**
     * Alpha 0 makes it fully transparent, so the RGB channels have no visible effect.
     */
    object Transparent : ColorToken(
      name = "transparent",
      group = TokenGroup.FOUNDATIONAL,
      mapOf(
        ThemeMode.Dark to Rgba(0, 0, 0, 0),
        ThemeMode.Light to Rgba(0, 0, 0, 0),
      ),
    )

    object Black : ColorToken(
      name = "black",
      group = TokenGroup.FOUNDATIONAL,
      mapOf(
        ThemeMode.Dark to Rgba(0, 0, 0, 255),
        ThemeMode.Light to Rgba(0, 0, 0, 255),
      ),
    )

    /**
     * The suffix gives opacity as a percent of 255: 20% of 255 = 51.
     */
    object BlackT20 : ColorToken(
      name = "black-t20",
      group = TokenGroup.FOUNDATIONAL,
      mapOf(
        ThemeMode.Dark to Rgba(0, 0, 0, 51),
        ThemeMode.Light to Rgba(0, 0, 0, 51),
      ),
    )

    /**
     * 40% of 255 = 102.
     */
    object BlackT40 : ColorToken(
      name = "black-t40",
      group = TokenGroup.FOUNDATIONAL,
      mapOf(
        ThemeMode.Dark to Rgba(0, 0, 0, 102),
        ThemeMode.Light to Rgba(0, 0, 0, 102),
      ),
    )

    /**
     * 50% of 255 = 127.5, rounded up to 128.
     */
    object BlackT50 : ColorToken(
      name = "black-t50",
      group = TokenGroup.FOUNDATIONAL,
      mapOf(
        ThemeMode.Dark to Rgba(0, 0, 0, 128),
        ThemeMode.Light to Rgba(0, 0, 0, 128),
      ),
    )

    object Pink400 : ColorToken(
      name = "pink-400",
      group = TokenGroup.FOUNDATIONAL,
      mapOf(
        ThemeMode.Dark to Rgba(231, 80, 148, 255),
        ThemeMode.Light to Rgba(231, 80, 148, 255),
      ),
    )

    object Surface : ColorToken(
      name = "surface",
      group = TokenGroup.SURFACE,
      mapOf(
        ThemeMode.Dark to Rgba(0, 0, 0, 255),
        ThemeMode.Light to Rgba(255, 255, 255, 255),
      ),
    )

    object SurfaceHighlight : ColorToken(
      name = "surface-highlight",
      group = TokenGroup.SURFACE,
      mapOf(
        ThemeMode.Dark to Rgba(255, 255, 255, 255),
        ThemeMode.Light to Rgba(0, 0, 0, 255),
      ),
    )

    /**
     * The two modes differ only in alpha: 51 (20%) in Dark and 26 (about 10%, from 25.5) in Light.
     */
    object SurfaceHighlightDim : ColorToken(
      name = "surface-highlight-dim",
      group = TokenGroup.SURFACE,
      mapOf(
        ThemeMode.Dark to Rgba(128, 128, 128, 51),
        ThemeMode.Light to Rgba(128, 128, 128, 26),
      ),
    )

    object SurfaceLow : ColorToken(
      name = "surface-low",
      group = TokenGroup.SURFACE,
      mapOf(
        ThemeMode.Dark to Rgba(22, 22, 22, 255),
        ThemeMode.Light to Rgba(242, 242, 242, 255),
      ),
    )

    object SurfaceMid : ColorToken(
      name = "surface-mid",
      group = TokenGroup.SURFACE,
      mapOf(
        ThemeMode.Dark to Rgba(35, 35, 35, 255),
        ThemeMode.Light to Rgba(229, 229, 229, 255),
      ),
    )

    /**
     * 179 is 70% of 255 (178.5, rounded up); 102 is 40%.
     */
    object SurfaceOverlay : ColorToken(
      name = "surface-overlay",
      group = TokenGroup.SURFACE,
      mapOf(
        ThemeMode.Dark to Rgba(0, 0, 0, 179),
        ThemeMode.Light to Rgba(0, 0, 0, 102),
      ),
    )

    object SurfaceProductBrand : ColorToken(
      name = "surface-product-brand",
      group = TokenGroup.SURFACE,
      mapOf(
        ThemeMode.Dark to Rgba(229, 9, 20, 255),
        ThemeMode.Light to Rgba(229, 9, 20, 255),
      ),
    )

    object SurfaceSystemSuccess : ColorToken(
      name = "surface-system-success",
      group = TokenGroup.SURFACE,
      mapOf(
        ThemeMode.Dark to Rgba(43, 184, 113, 255),
        ThemeMode.Light to Rgba(43, 184, 113, 255),
      ),
    )

    object TextLinkForegroundPrimary : ColorToken(
      name = "text-link--foreground-primary",
      group = TokenGroup.COMPONENT,
      mapOf(
        ThemeMode.Dark to Rgba(255, 255, 255, 255),
        ThemeMode.Light to Rgba(0, 0, 0, 255),
      ),
    )

    /**
     * Disabled keeps the enabled RGB and drops alpha to 102 (40%).
     */
    object TextLinkForegroundPrimaryDisabled : ColorToken(
      name = "text-link--foreground-primary-disabled",
      group = TokenGroup.COMPONENT,
      mapOf(
        ThemeMode.Dark to Rgba(255, 255, 255, 102),
        ThemeMode.Light to Rgba(0, 0, 0, 102),
      ),
    )

    /**
     * Pressed keeps the enabled RGB at alpha 179 (70%).
     */
    object TextLinkForegroundPrimaryPressed : ColorToken(
      name = "text-link--foreground-primary-pressed",
      group = TokenGroup.COMPONENT,
      mapOf(
        ThemeMode.Dark to Rgba(255, 255, 255, 179),
        ThemeMode.Light to Rgba(0, 0, 0, 179),
      ),
    )

    object TextLinkForegroundSecondary : ColorToken(
      name = "text-link--foreground-secondary",
      group = TokenGroup.COMPONENT,
      mapOf(
        ThemeMode.Dark to Rgba(68, 142, 244, 255),
        ThemeMode.Light to Rgba(29, 99, 196, 255),
      ),
    )

    /**
     * The Light value repeats the Dark enabled value 68, 142, 244, so changing one does not change
     * the other.
     */
    object TextLinkForegroundSecondaryDisabled : ColorToken(
      name = "text-link--foreground-secondary-disabled",
      group = TokenGroup.COMPONENT,
      mapOf(
        ThemeMode.Dark to Rgba(29, 82, 157, 255),
        ThemeMode.Light to Rgba(68, 142, 244, 255),
      ),
    )

    /**
     * The Light value repeats the Dark disabled value 29, 82, 157.
     */
    object TextLinkForegroundSecondaryPressed : ColorToken(
      name = "text-link--foreground-secondary-pressed",
      group = TokenGroup.COMPONENT,
      mapOf(
        ThemeMode.Dark to Rgba(105, 168, 255, 255),
        ThemeMode.Light to Rgba(29, 82, 157, 255),
      ),
    )

    object ActionListItemForeground : ColorToken(
      name = "action-list-item--foreground",
      group = TokenGroup.COMPONENT,
      mapOf(
        ThemeMode.Dark to Rgba(255, 255, 255, 255),
        ThemeMode.Light to Rgba(0, 0, 0, 255),
      ),
    )

    object ModalForeground : ColorToken(
      name = "modal--foreground",
      group = TokenGroup.COMPONENT,
      mapOf(
        ThemeMode.Dark to Rgba(255, 255, 255, 179),
        ThemeMode.Light to Rgba(0, 0, 0, 179),
      ),
    )

    object ModalForegroundHeadline : ColorToken(
      name = "modal--foreground-headline",
      group = TokenGroup.COMPONENT,
      mapOf(
        ThemeMode.Dark to Rgba(255, 255, 255, 255),
        ThemeMode.Light to Rgba(0, 0, 0, 255),
      ),
    )

    object ModalSurface : ColorToken(
      name = "modal--surface",
      group = TokenGroup.COMPONENT,
      mapOf(
        ThemeMode.Dark to Rgba(22, 22, 22, 255),
        ThemeMode.Light to Rgba(255, 255, 255, 255),
      ),
    )

    object SheetForeground : ColorToken(
      name = "sheet--foreground",
      group = TokenGroup.COMPONENT,
      mapOf(
        ThemeMode.Dark to Rgba(255, 255, 255, 255),
        ThemeMode.Light to Rgba(0, 0, 0, 255),
      ),
    )

    object ButtonBorderSupplementalDisabled : ColorToken(
      name = "button--border-supplemental-disabled",
      group = TokenGroup.COMPONENT,
      mapOf(
        ThemeMode.Dark to Rgba(128, 128, 128, 102),
        ThemeMode.Light to Rgba(128, 128, 128, 102),
      ),
    )

    /**
     * Black in both modes because TooltipSurface is light in both modes.
     */
    object TooltipForeground : ColorToken(
      name = "tooltip--foreground",
      group = TokenGroup.COMPONENT,
      mapOf(
        ThemeMode.Dark to Rgba(0, 0, 0, 255),
        ThemeMode.Light to Rgba(0, 0, 0, 255),
      ),
    )

    object TooltipSurface : ColorToken(
      name = "tooltip--surface",
      group = TokenGroup.COMPONENT,
      mapOf(
        ThemeMode.Dark to Rgba(242, 242, 242, 255),
        ThemeMode.Light to Rgba(229, 229, 229, 255),
      ),
    )
  }
}
