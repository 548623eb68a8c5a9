/*
 * Defines a closed catalogue of named color tokens. Each token is a singleton object that pairs a
 * string name and a Category with one Rgba value per Theme. DesignToken supplies the name, and
 * Color adds the category and the theme map, which it exposes again as values for
 * Token.ThemedColor. Every concrete color is an object nested inside Color, so a `when` over Color
 * can be exhaustive. Callers choose a token and look up the Rgba for the current theme in buckets
 * or values.
 */
package com.netflix.hawkins.consumer.tokens

import com.netflix.hawkins.consumer.tokens.Theme.Dark
import com.netflix.hawkins.consumer.tokens.Theme.Light

/**
 * The private constructor can be called only from inside this class body, so Color must stay
 * nested here, and a subclass declared elsewhere would not compile. name is the identifier string
 * each object passes, e.g. "border-dim".
 */
public sealed class DesignToken private constructor(public val name: String) {

  /**
   * The same rule applies one level down: a color object must be nested inside Color to reach this
   * private constructor. Every object shown builds buckets with mapOf holding a Dark and a Light
   * entry, and Map.get returns null for a theme with no entry.
   */
  public sealed class Color private constructor(
    name: String,
    public val sample: Category,
    // RGBA value of the color for each theme
    public val buckets: Map<Theme, Rgba>,
  ) : DesignToken(name), Token.ThemedColor {
    /**
     * Satisfies Token.ThemedColor by returning the same map as buckets, so both properties give
     * identical lookups. Because this is a custom getter, no second field is stored.
     */
    override val values get() = buckets
    /**
     * Each token keeps one of these in sample. Ordinals and values() ordering follow the
     * declaration order, so inserting an entry in the middle shifts the ordinals of every entry
     * after it.
     */
    public enum class Category {
      FOUNDATIONAL,
      SURFACE,
      FOREGROUND,
      BORDER,
      COMPONENT,
      ON_SURFACE,
      DECORATIVE,
      INTERACTIVE,
      ELEVATION
    }

    /**
     * Component token names put a double hyphen between the component part and the property part.
     * Dark maps to opaque white (255, 255, 255, 255) and Light to opaque black, so the foreground
     * inverts with the theme.
     */
    public object ActionListItemForeground : Color("action-list-item--foreground", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 255), Light to Rgba(0, 0, 0, 255)))

    public object ActionListItemForegroundDescription : Color("action-list-item--foreground-description", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 179), Light to Rgba(0, 0, 0, 179)))

    public object ActionListItemSurface : Color("action-list-item--surface", Category.COMPONENT, mapOf(Dark to Rgba(35, 35, 35, 255), Light to Rgba(255, 255, 255, 255)))

    /**
     * Foundational colors here hold identical Rgba values for both themes. The black variants
     * below keep channels 0, 0, 0 and change only the fourth value, which is alpha on a 0–255
     * scale, so 102 means 102/255 = 40% opacity.
     */
    public object Black : Color("black", Category.FOUNDATIONAL, mapOf(Dark to Rgba(0, 0, 0, 255), Light to Rgba(0, 0, 0, 255)))

    public object BlackT20 : Color("black-t20", Category.FOUNDATIONAL, mapOf(Dark to Rgba(0, 0, 0, 51), Light to Rgba(0, 0, 0, 51)))

    public object BlackT30 : Color("black-t30", Category.FOUNDATIONAL, mapOf(Dark to Rgba(0, 0, 0, 77), Light to Rgba(0, 0, 0, 77)))

    public object BlackT40 : Color("black-t40", Category.FOUNDATIONAL, mapOf(Dark to Rgba(0, 0, 0, 102), Light to Rgba(0, 0, 0, 102)))

    public object BlackT50 : Color("black-t50", Category.FOUNDATIONAL, mapOf(Dark to Rgba(0, 0, 0, 128), Light to Rgba(0, 0, 0, 128)))

    /**
     * The gray is shared across themes, but opacity depends on the theme: Dark uses alpha 179
     * (about 70%), while Light uses 255, fully opaque.
     */
    public object Border : Color("border", Category.BORDER, mapOf(Dark to Rgba(128, 128, 128, 179), Light to Rgba(128, 128, 128, 255)))

    public object BorderDim : Color("border-dim", Category.BORDER, mapOf(Dark to Rgba(128, 128, 128, 51), Light to Rgba(128, 128, 128, 102)))

    public object BorderHighlightDim : Color("border-highlight-dim", Category.BORDER, mapOf(Dark to Rgba(255, 255, 255, 102), Light to Rgba(0, 0, 0, 102)))

    public object BorderSubtle : Color("border-subtle", Category.BORDER, mapOf(Dark to Rgba(128, 128, 128, 102), Light to Rgba(128, 128, 128, 179)))

    public object ButtonBorderSupplemental : Color("button--border-supplemental", Category.COMPONENT, mapOf(Dark to Rgba(128, 128, 128, 179), Light to Rgba(128, 128, 128, 255)))

    public object ButtonBorderSupplementalDisabled : Color("button--border-supplemental-disabled", Category.COMPONENT, mapOf(Dark to Rgba(128, 128, 128, 102), Light to Rgba(128, 128, 128, 102)))

    public object ButtonBorderSupplementalPressed : Color("button--border-supplemental-pressed", Category.COMPONENT, mapOf(Dark to Rgba(128, 128, 128, 128), Light to Rgba(128, 128, 128, 128)))

    public object ButtonForegroundBrand : Color("button--foreground-brand", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 255), Light to Rgba(255, 255, 255, 255)))

    public object ButtonForegroundBrandDisabled : Color("button--foreground-brand-disabled", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 102), Light to Rgba(255, 255, 255, 102)))

    /**
     * This is the reverse of ButtonForegroundSecondary, with black on Dark and white on Light. The
     * Disabled variant below keeps the same channels and lowers alpha to 102 in both themes.
     */
    public object ButtonForegroundPrimary : Color("button--foreground-primary", Category.COMPONENT, mapOf(Dark to Rgba(0, 0, 0, 255), Light to Rgba(255, 255, 255, 255)))

    public object ButtonForegroundPrimaryDisabled : Color("button--foreground-primary-disabled", Category.COMPONENT, mapOf(Dark to Rgba(0, 0, 0, 102), Light to Rgba(255, 255, 255, 102)))

    public object ButtonForegroundSecondary : Color("button--foreground-secondary", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 255), Light to Rgba(0, 0, 0, 255)))

    public object ButtonForegroundSecondaryDisabled : Color("button--foreground-secondary-disabled", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 102), Light to Rgba(0, 0, 0, 102)))

    public object ButtonForegroundSupplemental : Color("button--foreground-supplemental", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 255), Light to Rgba(0, 0, 0, 255)))

    public object ButtonForegroundSupplementalDisabled : Color("button--foreground-supplemental-disabled", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 102), Light to Rgba(0, 0, 0, 102)))

    public object ButtonForegroundTertiary : Color("button--foreground-tertiary", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 255), Light to Rgba(0, 0, 0, 255)))

    public object ButtonForegroundTertiaryDisabled : Color("button--foreground-tertiary-disabled", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 102), Light to Rgba(0, 0, 0, 102)))

    /**
     * The red channels 229, 9, 20 are the same in both themes and also appear in
     * ForegroundProductBrand. Each object constructs its own Rgba, so editing the numbers here
     * leaves the other token unchanged.
     */
    public object ButtonIconBorderBrand : Color("button-icon--border-brand", Category.COMPONENT, mapOf(Dark to Rgba(229, 9, 20, 255), Light to Rgba(229, 9, 20, 255)))

    public object ButtonIconBorderBrandDisabled : Color("button-icon--border-brand-disabled", Category.COMPONENT, mapOf(Dark to Rgba(229, 9, 20, 102), Light to Rgba(229, 9, 20, 102)))

    public object ButtonIconBorderSupplemental : Color("button-icon--border-supplemental", Category.COMPONENT, mapOf(Dark to Rgba(128, 128, 128, 179), Light to Rgba(128, 128, 128, 255)))

    public object CheckboxSurfaceRipple : Color("checkbox--surface-ripple", Category.COMPONENT, mapOf(Dark to Rgba(128, 128, 128, 77), Light to Rgba(128, 128, 128, 77)))

    public object ChipBorderDisabled : Color("chip--border-disabled", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 51), Light to Rgba(128, 128, 128, 102)))

    public object ChipForeground : Color("chip--foreground", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 179), Light to Rgba(0, 0, 0, 179)))

    public object ChipForegroundDisabled : Color("chip--foreground-disabled", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 102), Light to Rgba(0, 0, 0, 102)))

    public object ChipForegroundSelected : Color("chip--foreground-selected", Category.COMPONENT, mapOf(Dark to Rgba(0, 0, 0, 255), Light to Rgba(255, 255, 255, 255)))

    public object ChipForegroundSelectedDisabled : Color("chip--foreground-selected-disabled", Category.COMPONENT, mapOf(Dark to Rgba(0, 0, 0, 102), Light to Rgba(255, 255, 255, 102)))

    /**
     * Alpha 0 makes the surface fully transparent in both themes, whatever the RGB channels are.
     * ChipSurfaceDisabled below holds identical values.
     */
    public object ChipSurface : Color("chip--surface", Category.COMPONENT, mapOf(Dark to Rgba(0, 0, 0, 0), Light to Rgba(0, 0, 0, 0)))

    public object ChipSurfaceDisabled : Color("chip--surface-disabled", Category.COMPONENT, mapOf(Dark to Rgba(0, 0, 0, 0), Light to Rgba(0, 0, 0, 0)))

    public object ChipSurfaceRipple : Color("chip--surface-ripple", Category.COMPONENT, mapOf(Dark to Rgba(128, 128, 128, 77), Light to Rgba(128, 128, 128, 77)))

    public object ChipSurfaceSelected : Color("chip--surface-selected", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 255), Light to Rgba(0, 0, 0, 255)))

    /**
     * Unlike most disabled pairs here, the alpha differs by theme: 102 on Dark and 128 on Light.
     */
    public object ChipSurfaceSelectedDisabled : Color("chip--surface-selected-disabled", Category.COMPONENT, mapOf(Dark to Rgba(255, 255, 255, 102), Light to Rgba(0, 0, 0, 128)))

    public object DialogSurface : Color("dialog--surface", Category.COMPONENT, mapOf(Dark to Rgba(22, 22, 22, 255), Light to Rgba(255, 255, 255, 255)))

    public object DividerBorderHigh : Color("divider--border-high", Category.COMPONENT, mapOf(Dark to Rgba(128, 128, 128, 102), Light to Rgba(128, 128, 128, 179)))

    public object DividerBorderLow : Color("divider--border-low", Category.COMPONENT, mapOf(Dark to Rgba(128, 128, 128, 51), Light to Rgba(128, 128, 128, 102)))

    public object Foreground : Color("foreground", Category.FOREGROUND, mapOf(Dark to Rgba(255, 255, 255, 255), Light to Rgba(0, 0, 0, 255)))

    /**
     * Dark uses alpha 128 (about 50% opacity) and Light uses 153 (60%), so the dimming is slightly
     * weaker on Light.
     */
    public object ForegroundDim : Color("foreground-dim", Category.FOREGROUND, mapOf(Dark to Rgba(255, 255, 255, 128), Light to Rgba(0, 0, 0, 153)))

    public object ForegroundHighlight : Color("foreground-highlight", Category.FOREGROUND, mapOf(Dark to Rgba(0, 0, 0, 255), Light to Rgba(255, 255, 255, 255)))

    public object ForegroundProductBrand : Color("foreground-product-brand", Category.FOREGROUND, mapOf(Dark to Rgba(229, 9, 20, 255), Light to Rgba(229, 9, 20, 255)))

    public object ForegroundSubtle : Color("foreground-subtle", Category.FOREGROUND, mapOf(Dark to Rgba(255, 255, 255, 179), Light to Rgba(0, 0, 0, 179)))

    /**
     * Gray steps keep R, G and B equal, and a larger number in the name goes with darker channels:
     * gray-400 is 196, gray-600 is 65 and gray-900 is 22.
     */
    public object Gray400 : Color("gray-400", Category.FOUNDATIONAL, mapOf(Dark to Rgba(196, 196, 196, 255), Light to Rgba(196, 196, 196, 255)))

    public object Gray600 : Color("gray-600", Category.FOUNDATIONAL, mapOf(Dark to Rgba(65, 65, 65, 255), Light to Rgba(65, 65, 65, 255)))

    public object Gray700 : Color("gray-700", Category.FOUNDATIONAL, mapOf(Dark to Rgba(45, 45, 45, 255), Light to Rgba(45, 45, 45, 255)))

    public object Gray800 : Color("gray-800", Category.FOUNDATIONAL, mapOf(Dark to Rgba(35, 35, 35, 255), Light to Rgba(35, 35, 35, 255)))

    public object Gray900 : Color("gray-900", Category.FOUNDATIONAL, mapOf(Dark to Rgba(22, 22, 22, 255), Light to Rgba(22, 22, 22, 255)))

    public object GrayT10 : Color("gray-t10", Category.FOUNDATIONAL, mapOf(Dark to Rgba(128, 128, 128, 26), Light to Rgba(128, 128, 128, 26)))

    public object GrayT40 : Color("gray-t40", Category.FOUNDATIONAL, mapOf(Dark to Rgba(128, 128, 128, 102), Light to Rgba(128, 128, 128, 102)))

    public object Green400 : Color("green-400", Category.FOUNDATIONAL, mapOf(Dark to Rgba(43, 184, 113, 255), Light to Rgba(43, 184, 113, 255)))

    public object Green500 : Color("green-500", Category.FOUNDATIONAL, mapOf(Dark to Rgba(10, 163, 86, 255), Light to Rgba(10, 163, 86, 255)))

    /**
     * Unlike Border, which turns opaque on Light, input--border keeps alpha 179 in both themes.
     */
    public object InputBorder : Color("input--border", Category.COMPONENT, mapOf(Dark to Rgba(128, 128, 128, 179), Light to Rgba(128, 128, 128, 179)))

    /**
     * The empty companion object gives Color a Color.Companion target, so extension functions or
     * properties declared in other files can be called as Color.something.
     */
    public companion object
  }
}
