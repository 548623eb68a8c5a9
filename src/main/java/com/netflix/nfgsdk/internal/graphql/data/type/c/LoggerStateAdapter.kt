/*
 * Serializes a LoggerState input object into JSON fields for a request and rejects reading it
 * back. Each property is an Optional that is checked in turn, and only Present properties get a
 * key and a value. Boolean properties go through NullableBooleanAdapter, the others through their
 * own adapters with nullable() and present() layers, and tvuiCapability is wrapped in obj() as a
 * nested object. Keys are written in the fixed order of the checks below, each at most once.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.LoggerState

internal object LoggerStateAdapter : Adapter<LoggerState> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoggerState {
    // error() throws IllegalStateException, so this adapter works only in the request direction.
    error("Input type used in output position")
  }

  /**
   * Writes fields only, with no beginObject or endObject here, so the caller must open and close
   * the surrounding JSON object, as obj() does. Each writer.name string is the key sent on the
   * wire, so changing one changes the request.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoggerState,
  ) {
    // Example: graybox = Present(true) writes "graybox":true, Present(null) writes "graybox":null,
    // and Absent writes nothing for this key.
    if (value.graybox is Optional.Present) {
      writer.name("graybox")
      NullableBooleanAdapter.present().toJson(writer,
          customScalarAdapters, value.graybox)
    }
    if (value.suppressTop10Badge is Optional.Present) {
      writer.name("suppressTop10Badge")
      NullableBooleanAdapter.present().toJson(writer,
          customScalarAdapters, value.suppressTop10Badge)
    }
    // nullable() lets Present(null) out as JSON null, and present() unwraps the Optional before
    // ToneAdapter writes the inner value.
    if (value.tone is Optional.Present) {
      writer.name("tone")
      ToneAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.tone)
    }
    if (value.fallbackStrategy is Optional.Present) {
      writer.name("fallbackStrategy")
      // The adapter is chosen by the property's type, not by its name, and it gets the same
      // nullable() and present() layers as the other non-boolean fields.
      CpuFrequencyMetricsCollectorInitializer.nullable().present().toJson(writer,
          customScalarAdapters, value.fallbackStrategy)
    }
    if (value.brandSizeBoost is Optional.Present) {
      writer.name("brandSizeBoost")
      CpuMetricsCollectorInitializer.nullable().present().toJson(writer,
          customScalarAdapters, value.brandSizeBoost)
    }
    if (value.brandPadGravity is Optional.Present) {
      writer.name("brandPadGravity")
      CpuMetrics.nullable().present().toJson(writer,
          customScalarAdapters, value.brandPadGravity)
    }
    if (value.brandLogoAlign is Optional.Present) {
      writer.name("brandLogoAlign")
      CpuFrequencyMetricsCollector.nullable().present().toJson(writer,
          customScalarAdapters, value.brandLogoAlign)
    }
    if (value.enableLockBadgeChecks is Optional.Present) {
      writer.name("enableLockBadgeChecks")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.enableLockBadgeChecks)
    }
    if (value.forceGenreBranding is Optional.Present) {
      writer.name("forceGenreBranding")
      ForceGenreBrandingAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.forceGenreBranding)
    }
    if (value.forceBrandLogo is Optional.Present) {
      writer.name("forceBrandLogo")
      ForceBrandLogoAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.forceBrandLogo)
    }
    if (value.gradient is Optional.Present) {
      writer.name("gradient")
      GradientAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.gradient)
    }
    if (value.bottomBadgeLiveNow is Optional.Present) {
      writer.name("bottomBadgeLiveNow")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.bottomBadgeLiveNow)
    }
    if (value.disableBottomBadgeLive is Optional.Present) {
      writer.name("disableBottomBadgeLive")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.disableBottomBadgeLive)
    }
    if (value.enableAvifFormatTest is Optional.Present) {
      writer.name("enableAvifFormatTest")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.enableAvifFormatTest)
    }
    if (value.kidsBrandRealignment is Optional.Present) {
      writer.name("kidsBrandRealignment")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.kidsBrandRealignment)
    }
    // obj() writes the LoggerInitialized fields inside their own braces, so this key's value is a
    // nested JSON object, or null when the property is Present(null).
    if (value.tvuiCapability is Optional.Present) {
      writer.name("tvuiCapability")
      LoggerInitialized.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.tvuiCapability)
    }
    if (value.preferNonWebpForOriginals is Optional.Present) {
      writer.name("preferNonWebpForOriginals")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.preferNonWebpForOriginals)
    }
    if (value.badgeText is Optional.Present) {
      writer.name("badgeText")
      BadgeTextAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.badgeText)
    }
    if (value.roundedCorners is Optional.Present) {
      writer.name("roundedCorners")
      // The same nullable() and present() chain as the other non-boolean fields, here through
      // DiscreteAction, so an explicit null reaches the output as JSON null.
      DiscreteAction.nullable().present().toJson(writer,
          customScalarAdapters, value.roundedCorners)
    }
    if (value.boxartForceUnbranded is Optional.Present) {
      writer.name("boxartForceUnbranded")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.boxartForceUnbranded)
    }
    if (value.iconIdentifier is Optional.Present) {
      writer.name("iconIdentifier")
      CpuMetricsCollector.nullable().present().toJson(writer,
          customScalarAdapters, value.iconIdentifier)
    }
    if (value.performNewContentCheck is Optional.Present) {
      writer.name("performNewContentCheck")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.performNewContentCheck)
    }
    if (value.disableBottomBadgeInteractiveTrivia is Optional.Present) {
      writer.name("disableBottomBadgeInteractiveTrivia")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.disableBottomBadgeInteractiveTrivia)
    }
    if (value.disablePersonalization is Optional.Present) {
      writer.name("disablePersonalization")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.disablePersonalization)
    }
    if (value.identifier is Optional.Present) {
      writer.name("identifier")
      // IdentifierAdapter and ThemeAdapter below follow the same pattern: the key is written
      // first, then the value or a JSON null.
      IdentifierAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.identifier)
    }
    if (value.theme is Optional.Present) {
      writer.name("theme")
      ThemeAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.theme)
    }
    if (value.topContentTypeBadge is Optional.Present) {
      writer.name("topContentTypeBadge")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.topContentTypeBadge)
    }
    if (value.brandingTest68119OptOut is Optional.Present) {
      writer.name("brandingTest68119OptOut")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.brandingTest68119OptOut)
    }
    if (value.supportsStudioBranding is Optional.Present) {
      writer.name("supportsStudioBranding")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.supportsStudioBranding)
    }
    if (value.liveBadgeIncludeTime is Optional.Present) {
      writer.name("liveBadgeIncludeTime")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.liveBadgeIncludeTime)
    }
    if (value.disableBadgeUseProfileLocale is Optional.Present) {
      writer.name("disableBadgeUseProfileLocale")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.disableBadgeUseProfileLocale)
    }
    if (value.topCornerBadgeResultExpose is Optional.Present) {
      writer.name("topCornerBadgeResultExpose")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.topCornerBadgeResultExpose)
    }
    if (value.partnerSensitiveSourceOverride is Optional.Present) {
      writer.name("partnerSensitiveSourceOverride")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.partnerSensitiveSourceOverride)
    }
    if (value.nonMemberBranding is Optional.Present) {
      writer.name("nonMemberBranding")
      // This is the last check, and the method returns without closing any object because the
      // enclosing braces belong to the caller.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.nonMemberBranding)
    }
  }
}
