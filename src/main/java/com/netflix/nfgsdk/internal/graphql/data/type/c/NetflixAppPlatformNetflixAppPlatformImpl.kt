/*
 * Serializes an AlertActionType value into GraphQL JSON. The method writes one named entry for
 * each property the caller set and leaves out every property it did not set. Reading is refused,
 * so the object only ever writes. toJson walks a fixed list of Optional properties in source
 * order. For each one holding Optional.Present, it emits the key and hands the wrapped value to an
 * obj(), nullable() and present() chain around a per-field adapter. One JsonWriter and one
 * customScalarAdapters are passed unchanged to every nested call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.AlertActionType
import com.netflix.nfgsdk.internal.graphql.data.type.c.AuthTypeAdapter as PinotBoxShotWithRank_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PlatformLocalLoggerAdapter as IrmaHorizontalArtworkWithPlayback_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.SourceCodeReferenceAdapter as PinotCloudAppIconBillboard_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.WifiConnection as PinotStandardEducationBillboard_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.GameAppVersion as PinotTallPanel_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.AddedMultipleContexs as PinotTitleCardWithCharacter_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.Operation as PinotTrailerWithAppIcon_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.ReverseDelta as PinotTripleWideBoxshot_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.NetflixTraceCategory as PinotPausedPlaybackAd_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.CompactConsolidatedLoggingEnvelope as PinotTextCard_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.EngagementTypeAdapter as PinotBoxshotDestination_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.UserInput as PinotStandardEpisodic_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.NetflixTraceEventTypeTiming as PinotPostPlayActionTitleArt_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.PushCredentialsRequestedStatus as PinotPostPlayPreviewTile_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.PushNotificationsRegistrationType as PinotPostPlayStandardTeaser_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ErrorReasonAdapter as PinotCharacterAppIconWithTrailer_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.NavigationLevelCollectorAdapter as PinotEpisodicPodcast_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PlayerIdentityResultAdapter as PinotAppIcon_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.DeviceBatteryMetrics as IrmaAppIcon_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SlotStatusAdapter as PinotAwardsBillboard_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.StatsServiceAdapter as PinotBannerWithTrailer_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.TerminationTypeAdapter as PinotBoxshotWithReminder_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SocialPresentActionSheetTypesAdapter as PinotBoxShot_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.DeepLinkSharedContext as PinotShortBoxshot_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.DownloadsForYouHeaderInputAdapter as PinotDownloadsForYouHeader_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.CpuMetricsCollectorAdapter as Ab67034PinotVerticalClipTile_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.Utilities as Ab74427PinotVerticalClipSingleModule_ResponseAdapter

/**
 * A singleton with no fields of its own, so it keeps no state between calls and everything it
 * writes comes from the value argument. Because it implements Adapter<AlertActionType>, it can be
 * used wherever Apollo expects an adapter for that type, including inside an obj() wrapper from an
 * enclosing adapter.
 */
object NetflixAppPlatformNetflixAppPlatformImpl : Adapter<AlertActionType> {
  /**
   * Always throws IllegalStateException, whatever the reader holds, and reads nothing from it
   * first. AlertActionType is only ever sent, so any path that tries to build one from JSON fails
   * at once rather than returning a partly filled value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AlertActionType = throw IllegalStateException("Input type used in output position")

  // Only fields that were explicitly set (Optional.Present) are written.
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AlertActionType,
  ) {
    // Each block follows the same three-way rule. With Optional.Absent, the block is skipped and
    // the key never appears. With Optional.Present(null), the key is written, followed by JSON
    // null. With Optional.Present(x), the key is written, followed by a nested object. Example:
    // pinotAppIcon = Present(null) and irmaAppIcon = Absent produce "pinotAppIcon": null and no
    // irmaAppIcon key at all.
    if (value.pinotAppIcon is Optional.Present) {
      // The name has to be written before the value, because inside an object JsonWriter takes a
      // name and then exactly one value. This method never calls beginObject or endObject itself,
      // so the caller must already have the enclosing object open when toJson runs.
      writer.name("pinotAppIcon")
      // Read the chain from right to left. present() unwraps the Optional. nullable() writes JSON
      // null for a null inside it without calling the inner adapter. obj() surrounds the inner
      // adapter's output with beginObject and endObject. The is-check above means present() is
      // only reached with a Present value.
      PinotAppIcon_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotAppIcon)
    }
    if (value.irmaAppIcon is Optional.Present) {
      writer.name("irmaAppIcon")
      // The key string and the adapter on the next line must be kept in step. The writer emits
      // whatever the inner adapter produces under whatever name was given, and nothing checks that
      // the two belong together.
      IrmaAppIcon_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.irmaAppIcon)
    }
    if (value.pinotAppIconBillboard is Optional.Present) {
      writer.name("pinotAppIconBillboard")
      PinotAppIconBillboard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotAppIconBillboard)
    }
    if (value.pinotPlayGameBillboard is Optional.Present) {
      writer.name("pinotPlayGameBillboard")
      // The obj(), nullable() and present() wrappers are set up again on every toJson call for
      // each Present property. Work therefore grows with the number of Present properties, not
      // with the total number of properties checked.
      PinotPlayGameBillboard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotPlayGameBillboard)
    }
    if (value.pinotAwardsBillboard is Optional.Present) {
      writer.name("pinotAwardsBillboard")
      PinotAwardsBillboard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotAwardsBillboard)
    }
    if (value.pinotBannerWithTrailer is Optional.Present) {
      writer.name("pinotBannerWithTrailer")
      PinotBannerWithTrailer_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotBannerWithTrailer)
    }
    if (value.pinotBoxshotWithReminder is Optional.Present) {
      writer.name("pinotBoxshotWithReminder")
      PinotBoxshotWithReminder_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotBoxshotWithReminder)
    }
    // Example: pinotBoxShot = Present(x) produces "pinotBoxShot": { … } with whatever
    // PinotBoxShot_ResponseAdapter writes for x between the braces. The fields inside come
    // entirely from that adapter; this method adds only the key and the surrounding braces through
    // obj().
    if (value.pinotBoxShot is Optional.Present) {
      writer.name("pinotBoxShot")
      PinotBoxShot_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotBoxShot)
    }
    if (value.pinotStandardBoxshot is Optional.Present) {
      writer.name("pinotStandardBoxshot")
      PinotStandardBoxshot_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotStandardBoxshot)
    }
    if (value.pinotShortBoxshot is Optional.Present) {
      writer.name("pinotShortBoxshot")
      PinotShortBoxshot_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotShortBoxshot)
    }
    if (value.irmaBoxShot is Optional.Present) {
      writer.name("irmaBoxShot")
      IrmaBoxShot_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.irmaBoxShot)
    }
    if (value.irmaStandardBoxshot is Optional.Present) {
      writer.name("irmaStandardBoxshot")
      IrmaStandardBoxshot_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.irmaStandardBoxshot)
    }
    // PinotBoxShotWithRank_ResponseAdapter is an import alias declared at the top of the file. To
    // see which class actually runs here, follow the import rather than the name shown at this
    // call site.
    if (value.pinotBoxShotWithRank is Optional.Present) {
      writer.name("pinotBoxShotWithRank")
      PinotBoxShotWithRank_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotBoxShotWithRank)
    }
    if (value.pinotRankedAppIcon is Optional.Present) {
      writer.name("pinotRankedAppIcon")
      PinotRankedAppIcon_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotRankedAppIcon)
    }
    // Keys come out in the order of these blocks, not in the order the properties were set on the
    // value. Moving a block changes the emitted JSON text but not the set of keys or their values.
    if (value.pinotRankedBoxshot is Optional.Present) {
      writer.name("pinotRankedBoxshot")
      PinotRankedBoxshot_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotRankedBoxshot)
    }
    if (value.pinotStandardCategoricalChip is Optional.Present) {
      writer.name("pinotStandardCategoricalChip")
      PinotStandardCategoricalChip_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotStandardCategoricalChip)
    }
    if (value.pinotCharacterCircle is Optional.Present) {
      writer.name("pinotCharacterCircle")
      PinotCharacterCircle_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotCharacterCircle)
    }
    if (value.pinotContinueWatching is Optional.Present) {
      writer.name("pinotContinueWatching")
      PinotContinueWatching_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotContinueWatching)
    }
    if (value.pinotStandardContinueGameplay is Optional.Present) {
      writer.name("pinotStandardContinueGameplay")
      PinotStandardContinueGameplay_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotStandardContinueGameplay)
    }
    if (value.pinotDoubleWideBoxshot is Optional.Present) {
      writer.name("pinotDoubleWideBoxshot")
      PinotDoubleWideBoxshot_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotDoubleWideBoxshot)
    }
    // customScalarAdapters is passed down unchanged. Any custom scalar inside the nested object is
    // therefore encoded with the same mappings the caller gave this adapter.
    if (value.pinotDownloadsForYouHeader is Optional.Present) {
      writer.name("pinotDownloadsForYouHeader")
      PinotDownloadsForYouHeader_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotDownloadsForYouHeader)
    }
    if (value.pinotEpisodicBillboard is Optional.Present) {
      writer.name("pinotEpisodicBillboard")
      PinotEpisodicBillboard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotEpisodicBillboard)
    }
    if (value.pinotHorizontalArtworkWithPlayback is Optional.Present) {
      writer.name("pinotHorizontalArtworkWithPlayback")
      PinotHorizontalArtworkWithPlayback_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotHorizontalArtworkWithPlayback)
    }
    if (value.irmaHorizontalArtworkWithPlayback is Optional.Present) {
      writer.name("irmaHorizontalArtworkWithPlayback")
      // IrmaHorizontalArtworkWithPlayback_ResponseAdapter is also an import alias, here pointing
      // into the adapter package rather than the c package. Changes to how this key is written
      // belong in the class named in that import.
      IrmaHorizontalArtworkWithPlayback_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.irmaHorizontalArtworkWithPlayback)
    }
    if (value.pinotMobileAppIconDetailCard is Optional.Present) {
      writer.name("pinotMobileAppIconDetailCard")
      PinotMobileAppIconDetailCard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotMobileAppIconDetailCard)
    }
    if (value.pinotStandardBillboard is Optional.Present) {
      writer.name("pinotStandardBillboard")
      PinotStandardBillboard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotStandardBillboard)
    }
    if (value.pinotStandardEducation is Optional.Present) {
      writer.name("pinotStandardEducation")
      PinotStandardEducation_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotStandardEducation)
    }
    if (value.pinotReminderBillboard is Optional.Present) {
      writer.name("pinotReminderBillboard")
      PinotReminderBillboard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotReminderBillboard)
    }
    if (value.pinotMobileAppIconBillboard is Optional.Present) {
      writer.name("pinotMobileAppIconBillboard")
      PinotMobileAppIconBillboard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotMobileAppIconBillboard)
    }
    // PinotCloudAppIconBillboard_ResponseAdapter resolves through its import alias like the others
    // above. The alias is the only link between this key and the class that writes its contents.
    if (value.pinotCloudAppIconBillboard is Optional.Present) {
      writer.name("pinotCloudAppIconBillboard")
      PinotCloudAppIconBillboard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotCloudAppIconBillboard)
    }
    if (value.pinotGamesEducationBillboard is Optional.Present) {
      writer.name("pinotGamesEducationBillboard")
      PinotGamesEducationBillboard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotGamesEducationBillboard)
    }
    if (value.pinotStandardEducationBillboard is Optional.Present) {
      writer.name("pinotStandardEducationBillboard")
      PinotStandardEducationBillboard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotStandardEducationBillboard)
    }
    // Each block runs once per call, so a key can appear at most once in the output. Duplicate
    // keys could only arise if two blocks wrote the same literal name.
    if (value.pinotSuggestion is Optional.Present) {
      writer.name("pinotSuggestion")
      PinotSuggestion_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotSuggestion)
    }
    if (value.irmaSuggestion is Optional.Present) {
      writer.name("irmaSuggestion")
      IrmaSuggestion_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.irmaSuggestion)
    }
    if (value.pinotTallPanel is Optional.Present) {
      writer.name("pinotTallPanel")
      PinotTallPanel_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotTallPanel)
    }
    if (value.pinotTitleCardWithCharacter is Optional.Present) {
      writer.name("pinotTitleCardWithCharacter")
      PinotTitleCardWithCharacter_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotTitleCardWithCharacter)
    }
    if (value.pinotTrailerWithAppIcon is Optional.Present) {
      writer.name("pinotTrailerWithAppIcon")
      PinotTrailerWithAppIcon_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotTrailerWithAppIcon)
    }
    if (value.pinotTripleWideBoxshot is Optional.Present) {
      writer.name("pinotTripleWideBoxshot")
      PinotTripleWideBoxshot_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotTripleWideBoxshot)
    }
    // Nothing here catches exceptions. If an inner adapter throws partway through its object, the
    // names and values already written stay in the writer. The caller is left with a partial
    // payload, and this method does not roll it back.
    if (value.pinotPausedPlaybackAd is Optional.Present) {
      writer.name("pinotPausedPlaybackAd")
      PinotPausedPlaybackAd_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotPausedPlaybackAd)
    }
    if (value.pinotEclipseSmallBoxshot is Optional.Present) {
      writer.name("pinotEclipseSmallBoxshot")
      PinotEclipseSmallBoxshot_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotEclipseSmallBoxshot)
    }
    if (value.pinotPrelaunchBillboard is Optional.Present) {
      writer.name("pinotPrelaunchBillboard")
      PinotPrelaunchBillboard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotPrelaunchBillboard)
    }
    if (value.pinotSpecialLaunchBillboard is Optional.Present) {
      writer.name("pinotSpecialLaunchBillboard")
      PinotSpecialLaunchBillboard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotSpecialLaunchBillboard)
    }
    if (value.pinotEclipseExtraSmallContinueWatching is Optional.Present) {
      writer.name("pinotEclipseExtraSmallContinueWatching")
      PinotEclipseExtraSmallContinueWatching_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotEclipseExtraSmallContinueWatching)
    }
    if (value.pinotSmallBoxshot is Optional.Present) {
      writer.name("pinotSmallBoxshot")
      PinotSmallBoxshot_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotSmallBoxshot)
    }
    if (value.pinotTextCard is Optional.Present) {
      writer.name("pinotTextCard")
      PinotTextCard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotTextCard)
    }
    if (value.crexPinotConversationalCard is Optional.Present) {
      // The JSON key is the literal string on this line, not the Kotlin property name.
      // crexPinotConversationalCard is sent as "CREX_pinotConversationalCard", so renaming the
      // property leaves the wire name unchanged, and editing this string changes what the receiver
      // sees.
      writer.name("CREX_pinotConversationalCard")
      CrexPinotConversationalCard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.crexPinotConversationalCard)
    }
    if (value.crexPinotSuggestion is Optional.Present) {
      // Same mapping as the block above: the property crexPinotSuggestion goes out under the key
      // "CREX_pinotSuggestion". The uppercase prefix and underscore exist only in the string and
      // must match exactly, because JSON keys are case-sensitive.
      writer.name("CREX_pinotSuggestion")
      CrexPinotSuggestion_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.crexPinotSuggestion)
    }
    if (value.pinotStandardCard is Optional.Present) {
      writer.name("pinotStandardCard")
      PinotStandardCard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotStandardCard)
    }
    if (value.pinotRankedCard is Optional.Present) {
      writer.name("pinotRankedCard")
      PinotRankedCard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotRankedCard)
    }
    if (value.pinotStandardDestination is Optional.Present) {
      writer.name("pinotStandardDestination")
      PinotStandardDestination_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotStandardDestination)
    }
    if (value.pinotBoxshotDestination is Optional.Present) {
      writer.name("pinotBoxshotDestination")
      PinotBoxshotDestination_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotBoxshotDestination)
    }
    if (value.pinotEmphasizedDestination is Optional.Present) {
      writer.name("pinotEmphasizedDestination")
      PinotEmphasizedDestination_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotEmphasizedDestination)
    }
    // PinotStandardEpisodic_ResponseAdapter is an import alias. Follow the import at the top of
    // the file to find the class that writes this nested object.
    if (value.pinotStandardEpisodic is Optional.Present) {
      writer.name("pinotStandardEpisodic")
      PinotStandardEpisodic_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotStandardEpisodic)
    }
    if (value.pinotCommonArtworkEpisodic is Optional.Present) {
      writer.name("pinotCommonArtworkEpisodic")
      PinotCommonArtworkEpisodic_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotCommonArtworkEpisodic)
    }
    if (value.pinotStandardMobileAppIcon is Optional.Present) {
      writer.name("pinotStandardMobileAppIcon")
      PinotStandardMobileAppIcon_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotStandardMobileAppIcon)
    }
    if (value.pinotStandardCloudAppIcon is Optional.Present) {
      writer.name("pinotStandardCloudAppIcon")
      PinotStandardCloudAppIcon_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotStandardCloudAppIcon)
    }
    if (value.pinotPostPlayStandardTile is Optional.Present) {
      writer.name("pinotPostPlayStandardTile")
      PinotPostPlayStandardTile_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotPostPlayStandardTile)
    }
    if (value.pinotPostPlayStandardTitleArt is Optional.Present) {
      writer.name("pinotPostPlayStandardTitleArt")
      PinotPostPlayStandardTitleArt_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotPostPlayStandardTitleArt)
    }
    if (value.pinotPostPlayActionTitleArt is Optional.Present) {
      writer.name("pinotPostPlayActionTitleArt")
      PinotPostPlayActionTitleArt_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotPostPlayActionTitleArt)
    }
    if (value.pinotPostPlayCountdownTile is Optional.Present) {
      writer.name("pinotPostPlayCountdownTile")
      PinotPostPlayCountdownTile_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotPostPlayCountdownTile)
    }
    // PinotPostPlayPreviewTile_ResponseAdapter is another import alias, so the class actually
    // called is the one named in its import. The surrounding key, null handling and Optional check
    // work the same as in every other block.
    if (value.pinotPostPlayPreviewTile is Optional.Present) {
      writer.name("pinotPostPlayPreviewTile")
      PinotPostPlayPreviewTile_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotPostPlayPreviewTile)
    }
    if (value.pinotPostPlayStandardTeaser is Optional.Present) {
      writer.name("pinotPostPlayStandardTeaser")
      PinotPostPlayStandardTeaser_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotPostPlayStandardTeaser)
    }
    if (value.ab74220PinotPostPlayLogo is Optional.Present) {
      // Here an underscore appears in the key but not in the property: ab74220PinotPostPlayLogo is
      // written as "ab74220_pinotPostPlayLogo". Keep the string as it stands when renaming the
      // property.
      writer.name("ab74220_pinotPostPlayLogo")
      Ab74220PinotPostPlayLogo_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab74220PinotPostPlayLogo)
    }
    if (value.ab74606PinotPostPlayEnhancedDifferentiationPreviewTile is Optional.Present) {
      writer.name("ab74606_pinotPostPlayEnhancedDifferentiationPreviewTile")
      Ab74606PinotPostPlayEnhancedDifferentiationPreviewTile_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab74606PinotPostPlayEnhancedDifferentiationPreviewTile)
    }
    if (value.ab67034PinotVerticalClipCard is Optional.Present) {
      writer.name("ab67034_pinotVerticalClipCard")
      Ab67034PinotVerticalClipCard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab67034PinotVerticalClipCard)
    }
    if (value.ab67034PinotVerticalClipTile is Optional.Present) {
      writer.name("ab67034_pinotVerticalClipTile")
      // Ab67034PinotVerticalClipTile_ResponseAdapter is an import alias. The tile and card entries
      // that share this prefix are separate keys, each with its own Optional check, so any
      // combination of them can be present or absent.
      Ab67034PinotVerticalClipTile_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab67034PinotVerticalClipTile)
    }
    if (value.ab74427PinotVerticalClipCard is Optional.Present) {
      writer.name("ab74427_pinotVerticalClipCard")
      Ab74427PinotVerticalClipCard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab74427PinotVerticalClipCard)
    }
    if (value.ab74427PinotVerticalClipTile is Optional.Present) {
      writer.name("ab74427_pinotVerticalClipTile")
      Ab74427PinotVerticalClipTile_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab74427PinotVerticalClipTile)
    }
    if (value.ab74427PinotVerticalClipModuleTile is Optional.Present) {
      writer.name("ab74427_pinotVerticalClipModuleTile")
      Ab74427PinotVerticalClipModuleTile_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab74427PinotVerticalClipModuleTile)
    }
    if (value.ab74427PinotVerticalClipSingleModule is Optional.Present) {
      writer.name("ab74427_pinotVerticalClipSingleModule")
      // Ab74427PinotVerticalClipSingleModule_ResponseAdapter is an import alias. The four ab74427
      // keys in this stretch are written independently; setting one does not cause any of the
      // others to be emitted.
      Ab74427PinotVerticalClipSingleModule_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab74427PinotVerticalClipSingleModule)
    }
    if (value.pinotSmallGameUpdateWithAppIcon is Optional.Present) {
      writer.name("pinotSmallGameUpdateWithAppIcon")
      PinotSmallGameUpdateWithAppIcon_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotSmallGameUpdateWithAppIcon)
    }
    if (value.ab70657PinotStandardSpotlight is Optional.Present) {
      // This key uses an uppercase "AB70657_" prefix, while the other prefixed keys in this method
      // are lowercase. The string is sent exactly as written, so it must not be normalised to
      // match the others.
      writer.name("AB70657_pinotStandardSpotlight")
      Ab70657PinotStandardSpotlight_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab70657PinotStandardSpotlight)
    }
    if (value.pinotCharacterAppIconWithTrailer is Optional.Present) {
      writer.name("pinotCharacterAppIconWithTrailer")
      // PinotCharacterAppIconWithTrailer_ResponseAdapter is an import alias into the adapter
      // package. Edit the class named in the import, not a class with this name.
      PinotCharacterAppIconWithTrailer_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotCharacterAppIconWithTrailer)
    }
    if (value.pinotStandardChannel is Optional.Present) {
      writer.name("pinotStandardChannel")
      PinotStandardChannel_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotStandardChannel)
    }
    if (value.pinotChannelBoxshot is Optional.Present) {
      writer.name("pinotChannelBoxshot")
      PinotChannelBoxshot_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotChannelBoxshot)
    }
    if (value.ab73761PinotShortSynopsisBoxshot is Optional.Present) {
      writer.name("ab73761_pinotShortSynopsisBoxshot")
      Ab73761PinotShortSynopsisBoxshot_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab73761PinotShortSynopsisBoxshot)
    }
    if (value.ab74214PinotEpisodicRollingRelease is Optional.Present) {
      writer.name("ab74214_pinotEpisodicRollingRelease")
      Ab74214PinotEpisodicRollingRelease_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab74214PinotEpisodicRollingRelease)
    }
    if (value.ab74215PinotEpisodicThematic is Optional.Present) {
      writer.name("ab74215_pinotEpisodicThematic")
      Ab74215PinotEpisodicThematic_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab74215PinotEpisodicThematic)
    }
    if (value.pinotEpisodicPodcast is Optional.Present) {
      writer.name("pinotEpisodicPodcast")
      // PinotEpisodicPodcast_ResponseAdapter is an import alias. This key needs no name mapping,
      // because the property name and the JSON key are spelled the same.
      PinotEpisodicPodcast_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotEpisodicPodcast)
    }
    if (value.abPinotMultiTitleBillboard is Optional.Present) {
      // This is the last key, and the method then returns without writing anything more; the
      // caller closes the enclosing object. If every property is Absent, no name is written at
      // all, and the caller's object ends up as {}.
      writer.name("ab_pinotMultiTitleBillboard")
      AbPinotMultiTitleBillboard_ResponseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.abPinotMultiTitleBillboard)
    }
  }
}
