/*
 * Declares colour design tokens as singleton objects under a sealed hierarchy, each pairing a
 * hyphenated string name, a TokenGroup and a map from Theme to a ColorValue built from four
 * channel numbers (RGBA, per the existing comments). ColorToken exposes that map a second time
 * through the ThemedColor interface, so callers can work with any colour token only through its
 * values map. Nothing is computed at runtime: each object's data is fixed by its constructor
 * arguments, and the objects are separate subclasses that a when over ColorToken can match
 * exhaustively.
 */
package com.netflix.hawkins.consumer.tokens

// Design tokens. Color tokens map each theme to an RGBA value.
sealed class Token {
  /** A colour token of any slice: one RGBA value per theme. */
  interface ThemedColor {
    /**
     * Callers resolve a colour by looking up the current theme in this map; each token below
     * defines only Dark and Light, so get with any other key returns null, and getValue would
     * throw.
     */
    val values: Map<Theme, HistogramBucket>
  }

  // ════════════════════════════════════════════════════════════════════
  // COLOR TOKENS
  // ════════════════════════════════════════════════════════════════════

  sealed class ColorToken(
    val name: String,
    val group: TokenGroup,
    val histogram: Map<Theme, ColorValue>,
  ) : Token(), ThemedColor {
    /**
     * A getter with no backing field: every read returns the very histogram map passed to the
     * constructor, so values and histogram can never disagree.
     */
    override val values get() = histogram
    /**
     * Every token below uses COMPONENT, but the enum keeps the other groups so tokens from other
     * groups can be added under the same hierarchy.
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
     * Each token is a Kotlin object, so there is exactly one instance; it can be compared by
     * identity and used as a map key. The name string carries the separate double-hyphen form that
     * identifies the token outside Kotlin.
     */
    object ActionListItemForeground :
      ColorToken(
        name = "action-list-item--foreground",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(255, 255, 255, 255),
            Theme.Light to ColorValue(0, 0, 0, 255),
          ),
      )
    /**
     * Both themes get the same grey (128,128,128) at alpha 102, and 102/255 = 0.40, so the border
     * shows at about 40% opacity whatever the background.
     */
    object ButtonIconBorderSupplementalDisabled :
      ColorToken(
        name = "button-icon--border-supplemental-disabled",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(128, 128, 128, 102),
            Theme.Light to ColorValue(128, 128, 128, 102),
          ),
      )
    /**
     * The primary pair is inverted against the theme: Dark gets opaque black and Light gets opaque
     * white, the reverse of the secondary, supplemental and tertiary foregrounds below.
     */
    object ButtonIconForegroundPrimary :
      ColorToken(
        name = "button-icon--foreground-primary",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(0, 0, 0, 255),
            Theme.Light to ColorValue(255, 255, 255, 255),
          ),
      )
    /**
     * Disabled variants keep the RGB of their enabled token and drop only the alpha from 255 to
     * 102, so a disabled colour is the same hue at 40% opacity; editing an enabled token's RGB
     * means editing its disabled twin to match.
     */
    object ButtonIconForegroundPrimaryDisabled :
      ColorToken(
        name = "button-icon--foreground-primary-disabled",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(0, 0, 0, 102),
            Theme.Light to ColorValue(255, 255, 255, 102),
          ),
      )
    object ButtonIconForegroundSecondary :
      ColorToken(
        name = "button-icon--foreground-secondary",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(255, 255, 255, 255),
            Theme.Light to ColorValue(0, 0, 0, 255),
          ),
      )
    object ButtonIconForegroundSecondaryDisabled :
      ColorToken(
        name = "button-icon--foreground-secondary-disabled",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(255, 255, 255, 102),
            Theme.Light to ColorValue(0, 0, 0, 102),
          ),
      )
    object ButtonIconForegroundSupplemental :
      ColorToken(
        name = "button-icon--foreground-supplemental",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(255, 255, 255, 255),
            Theme.Light to ColorValue(0, 0, 0, 255),
          ),
      )
    object ButtonIconForegroundSupplementalDisabled :
      ColorToken(
        name = "button-icon--foreground-supplemental-disabled",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(255, 255, 255, 102),
            Theme.Light to ColorValue(0, 0, 0, 102),
          ),
      )
    object ButtonIconForegroundTertiary :
      ColorToken(
        name = "button-icon--foreground-tertiary",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(255, 255, 255, 255),
            Theme.Light to ColorValue(0, 0, 0, 255),
          ),
      )
    object ButtonIconForegroundTertiaryDisabled :
      ColorToken(
        name = "button-icon--foreground-tertiary-disabled",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(255, 255, 255, 102),
            Theme.Light to ColorValue(0, 0, 0, 102),
          ),
      )
    object ButtonIconStackedForegroundDisabled :
      ColorToken(
        name = "button-icon-stacked--foreground-disabled",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(255, 255, 255, 102),
            Theme.Light to ColorValue(0, 0, 0, 102),
          ),
      )
    /**
     * The two themes differ in kind here: Dark is a near-black 22,22,22 at alpha 179 (179/255 ≈
     * 0.70), while Light is 0,0,0,0, a fully transparent surface that lets the background show
     * through.
     */
    object ButtonIconSurfaceBrand :
      ColorToken(
        name = "button-icon--surface-brand",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(22, 22, 22, 179),
            Theme.Light to ColorValue(0, 0, 0, 0),
          ),
      )
    /**
     * Disabling lowers the Dark alpha from 179 to 102; the Light value stays fully transparent,
     * since there is no opacity left to reduce.
     */
    object ButtonIconSurfaceBrandDisabled :
      ColorToken(
        name = "button-icon--surface-brand-disabled",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(22, 22, 22, 102),
            Theme.Light to ColorValue(0, 0, 0, 0),
          ),
      )
    /**
     * Ripple tokens use alpha 77 (77/255 ≈ 0.30), and every grey ripple here is the same RGBA in
     * both themes, so these ripples look the same in Dark and Light.
     */
    object ButtonIconSurfaceBrandRipple :
      ColorToken(
        name = "button-icon--surface-brand-ripple",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(128, 128, 128, 77),
            Theme.Light to ColorValue(128, 128, 128, 77),
          ),
      )
    object ButtonIconSurfacePrimary :
      ColorToken(
        name = "button-icon--surface-primary",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(255, 255, 255, 255),
            Theme.Light to ColorValue(0, 0, 0, 255),
          ),
      )
    object ButtonIconSurfacePrimaryDisabled :
      ColorToken(
        name = "button-icon--surface-primary-disabled",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(255, 255, 255, 102),
            Theme.Light to ColorValue(0, 0, 0, 102),
          ),
      )
    /**
     * This ripple is the opposite colour of ButtonIconSurfacePrimary in each theme (black ripple
     * on the white Dark surface, white on the black Light one), so the press effect contrasts with
     * the surface it sits on.
     */
    object ButtonIconSurfacePrimaryRipple :
      ColorToken(
        name = "button-icon--surface-primary-ripple",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(0, 0, 0, 77),
            Theme.Light to ColorValue(255, 255, 255, 77),
          ),
      )
    /**
     * Both themes use the same grey and differ only in alpha: 102 (40%) in Dark against 77 (about
     * 30%) in Light.
     */
    object ButtonIconSurfaceSecondary :
      ColorToken(
        name = "button-icon--surface-secondary",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(128, 128, 128, 102),
            Theme.Light to ColorValue(128, 128, 128, 77),
          ),
      )
    /**
     * The disabled alphas 51 (20%) and 26 (about 10%) are lower than the enabled 102 and 77,
     * rather than set to the shared 102 used by the foreground disabled tokens.
     */
    object ButtonIconSurfaceSecondaryDisabled :
      ColorToken(
        name = "button-icon--surface-secondary-disabled",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(128, 128, 128, 51),
            Theme.Light to ColorValue(128, 128, 128, 26),
          ),
      )
    object ButtonIconSurfaceSecondaryRipple :
      ColorToken(
        name = "button-icon--surface-secondary-ripple",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(128, 128, 128, 77),
            Theme.Light to ColorValue(128, 128, 128, 77),
          ),
      )
    object ButtonIconSurfaceSupplemental :
      ColorToken(
        name = "button-icon--surface-supplemental",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(22, 22, 22, 179),
            Theme.Light to ColorValue(0, 0, 0, 0),
          ),
      )
    object ButtonIconSurfaceSupplementalDisabled :
      ColorToken(
        name = "button-icon--surface-supplemental-disabled",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(22, 22, 22, 102),
            Theme.Light to ColorValue(0, 0, 0, 0),
          ),
      )
    object ButtonIconSurfaceSupplementalRipple :
      ColorToken(
        name = "button-icon--surface-supplemental-ripple",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(128, 128, 128, 77),
            Theme.Light to ColorValue(128, 128, 128, 77),
          ),
      )
    /**
     * The tertiary surface is fully transparent in both themes, so a tertiary icon button has no
     * visible fill, and only the ripple below appears when it is pressed.
     */
    object ButtonIconSurfaceTertiary :
      ColorToken(
        name = "button-icon--surface-tertiary",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(0, 0, 0, 0),
            Theme.Light to ColorValue(0, 0, 0, 0),
          ),
      )
    object ButtonIconSurfaceTertiaryRipple :
      ColorToken(
        name = "button-icon--surface-tertiary-ripple",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(128, 128, 128, 77),
            Theme.Light to ColorValue(128, 128, 128, 77),
          ),
      )
    /**
     * The brand surface is the one opaque colour that is identical in both themes, so unlike the
     * other surfaces it does not change when the theme switches.
     */
    object ButtonSurfaceBrand :
      ColorToken(
        name = "button--surface-brand",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(229, 9, 20, 255),
            Theme.Light to ColorValue(229, 9, 20, 255),
          ),
      )
    object ButtonSurfaceBrandDisabled :
      ColorToken(
        name = "button--surface-brand-disabled",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(229, 9, 20, 102),
            Theme.Light to ColorValue(229, 9, 20, 102),
          ),
      )
    /**
     * Pressed is derived differently per theme: Dark swaps to a darker opaque colour
     * (153,22,29,255), while Light reuses the base brand RGB with alpha lowered from 255 to 179
     * (about 70%).
     */
    object ButtonSurfaceBrandPressed :
      ColorToken(
        name = "button--surface-brand-pressed",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(153, 22, 29, 255),
            Theme.Light to ColorValue(229, 9, 20, 179),
          ),
      )
    /**
     * The brand ripple does not use the brand hue: it is black in Dark and white in Light, both at
     * alpha 77 (about 30%), laid over the opaque brand surface.
     */
    object ButtonSurfaceBrandRipple :
      ColorToken(
        name = "button--surface-brand-ripple",
        group = TokenGroup.COMPONENT,
        histogram =
          mapOf(
            Theme.Dark to ColorValue(0, 0, 0, 77),
            Theme.Light to ColorValue(255, 255, 255, 77),
          ),
      )

  }

}
