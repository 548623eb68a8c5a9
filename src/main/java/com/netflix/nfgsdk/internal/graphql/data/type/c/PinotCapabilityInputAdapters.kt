/*
 * Serializes GraphQL capability input objects into request JSON through stateless Apollo Adapter
 * singletons; every fromJson throws, so these adapters only write. Each toJson emits a name/value
 * pair for a field only when it is Optional.Present, so an Absent field leaves no key at all.
 * Nested objects go to another adapter wrapped in obj(), which opens and closes the braces, so
 * each toJson here writes bare pairs into an object its caller opened. Entity adapters reach
 * buttons through ControllerCharacteristicsInputAdapter, and the categorical-chip adapter reaches
 * section kinds through Platform; nullable() lets Present(null) go out as JSON null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.AB70657_PinotCapabilitiesSpotlightSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.AB70657_PinotCapabilitiesStandardSpotlightEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.AB71816_PinotCapabilitiesAudioAndSubtitlesTabSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.AB71816_PinotCapabilitiesContainerSectionInput
import com.netflix.nfgsdk.internal.graphql.data.type.Ab67034_PinotCapabilitiesPinotVerticalClipCardEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.Ab67034_PinotCapabilitiesVerticalClipFanSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.Ab67034_PinotCapabilitiesVerticalClipGridSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.Ab74427_PinotCapabilitiesVerticalClipGridWithModuleSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.Ab74427_PinotCapabilitiesVerticalClipSingleModuleSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.ActionSessionInput
import com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageDirection
import com.netflix.nfgsdk.internal.graphql.data.type.CLUtils
import com.netflix.nfgsdk.internal.graphql.data.type.CREX_PinotCapabilitiesOptInSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.CapabilitiesListSectionInput
import com.netflix.nfgsdk.internal.graphql.data.type.CapabilitiesPinotVerticalClipTileEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.CapabilitiesShortSynopsisBoxshotEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.ChannelSectionInput
import com.netflix.nfgsdk.internal.graphql.data.type.ContinueEngagingSectionInput
import com.netflix.nfgsdk.internal.graphql.data.type.ContinueWatchingEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.ControllerCharacteristics
import com.netflix.nfgsdk.internal.graphql.data.type.ConversationalCardEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollectorInitializer1
import com.netflix.nfgsdk.internal.graphql.data.type.CpuMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.DetailsTabSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.DiscoveryCl
import com.netflix.nfgsdk.internal.graphql.data.type.DoubleWideBoxshotEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.EntityNavigationSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.EpisodicBillboardEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.EpisodicPodcastSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.EpisodicRollingReleaseSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.EventListener
import com.netflix.nfgsdk.internal.graphql.data.type.ExtraSmallSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.GameConfigurationInput
import com.netflix.nfgsdk.internal.graphql.data.type.GamesSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.HawkinsButtonInput
import com.netflix.nfgsdk.internal.graphql.data.type.IrmaCapabilitiesBoxShotEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.IrmaCapabilitiesCreatorHomeSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.IrmaCapabilitiesStandardBoxshotEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.IrmaCapabilitiesSuggestionEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.LatestDiffInput
import com.netflix.nfgsdk.internal.graphql.data.type.LatestDiffResetInput
import com.netflix.nfgsdk.internal.graphql.data.type.MediumSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevelCollector
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevelCollectornavigationLevels1
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevelCollectorsessionListener1
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesCharacterCircleEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesCommonArtworkEpisodicEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesCountdownHawkinsButtonInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesEmptySectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesExtraSmallSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesGamesEducationBillboardEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesHorizontalArtworkWithPlaybackEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesKidsFavoritesSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesMobileAppIconBillboardEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesPlayGameBillboardEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesPostPlayCountdownTileEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesPostPlayStandardTileEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesPostPlayStandardTitleArtEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesPrePostPlayCountdownButtonInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesPrePostPlayCountdownWithProgressBarButtonInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesRankedAppIconEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesReminderBillboardEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesReminderHoverSoonSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSingleItemSectionInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSmallBoxshotEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSmallGameUpdateWithAppIconEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSmallSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSpecialLaunchBillboardEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesStandardBillboardEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesStandardBoxshotEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesStandardCardEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesStandardCategoricalChipEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesStandardChannelEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesStandardEducationEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotMessagingCapabilitiesFooterSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerIdentity
import com.netflix.nfgsdk.internal.graphql.data.type.PostPlayLogoEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PreLaunchBillboardEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.PrePostPlayDefaultButtonInput
import com.netflix.nfgsdk.internal.graphql.data.type.RankedBoxshotEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.RankedCardEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.RunType
import com.netflix.nfgsdk.internal.graphql.data.type.SmallBoxshotEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.SmallSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.StandardMobileAppIconEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.StatDbRecord
import com.netflix.nfgsdk.internal.graphql.data.type.SuggestionEntityTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.Sysconf
import com.netflix.nfgsdk.internal.graphql.data.type.TallPanelSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.VerticalClipTallSectionTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.VerticalClipTileTreatmentInput
import com.netflix.nfgsdk.internal.graphql.data.type.accessgetINSTANCEcp
import com.netflix.nfgsdk.internal.graphql.data.type.accesssetINSTANCEcp
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PresenceStatusAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.addBooleanObjectArrayToJson
import com.netflix.nfgsdk.internal.graphql.data.type.c.CpuFrequencyMetricsAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.ErrorCodesAchievementsAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.ErrorCodesCommonAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.NetlixAppState
import com.netflix.nfgsdk.internal.graphql.data.type.c.ParentalGateLocationAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.RegisterForPushNotificationsAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.isValid
import com.netflix.nfgsdk.internal.graphql.data.type.lastIndexOf
import com.netflix.nfgsdk.internal.graphql.data.type.onAddContext

/**
 * Adapters of the Pinot capability inputs that the by-section-treatment and by-entity-treatment
 * adapters name: each writes the fields that are Present, in declaration order.
 */
public object AB71816_PinotCapabilitiesContainerSectionInputInputAdapter : Adapter<AB71816_PinotCapabilitiesContainerSectionInput> {
  /**
   * fromJson throws IllegalStateException without reading anything, as it does in each adapter of
   * this file. Plugging one of these adapters into response parsing therefore fails on the first
   * value instead of building a partial input.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AB71816_PinotCapabilitiesContainerSectionInput =
      throw IllegalStateException("Input type used in output position")

  /**
   * Platform writes its ab71816_pinotContainer field through this method. The single base pair
   * lands inside the braces that Platform's obj() wrapper opened, and Tracked's output gets its
   * own braces from the obj() used here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AB71816_PinotCapabilitiesContainerSectionInput) {
    // Name and value are written only as a pair: calling name("base") and then skipping the value
    // would leave the JsonWriter holding a key with nothing after it. With base Absent nothing is
    // written, so the caller's obj() wrapper yields {}.
    if (value.base is Optional.Present) {
      writer.name("base")
      Tracked.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * Entity treatment whose two fields both pass through nullable(), so each field has three
 * outcomes: Absent omits the key, Present(null) writes JSON null, and Present(x) writes a nested
 * object. For example, base Present(null) with capabilitiesByButton Present(c) gives "base": null,
 * "capabilitiesByButton": {…}.
 */
public object Ab67034PinotVerticalClipCard_ResponseAdapter : Adapter<Ab67034_PinotCapabilitiesPinotVerticalClipCardEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Ab67034_PinotCapabilitiesPinotVerticalClipCardEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Ab67034_PinotCapabilitiesPinotVerticalClipCardEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
    // capabilitiesByButton is written after base because the checks run in source order; its
    // object comes from ControllerCharacteristicsInputAdapter further down this file.
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * Takes the same two fields as the vertical-clip card adapter above, but without nullable(). A
 * Present value here must be non-null and is always written as an object, never as JSON null.
 */
public object Ab70657PinotStandardSpotlight_ResponseAdapter : Adapter<AB70657_PinotCapabilitiesStandardSpotlightEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AB70657_PinotCapabilitiesStandardSpotlightEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AB70657_PinotCapabilitiesStandardSpotlightEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    // This check does not depend on the one above: with base Absent and capabilitiesByButton
    // Present(c), the output is only "capabilitiesByButton": {…}.
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * Writes at most one pair. base Present(b) gives "base": {…}, with the contents from
 * EntityKindsAdapter inside obj(); base Absent gives nothing.
 */
public object Ab73761PinotShortSynopsisBoxshot_ResponseAdapter : Adapter<CapabilitiesShortSynopsisBoxshotEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CapabilitiesShortSynopsisBoxshotEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CapabilitiesShortSynopsisBoxshotEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * LatestDiffResetInput is serialized like the other single-field entity treatments: one optional
 * base object with no null form.
 */
public object Ab74214PinotEpisodicRollingRelease_ResponseAdapter : Adapter<LatestDiffResetInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestDiffResetInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LatestDiffResetInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * obj() calls beginObject before EntityKindsAdapter writes the contents of base and endObject
 * after it, so the nested braces come from the wrapper and not from this method.
 */
public object Ab74215PinotEpisodicThematic_ResponseAdapter : Adapter<LatestDiffInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestDiffInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LatestDiffInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * Only base is serialized for PostPlayLogoEntityTreatmentInput; an instance with base Absent adds
 * no keys to the enclosing object.
 */
public object Ab74220PinotPostPlayLogo_ResponseAdapter : Adapter<PostPlayLogoEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostPlayLogoEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PostPlayLogoEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * Sysconf is written as a two-field entity treatment: base and then capabilitiesByButton. Each is
 * a non-nullable object emitted only when Present.
 */
public object Ab74427PinotVerticalClipCard_ResponseAdapter : Adapter<Sysconf> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Sysconf =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Sysconf) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * When both fields are Present, the output is "base": {…}, "capabilitiesByButton": {…}, in that
 * order. When both are Absent, no pairs are written.
 */
public object Ab74427PinotVerticalClipModuleTile_ResponseAdapter : Adapter<VerticalClipTileTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerticalClipTileTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: VerticalClipTileTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * The button capabilities go through the same ControllerCharacteristicsInputAdapter as in the
 * other tile adapters, so any change to that adapter changes this output too.
 */
public object Ab74427PinotVerticalClipTile_ResponseAdapter : Adapter<CapabilitiesPinotVerticalClipTileEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CapabilitiesPinotVerticalClipTileEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CapabilitiesPinotVerticalClipTileEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * DeviceBatteryMetricsCollector is serialized as an entity treatment. base goes through
 * EntityKindsAdapter and capabilitiesByButton through ControllerCharacteristicsInputAdapter, both
 * non-nullable.
 */
public object Ab74606PinotPostPlayEnhancedDifferentiationPreviewTile_ResponseAdapter : Adapter<DeviceBatteryMetricsCollector> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceBatteryMetricsCollector =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DeviceBatteryMetricsCollector) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * CpuFrequencyMetricsCollectorInitializer1 gets the same base-then-capabilitiesByButton output.
 * For example, with only capabilitiesByButton Present, exactly one pair is written.
 */
public object AbPinotMultiTitleBillboard_ResponseAdapter : Adapter<CpuFrequencyMetricsCollectorInitializer1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer1 =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuFrequencyMetricsCollectorInitializer1) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * Section treatments such as this one write base through SectionTreatmentBaseInputAdapter instead
 * of EntityKindsAdapter. A Present base gives "base": {…} and an Absent one gives nothing.
 */
public object AudioAndSubtitlesTabAdapter : Adapter<AB71816_PinotCapabilitiesAudioAndSubtitlesTabSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AB71816_PinotCapabilitiesAudioAndSubtitlesTabSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AB71816_PinotCapabilitiesAudioAndSubtitlesTabSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * Writes base with SectionTreatmentBaseInputAdapter, as the other section treatments do, although
 * the type name starts with Entity.
 */
public object EntityNavigationSectionTreatmentInputAdapter : Adapter<EntityNavigationSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntityNavigationSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EntityNavigationSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * Platform writes pinotCarousel through this adapter. It emits base from Tracked and
 * canHandleInfiniteScroll through BooleanAdapter, which takes a non-null Boolean. Present(true)
 * therefore gives "canHandleInfiniteScroll": true, and this key cannot carry null.
 */
public object BridgeMessageDirectionInputAdapter : Adapter<BridgeMessageDirection> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BridgeMessageDirection =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BridgeMessageDirection) {
    if (value.base is Optional.Present) {
      writer.name("base")
      Tracked.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    // This flag has no nullable() step. NavigationLevelCollectornavigationLevels1InputAdapter uses
    // NullableBooleanAdapter for the same key name, so only the gallery form can send null.
    if (value.canHandleInfiniteScroll is Optional.Present) {
      writer.name("canHandleInfiniteScroll")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.canHandleInfiniteScroll)
    }
  }
}

/**
 * Platform writes pinotList through this adapter. Only base is sent, as a Tracked object, and an
 * Absent base leaves the list object empty.
 */
public object CapabilitiesListSectionInputInputAdapter : Adapter<CapabilitiesListSectionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CapabilitiesListSectionInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CapabilitiesListSectionInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      Tracked.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * CLUtils is written as a section treatment: one optional base from
 * SectionTreatmentBaseInputAdapter, with no null form.
 */
public object CharacterAdapter : Adapter<CLUtils> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CLUtils =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CLUtils) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * Writes the button capabilities that each capabilitiesByButton field in this file points to. Ten
 * optional fields are checked in a fixed order, each with its own nested adapter. For example,
 * with only pinotHawkins and pinotArtwork Present the output is "pinotHawkins": {…},
 * "pinotArtwork": {…}, and with all fields Absent the caller's obj() produces {}.
 */
public object ControllerCharacteristicsInputAdapter : Adapter<ControllerCharacteristics> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ControllerCharacteristics =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ControllerCharacteristics) {
    // pinotPlayback, pinotAddToList and pinotTextWithChevron use imported adapters
    // (NetlixAppState, PresenceStatusAdapter, ErrorCodesAchievementsAdapter). Most of the later
    // button kinds use adapters defined in this file.
    if (value.pinotPlayback is Optional.Present) {
      writer.name("pinotPlayback")
      NetlixAppState.obj().present().toJson(writer, customScalarAdapters, value.pinotPlayback)
    }
    if (value.pinotAddToList is Optional.Present) {
      writer.name("pinotAddToList")
      PresenceStatusAdapter.obj().present().toJson(writer, customScalarAdapters, value.pinotAddToList)
    }
    if (value.pinotTextWithChevron is Optional.Present) {
      writer.name("pinotTextWithChevron")
      ErrorCodesAchievementsAdapter.obj().present().toJson(writer, customScalarAdapters, value.pinotTextWithChevron)
    }
    // The three pre/post-play kinds differ in nullability one level down. The countdown adapter
    // writes its base through nullable(), while the progress-bar and default adapters do not.
    if (value.pinotPrePostPlayCountdown is Optional.Present) {
      writer.name("pinotPrePostPlayCountdown")
      PinotCapabilitiesPrePostPlayCountdownButtonInputInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.pinotPrePostPlayCountdown)
    }
    if (value.pinotPrePostPlayCountdownWithProgressBar is Optional.Present) {
      writer.name("pinotPrePostPlayCountdownWithProgressBar")
      PinotCapabilitiesPrePostPlayCountdownWithProgressBarButtonInputInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.pinotPrePostPlayCountdownWithProgressBar)
    }
    if (value.pinotPrePostPlayDefault is Optional.Present) {
      writer.name("pinotPrePostPlayDefault")
      PrePostPlayDefaultButtonInputInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.pinotPrePostPlayDefault)
    }
    // pinotHawkins and pinotCountdownHawkins go to two separate adapters; only the countdown one
    // lets its base be sent as JSON null.
    if (value.pinotHawkins is Optional.Present) {
      writer.name("pinotHawkins")
      HawkinsButtonInputInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.pinotHawkins)
    }
    if (value.pinotCountdownHawkins is Optional.Present) {
      writer.name("pinotCountdownHawkins")
      PinotCapabilitiesCountdownHawkinsButtonInputInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.pinotCountdownHawkins)
    }
    // pinotHawkinsIcon is delegated to CpuFrequencyMetricsAdapter. Reordering these checks would
    // reorder the keys this method writes.
    if (value.pinotHawkinsIcon is Optional.Present) {
      writer.name("pinotHawkinsIcon")
      CpuFrequencyMetricsAdapter.obj().present().toJson(writer, customScalarAdapters, value.pinotHawkinsIcon)
    }
    // pinotArtwork goes to CpuMetricsInputAdapter, which adds one more level of nesting:
    // capabilitiesByButton, then pinotArtwork, then base.
    if (value.pinotArtwork is Optional.Present) {
      writer.name("pinotArtwork")
      CpuMetricsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.pinotArtwork)
    }
  }
}

/**
 * Reached from the pinotArtwork field of ControllerCharacteristicsInputAdapter. It writes one
 * optional base object from ParentalGateLocationAdapter, with no null form.
 */
public object CpuMetricsInputAdapter : Adapter<CpuMetrics> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics) {
    if (value.base is Optional.Present) {
      writer.name("base")
      ParentalGateLocationAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

public object CreatorHomeAdapter : Adapter<onAddContext> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): onAddContext =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: onAddContext) {

  }
}

/**
 * base passes through nullable() here, so Present(null) writes "base": null instead of leaving the
 * key out the way Absent does.
 */
public object CrexPinotConversationalCard_ResponseAdapter : Adapter<ConversationalCardEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConversationalCardEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ConversationalCardEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * ActionSessionInput is written as an entity treatment with a single non-nullable base from
 * EntityKindsAdapter.
 */
public object CrexPinotSuggestion_ResponseAdapter : Adapter<ActionSessionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionSessionInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ActionSessionInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * DetailsTabSectionTreatmentInput has one optional base from SectionTreatmentBaseInputAdapter; a
 * Present value is always an object.
 */
public object DetailsTabAdapter : Adapter<DetailsTabSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsTabSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DetailsTabSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The Eclipse section adapters put nullable() between obj() and present(). For base Present(null)
 * the writer gets an explicit null value, for Present(b) a nested object, and for Absent nothing.
 */
public object EclipseExtraSmallAdapter : Adapter<ExtraSmallSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraSmallSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ExtraSmallSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * MediumSectionTreatmentInput follows the same three-way rule for base as the extra-small Eclipse
 * adapter.
 */
public object EclipseMediumAdapter : Adapter<MediumSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediumSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MediumSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * GamesSectionTreatmentInput has a nullable base, so Present(null) yields "base": null.
 */
public object EclipseMediumGamesAdapter : Adapter<GamesSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GamesSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GamesSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * SmallSectionTreatmentInput allows a null base. ProfilesApiAdapter writes
 * PinotCapabilitiesSmallSectionTreatmentInput without nullable(), so the two small-section types
 * differ here.
 */
public object EclipseSmallAdapter : Adapter<SmallSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmallSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SmallSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * PinotCapabilitiesEmptySectionTreatmentInput still carries an optional base, which is written as
 * a non-nullable section base object when Present.
 */
public object EmptyAdapter : Adapter<PinotCapabilitiesEmptySectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesEmptySectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesEmptySectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * EpisodicPodcastSectionTreatmentInput has a non-nullable base.
 * PinotEpisodicPodcast_ResponseAdapter handles a different type, and that type has a nullable
 * base.
 */
public object EpisodicPodcastAdapter : Adapter<EpisodicPodcastSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodicPodcastSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EpisodicPodcastSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * EpisodicRollingReleaseSectionTreatmentInput lets base be sent as null, while the entity-side
 * rolling-release adapter near the top of this file does not.
 */
public object EpisodicRollingReleaseAdapter : Adapter<EpisodicRollingReleaseSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodicRollingReleaseSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EpisodicRollingReleaseSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * PinotCapabilitiesExtraSmallSectionTreatmentInput has a nullable base, handled the same way as in
 * the Eclipse extra-small adapter.
 */
public object ExtraSmallAdapter : Adapter<PinotCapabilitiesExtraSmallSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesExtraSmallSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesExtraSmallSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * Reached from the pinotHawkins field of ControllerCharacteristicsInputAdapter. It writes one
 * optional, non-nullable base from ParentalGateLocationAdapter.
 */
public object HawkinsButtonInputInputAdapter : Adapter<HawkinsButtonInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HawkinsButtonInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: HawkinsButtonInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      ParentalGateLocationAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * IrmaCapabilitiesBoxShotEntityTreatmentInput has a nullable base, whereas the Irma standard
 * boxshot adapter below has no null form.
 */
public object IrmaBoxShot_ResponseAdapter : Adapter<IrmaCapabilitiesBoxShotEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IrmaCapabilitiesBoxShotEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: IrmaCapabilitiesBoxShotEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The Irma creator-home section writes one non-nullable base from SectionTreatmentBaseInputAdapter
 * when it is Present.
 */
public object IrmaCreatorHomeAdapter : Adapter<IrmaCapabilitiesCreatorHomeSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IrmaCapabilitiesCreatorHomeSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: IrmaCapabilitiesCreatorHomeSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * For IrmaCapabilitiesStandardBoxshotEntityTreatmentInput, base Present(b) gives "base": {…}. This
 * adapter writes no button field.
 */
public object IrmaStandardBoxshot_ResponseAdapter : Adapter<IrmaCapabilitiesStandardBoxshotEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IrmaCapabilitiesStandardBoxshotEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: IrmaCapabilitiesStandardBoxshotEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * IrmaCapabilitiesSuggestionEntityTreatmentInput gets one non-nullable base object, the same shape
 * that PinotSuggestion_ResponseAdapter writes for its own type.
 */
public object IrmaSuggestion_ResponseAdapter : Adapter<IrmaCapabilitiesSuggestionEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IrmaCapabilitiesSuggestionEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: IrmaCapabilitiesSuggestionEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * PinotCapabilitiesKidsFavoritesSectionTreatmentInput has a nullable base: Absent omits the key,
 * Present(null) writes null, and Present(b) writes an object.
 */
public object KidsFavoritesAdapter : Adapter<PinotCapabilitiesKidsFavoritesSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesKidsFavoritesSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesKidsFavoritesSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The messaging footer section uses the nullable base form, so a Present(null) base still produces
 * a "base" key.
 */
public object MessagingFooterAdapter : Adapter<PinotMessagingCapabilitiesFooterSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotMessagingCapabilitiesFooterSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotMessagingCapabilitiesFooterSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * NavigationLevelCollectorsessionListener1 is written as a section treatment whose base may be
 * sent as JSON null.
 */
public object MultiColumnWithChevronAdapter : Adapter<NavigationLevelCollectorsessionListener1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NavigationLevelCollectorsessionListener1 =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NavigationLevelCollectorsessionListener1) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * Platform writes pinotGallery through this adapter. Both fields accept null: base through
 * Tracked.obj().nullable() and canHandleInfiniteScroll through NullableBooleanAdapter. So
 * Present(null) gives "canHandleInfiniteScroll": null and Present(false) gives false.
 */
public object NavigationLevelCollectornavigationLevels1InputAdapter : Adapter<NavigationLevelCollectornavigationLevels1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NavigationLevelCollectornavigationLevels1 =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NavigationLevelCollectornavigationLevels1) {
    if (value.base is Optional.Present) {
      writer.name("base")
      Tracked.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
    // The flag is checked after base, so with both fields Present the output is "base": …,
    // "canHandleInfiniteScroll": …, in that order.
    if (value.canHandleInfiniteScroll is Optional.Present) {
      writer.name("canHandleInfiniteScroll")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.canHandleInfiniteScroll)
    }
  }
}

/**
 * CREX_PinotCapabilitiesOptInSectionTreatmentInput writes one non-nullable section base object
 * when Present.
 */
public object OptInAdapter : Adapter<CREX_PinotCapabilitiesOptInSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CREX_PinotCapabilitiesOptInSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CREX_PinotCapabilitiesOptInSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * PlayerIdentity is written as an entity treatment with both fields nullable. For example, base
 * Present(b) with capabilitiesByButton Present(null) gives "base": {…}, "capabilitiesByButton":
 * null.
 */
public object PinotAppIconBillboard_ResponseAdapter : Adapter<PlayerIdentity> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerIdentity =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlayerIdentity) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * Reached from pinotCountdownHawkins. base goes through nullable(), so Present(null) is sent as
 * "base": null.
 */
public object PinotCapabilitiesCountdownHawkinsButtonInputInputAdapter : Adapter<PinotCapabilitiesCountdownHawkinsButtonInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesCountdownHawkinsButtonInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesCountdownHawkinsButtonInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      ParentalGateLocationAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * Reached from pinotPrePostPlayCountdown; base is handled as nullable, the same way as in the
 * countdown Hawkins adapter.
 */
public object PinotCapabilitiesPrePostPlayCountdownButtonInputInputAdapter : Adapter<PinotCapabilitiesPrePostPlayCountdownButtonInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesPrePostPlayCountdownButtonInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesPrePostPlayCountdownButtonInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      ParentalGateLocationAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * Reached from pinotPrePostPlayCountdownWithProgressBar. base has no nullable() step, so a Present
 * value must be non-null.
 */
public object PinotCapabilitiesPrePostPlayCountdownWithProgressBarButtonInputInputAdapter : Adapter<PinotCapabilitiesPrePostPlayCountdownWithProgressBarButtonInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesPrePostPlayCountdownWithProgressBarButtonInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesPrePostPlayCountdownWithProgressBarButtonInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      ParentalGateLocationAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * Platform writes pinotSingleItem through this adapter: one optional Tracked object.
 */
public object PinotCapabilitiesSingleItemSectionInputInputAdapter : Adapter<PinotCapabilitiesSingleItemSectionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesSingleItemSectionInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesSingleItemSectionInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      Tracked.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * RunType is serialized as an entity treatment with a nullable base written by EntityKindsAdapter.
 */
public object PinotChannelBoxshot_ResponseAdapter : Adapter<RunType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RunType =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RunType) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * PinotCapabilitiesCharacterCircleEntityTreatmentInput writes one non-nullable base object when
 * Present.
 */
public object PinotCharacterCircle_ResponseAdapter : Adapter<PinotCapabilitiesCharacterCircleEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesCharacterCircleEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesCharacterCircleEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The common-artwork episodic treatment writes one base object and nothing else; its base has no
 * null form.
 */
public object PinotCommonArtworkEpisodic_ResponseAdapter : Adapter<PinotCapabilitiesCommonArtworkEpisodicEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesCommonArtworkEpisodicEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesCommonArtworkEpisodicEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * EventListener is written as an entity treatment with a nullable base. Absent and Present(null)
 * give different JSON: no key at all versus "base": null.
 */
public object PinotContinueWatching_ResponseAdapter : Adapter<EventListener> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventListener =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EventListener) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * DoubleWideBoxshotEntityTreatmentInput writes one non-nullable base object from
 * EntityKindsAdapter.
 */
public object PinotDoubleWideBoxshot_ResponseAdapter : Adapter<DoubleWideBoxshotEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DoubleWideBoxshotEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DoubleWideBoxshotEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * ContinueWatchingEntityTreatmentInput has a nullable base, so a Present(null) base is still sent
 * as a key.
 */
public object PinotEclipseExtraSmallContinueWatching_ResponseAdapter : Adapter<ContinueWatchingEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContinueWatchingEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ContinueWatchingEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * SmallBoxshotEntityTreatmentInput allows a null base, while PinotSmallBoxshot_ResponseAdapter
 * writes the Pinot small boxshot type without nullable().
 */
public object PinotEclipseSmallBoxshot_ResponseAdapter : Adapter<SmallBoxshotEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmallBoxshotEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SmallBoxshotEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

public object PinotEmphasizedDestination_ResponseAdapter : Adapter<addBooleanObjectArrayToJson> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): addBooleanObjectArrayToJson =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: addBooleanObjectArrayToJson) {

  }
}

/**
 * EpisodicBillboardEntityTreatmentInput makes both base and capabilitiesByButton nullable, so each
 * can be omitted, null, or an object, independently of the other.
 */
public object PinotEpisodicBillboard_ResponseAdapter : Adapter<EpisodicBillboardEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodicBillboardEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EpisodicBillboardEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * NavigationLevelCollector is written as an entity treatment whose base may be sent as JSON null.
 */
public object PinotEpisodicPodcast_ResponseAdapter : Adapter<NavigationLevelCollector> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NavigationLevelCollector =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NavigationLevelCollector) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The games-education billboard treatment has both fields nullable. With three outcomes per field,
 * there are nine possible shapes, from no keys to two objects.
 */
public object PinotGamesEducationBillboard_ResponseAdapter : Adapter<PinotCapabilitiesGamesEducationBillboardEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesGamesEducationBillboardEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesGamesEducationBillboardEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * PinotCapabilitiesHorizontalArtworkWithPlaybackEntityTreatmentInput has a nullable base and
 * writes no button field.
 */
public object PinotHorizontalArtworkWithPlayback_ResponseAdapter : Adapter<PinotCapabilitiesHorizontalArtworkWithPlaybackEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesHorizontalArtworkWithPlaybackEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesHorizontalArtworkWithPlaybackEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The mobile app-icon billboard treatment has two non-nullable fields, so a Present value is
 * always written as an object.
 */
public object PinotMobileAppIconBillboard_ResponseAdapter : Adapter<PinotCapabilitiesMobileAppIconBillboardEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesMobileAppIconBillboardEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesMobileAppIconBillboardEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

public object PinotMobileAppIconDetailCard_ResponseAdapter : Adapter<lastIndexOf> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): lastIndexOf =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: lastIndexOf) {

  }
}

/**
 * PinotCapabilitiesPlayGameBillboardEntityTreatmentInput makes both fields nullable, like the
 * episodic and games-education billboards.
 */
public object PinotPlayGameBillboard_ResponseAdapter : Adapter<PinotCapabilitiesPlayGameBillboardEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesPlayGameBillboardEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesPlayGameBillboardEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * The post-play countdown tile has a nullable base, so Present(null) writes "base": null.
 */
public object PinotPostPlayCountdownTile_ResponseAdapter : Adapter<PinotCapabilitiesPostPlayCountdownTileEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesPostPlayCountdownTileEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesPostPlayCountdownTileEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The post-play standard tile writes base without nullable(), unlike the countdown tile and
 * title-art adapters on either side of it.
 */
public object PinotPostPlayStandardTile_ResponseAdapter : Adapter<PinotCapabilitiesPostPlayStandardTileEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesPostPlayStandardTileEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesPostPlayStandardTileEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * PinotCapabilitiesPostPlayStandardTitleArtEntityTreatmentInput has a nullable base written by
 * EntityKindsAdapter.
 */
public object PinotPostPlayStandardTitleArt_ResponseAdapter : Adapter<PinotCapabilitiesPostPlayStandardTitleArtEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesPostPlayStandardTitleArtEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesPostPlayStandardTitleArtEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The prelaunch billboard writes three optional fields in this order: base, capabilitiesByButton,
 * and the live-event transition flag. None of them can be sent as null.
 */
public object PinotPrelaunchBillboard_ResponseAdapter : Adapter<PreLaunchBillboardEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreLaunchBillboardEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PreLaunchBillboardEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
    // BooleanAdapter writes a bare JSON boolean. For example, with only this field Present(true),
    // the sole pair is "canHandleClientSideTransitionsForLiveEvents": true.
    if (value.canHandleClientSideTransitionsForLiveEvents is Optional.Present) {
      writer.name("canHandleClientSideTransitionsForLiveEvents")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.canHandleClientSideTransitionsForLiveEvents)
    }
  }
}

/**
 * PinotCapabilitiesRankedAppIconEntityTreatmentInput writes one non-nullable base object when
 * Present.
 */
public object PinotRankedAppIcon_ResponseAdapter : Adapter<PinotCapabilitiesRankedAppIconEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesRankedAppIconEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesRankedAppIconEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * RankedBoxshotEntityTreatmentInput writes one non-nullable base object when Present.
 */
public object PinotRankedBoxshot_ResponseAdapter : Adapter<RankedBoxshotEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RankedBoxshotEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RankedBoxshotEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * RankedCardEntityTreatmentInput writes base and capabilitiesByButton, both without a null form.
 */
public object PinotRankedCard_ResponseAdapter : Adapter<RankedCardEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RankedCardEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RankedCardEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * The reminder billboard writes base then capabilitiesByButton, each only when Present and never
 * as null.
 */
public object PinotReminderBillboard_ResponseAdapter : Adapter<PinotCapabilitiesReminderBillboardEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesReminderBillboardEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesReminderBillboardEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * PinotCapabilitiesSmallBoxshotEntityTreatmentInput has a non-nullable base and no button field.
 */
public object PinotSmallBoxshot_ResponseAdapter : Adapter<PinotCapabilitiesSmallBoxshotEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesSmallBoxshotEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesSmallBoxshotEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * Writes base and then a list of action values. This is the only adapter here whose field is a
 * JSON array rather than an object or a scalar.
 */
public object PinotSmallGameUpdateWithAppIcon_ResponseAdapter : Adapter<PinotCapabilitiesSmallGameUpdateWithAppIconEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesSmallGameUpdateWithAppIconEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesSmallGameUpdateWithAppIconEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    // list() writes beginArray, each element through RegisterForPushNotificationsAdapter in list
    // order, then endArray, with no obj() around the elements. For example, Present(emptyList())
    // gives "canHandleActions": [], and the elements cannot be null.
    if (value.canHandleActions is Optional.Present) {
      writer.name("canHandleActions")
      RegisterForPushNotificationsAdapter.list().present().toJson(writer, customScalarAdapters, value.canHandleActions)
    }
  }
}

/**
 * The special-launch billboard writes base then capabilitiesByButton, both non-nullable objects.
 */
public object PinotSpecialLaunchBillboard_ResponseAdapter : Adapter<PinotCapabilitiesSpecialLaunchBillboardEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesSpecialLaunchBillboardEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesSpecialLaunchBillboardEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * PinotCapabilitiesStandardBillboardEntityTreatmentInput has the same two-field, non-nullable
 * shape as the special-launch billboard.
 */
public object PinotStandardBillboard_ResponseAdapter : Adapter<PinotCapabilitiesStandardBillboardEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesStandardBillboardEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesStandardBillboardEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * PinotCapabilitiesStandardBoxshotEntityTreatmentInput writes one base object when Present.
 */
public object PinotStandardBoxshot_ResponseAdapter : Adapter<PinotCapabilitiesStandardBoxshotEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesStandardBoxshotEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesStandardBoxshotEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The standard card writes base and capabilitiesByButton in that order, neither nullable.
 */
public object PinotStandardCard_ResponseAdapter : Adapter<PinotCapabilitiesStandardCardEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesStandardCardEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesStandardCardEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}

/**
 * Instead of button capabilities, this entity treatment has capabilitiesBySection, written through
 * Platform. It is the only adapter in this file that leads from an entity to the section-kind
 * adapters.
 */
public object PinotStandardCategoricalChip_ResponseAdapter : Adapter<PinotCapabilitiesStandardCategoricalChipEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesStandardCategoricalChipEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesStandardCategoricalChipEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    // The nesting goes three levels deep. For example, Present(s) with only pinotList set in s
    // gives "capabilitiesBySection": {"pinotList": {"base": {…}}}.
    if (value.capabilitiesBySection is Optional.Present) {
      writer.name("capabilitiesBySection")
      Platform.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesBySection)
    }
  }
}

/**
 * The standard channel entity has a nullable base. StandardChannelAdapter handles the section-side
 * ChannelSectionInput without nullable().
 */
public object PinotStandardChannel_ResponseAdapter : Adapter<PinotCapabilitiesStandardChannelEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesStandardChannelEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesStandardChannelEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * GameConfigurationInput is serialized as an entity treatment with one non-nullable base from
 * EntityKindsAdapter.
 */
public object PinotStandardCloudAppIcon_ResponseAdapter : Adapter<GameConfigurationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameConfigurationInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GameConfigurationInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

public object PinotStandardContinueGameplay_ResponseAdapter : Adapter<accesssetINSTANCEcp> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): accesssetINSTANCEcp =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: accesssetINSTANCEcp) {

  }
}

public object PinotStandardDestination_ResponseAdapter : Adapter<accessgetINSTANCEcp> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): accessgetINSTANCEcp =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: accessgetINSTANCEcp) {

  }
}

/**
 * The standard education treatment writes three optional fields in order: base,
 * capabilitiesByButton and maxTotalButtons.
 */
public object PinotStandardEducation_ResponseAdapter : Adapter<PinotCapabilitiesStandardEducationEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesStandardEducationEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesStandardEducationEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ControllerCharacteristicsInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
    // IntAdapter writes the number unchanged. For example, Present(4) gives "maxTotalButtons": 4;
    // nothing here checks the range, so 0 or negative values go out as they are.
    if (value.maxTotalButtons is Optional.Present) {
      writer.name("maxTotalButtons")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.maxTotalButtons)
    }
  }
}

/**
 * StandardMobileAppIconEntityTreatmentInput writes one non-nullable base object when Present.
 */
public object PinotStandardMobileAppIcon_ResponseAdapter : Adapter<StandardMobileAppIconEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StandardMobileAppIconEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: StandardMobileAppIconEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * SuggestionEntityTreatmentInput writes one base object from EntityKindsAdapter, with no null
 * form.
 */
public object PinotSuggestion_ResponseAdapter : Adapter<SuggestionEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestionEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SuggestionEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * Despite its name, this adapter writes StatDbRecord as a set of eight optional section-kind
 * objects. It is reached only from the categorical-chip adapter's capabilitiesBySection. With all
 * fields Absent, the caller's obj() yields {}.
 */
public object Platform : Adapter<StatDbRecord> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatDbRecord =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: StatDbRecord) {
    if (value.pinotCarousel is Optional.Present) {
      writer.name("pinotCarousel")
      // pinotCarousel and pinotGallery use different adapters. In the carousel the infinite-scroll
      // flag cannot be null; in the gallery both base and the flag can.
      BridgeMessageDirectionInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.pinotCarousel)
    }
    if (value.pinotGallery is Optional.Present) {
      writer.name("pinotGallery")
      NavigationLevelCollectornavigationLevels1InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.pinotGallery)
    }
    if (value.pinotList is Optional.Present) {
      writer.name("pinotList")
      CapabilitiesListSectionInputInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.pinotList)
    }
    if (value.pinotSingleItem is Optional.Present) {
      writer.name("pinotSingleItem")
      PinotCapabilitiesSingleItemSectionInputInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.pinotSingleItem)
    }
    // pinotZeroItems is delegated to the imported ErrorCodesCommonAdapter, not to an adapter in
    // this file.
    if (value.pinotZeroItems is Optional.Present) {
      writer.name("pinotZeroItems")
      ErrorCodesCommonAdapter.obj().present().toJson(writer, customScalarAdapters, value.pinotZeroItems)
    }
    // MaturityLevel and CompositeMetricsCollector, like Tracked, are used here without an import,
    // so they resolve from this same package.
    if (value.pinotNestedCarousel is Optional.Present) {
      writer.name("pinotNestedCarousel")
      MaturityLevel.obj().present().toJson(writer, customScalarAdapters, value.pinotNestedCarousel)
    }
    // ab71816_pinotContainer is written by the first adapter in this file, which writes only a
    // Tracked base.
    if (value.ab71816_pinotContainer is Optional.Present) {
      writer.name("ab71816_pinotContainer")
      AB71816_PinotCapabilitiesContainerSectionInputInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.ab71816_pinotContainer)
    }
    if (value.ab74220_pinotHawkinsFlexLayout is Optional.Present) {
      writer.name("ab74220_pinotHawkinsFlexLayout")
      CompositeMetricsCollector.obj().present().toJson(writer, customScalarAdapters, value.ab74220_pinotHawkinsFlexLayout)
    }
  }
}

/**
 * Reached from pinotPrePostPlayDefault. It writes one non-nullable base object from
 * ParentalGateLocationAdapter.
 */
public object PrePostPlayDefaultButtonInputInputAdapter : Adapter<PrePostPlayDefaultButtonInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrePostPlayDefaultButtonInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PrePostPlayDefaultButtonInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      ParentalGateLocationAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * PinotCapabilitiesSmallSectionTreatmentInput writes base without nullable(), so a Present value
 * must be non-null.
 */
public object ProfilesApiAdapter : Adapter<PinotCapabilitiesSmallSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesSmallSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesSmallSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The reminder hover-soon section allows a null base, so Present(null) writes "base": null.
 */
public object ReminderHoverSoonAdapter : Adapter<PinotCapabilitiesReminderHoverSoonSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesReminderHoverSoonSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesReminderHoverSoonSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The spotlight section treatment writes one non-nullable section base object when Present.
 */
public object SpotlightAdapter : Adapter<AB70657_PinotCapabilitiesSpotlightSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AB70657_PinotCapabilitiesSpotlightSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AB70657_PinotCapabilitiesSpotlightSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * ChannelSectionInput writes a non-nullable section base, unlike the nullable base of the channel
 * entity adapter.
 */
public object StandardChannelAdapter : Adapter<ChannelSectionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSectionInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ChannelSectionInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * ContinueEngagingSectionInput writes one optional base from SectionTreatmentBaseInputAdapter.
 */
public object StandardContinueEngagingAdapter : Adapter<ContinueEngagingSectionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContinueEngagingSectionInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ContinueEngagingSectionInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

public object StandardTabAdapter : Adapter<isValid> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): isValid =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: isValid) {

  }
}

/**
 * VerticalClipTallSectionTreatmentInput has a non-nullable base; a Present value is always written
 * as an object.
 */
public object VerticalClipTallSectionTreatmentInputAdapter : Adapter<VerticalClipTallSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerticalClipTallSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: VerticalClipTallSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * TallPanelSectionTreatmentInput writes one section base object when Present and nothing when
 * Absent.
 */
public object TallPanelAdapter : Adapter<TallPanelSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TallPanelSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TallPanelSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * DiscoveryCl is written as a section treatment with a single non-nullable base.
 */
public object TextButtonWithChevronAdapter : Adapter<DiscoveryCl> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryCl =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DiscoveryCl) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The vertical-clip fan section has a non-nullable base, while the vertical-clip grid section
 * below allows null.
 */
public object VerticalClipFanAdapter : Adapter<Ab67034_PinotCapabilitiesVerticalClipFanSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Ab67034_PinotCapabilitiesVerticalClipFanSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Ab67034_PinotCapabilitiesVerticalClipFanSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The vertical-clip grid section has a nullable base, so Present(null) writes "base": null.
 */
public object VerticalClipGridAdapter : Adapter<Ab67034_PinotCapabilitiesVerticalClipGridSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Ab67034_PinotCapabilitiesVerticalClipGridSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Ab67034_PinotCapabilitiesVerticalClipGridSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The grid-with-module section writes base without nullable(), so its base has no null form.
 */
public object VerticalClipGridWithModuleAdapter : Adapter<Ab74427_PinotCapabilitiesVerticalClipGridWithModuleSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Ab74427_PinotCapabilitiesVerticalClipGridWithModuleSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Ab74427_PinotCapabilitiesVerticalClipGridWithModuleSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}

/**
 * The single-module section allows a null base, unlike the grid-with-module section just above.
 */
public object VerticalClipSingleModuleAdapter : Adapter<Ab74427_PinotCapabilitiesVerticalClipSingleModuleSectionTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Ab74427_PinotCapabilitiesVerticalClipSingleModuleSectionTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Ab74427_PinotCapabilitiesVerticalClipSingleModuleSectionTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      SectionTreatmentBaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
