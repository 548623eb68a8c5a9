/*
 * Turns a TransferType input value, imported under the alias PinotSectionsInput, into the
 * name/value pairs of a JSON object for a GraphQL request. toJson walks the section properties in
 * a fixed order. For each one that is Optional.Present, it writes that section's wire key and
 * hands the value to the section's own adapter, wrapped so that the Optional layer, null and the
 * object braces are handled. Absent properties leave no trace in the output. Many adapter names
 * here are import aliases, so the import list decides which class serializes each section.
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
import com.netflix.nfgsdk.internal.graphql.data.type.TransferType as PinotSectionsInput
import com.netflix.nfgsdk.internal.graphql.data.type.c.GameTrackingInfoAdapter as TrailersAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.SessionListenerAdapter as MultiHeadlineAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ContextListenerAdapter as ContinueWatchingAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ExtCLUtilsAdapter as EclipseLargeAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.RemovedContext as VerticallyOrderedMultiRowAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.PlayerStatusAdapter as AccessibilityEmptyAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.NetflixTraceStatus as PostPlayPreviewAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.CustomAdapter as MessagingHeaderAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.CompositeMetricsCollectorBuilder as ButtonAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SystemMetricsCollectorAdapter as EpisodicThematicAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.SocialDbRecordAdapter as BannerAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.StatItemAdapter as BillboardAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.ParentalGateResultAdapter as CategoricalAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.WiredConnection as StandardAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.EngagementState as SuggestionsAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.EntityNavigationSectionTreatmentInputAdapter as BaseTypeAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.VerticalClipTallSectionTreatmentInputAdapter as StartAdapter

/**
 * Holds no state; every call works only on the writer and value it is given.
 */
object PinotSectionsInputAdapter : Adapter<PinotSectionsInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotSectionsInput {
        // Throws IllegalStateException on every call, so any attempt to parse this type out of a
        // response fails at once instead of returning a partial value.
        error("Input type used in output position")
    }

    /**
     * Writes only the pairs, never the opening or closing brace, so the caller must already have
     * begun the object, as obj() does when this adapter is nested. Example: if only banner and
     * entityNavigation are present, it emits "pinotBanner" and then
     * "ab71816_pinotEntityNavigation", in that order, and nothing else.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PinotSectionsInput,
    ) {
        // The is-check does two jobs. It skips Optional.Absent, so the key is left out rather than
        // sent as null, and it smart-casts the property to Optional.Present, the only type
        // present() accepts. Optional.Present(null) still writes "pinotBanner": null.
        if (value.banner is Optional.Present) {
            writer.name("pinotBanner")
            // BannerAdapter is the import alias for SocialDbRecordAdapter. In the chain, present()
            // unwraps the Optional, nullable() writes JSON null for a null inner value, and obj()
            // puts braces around what the section adapter writes. Every block below uses the same
            // chain.
            BannerAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.banner)
        }
        if (value.billboard is Optional.Present) {
            writer.name("pinotBillboard")
            // BillboardAdapter and CategoricalAdapter are aliases as well: the first is
            // StatItemAdapter from the adapter package and the second is ParentalGateResultAdapter
            // from this one. Editing either target class changes how these sections are written.
            BillboardAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.billboard)
        }
        if (value.categorical is Optional.Present) {
            writer.name("pinotCategorical")
            CategoricalAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.categorical)
        }
        if (value.character is Optional.Present) {
            writer.name("pinotCharacter")
            // CharacterAdapter has no import, so, like the other unaliased adapter names here, it
            // resolves from this same package.
            CharacterAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.character)
        }
        if (value.creatorHome is Optional.Present) {
            writer.name("pinotCreatorHome")
            CreatorHomeAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.creatorHome)
        }
        if (value.irmaCreatorHome is Optional.Present) {
            // Unlike its neighbours, this key has no "pinot" prefix. Keys are written verbatim and
            // are not derived from property names, so renaming a property leaves the output
            // unchanged.
            writer.name("irmaCreatorHome")
            IrmaCreatorHomeAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.irmaCreatorHome)
        }
        if (value.kidsFavorites is Optional.Present) {
            writer.name("pinotKidsFavorites")
            KidsFavoritesAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.kidsFavorites)
        }
        if (value.multiColumnWithChevron is Optional.Present) {
            writer.name("pinotMultiColumnWithChevron")
            MultiColumnWithChevronAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.multiColumnWithChevron)
        }
        if (value.reminderHoverSoon is Optional.Present) {
            writer.name("pinotReminderHoverSoon")
            ReminderHoverSoonAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.reminderHoverSoon)
        }
        if (value.standard is Optional.Present) {
            writer.name("pinotStandard")
            // StandardAdapter and SuggestionsAdapter, used here and in the next block, are aliases
            // for WiredConnection and EngagementState. Those two classes decide the shape of these
            // sections.
            StandardAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.standard)
        }
        if (value.suggestions is Optional.Present) {
            writer.name("pinotSuggestions")
            SuggestionsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.suggestions)
        }
        if (value.tallPanel is Optional.Present) {
            writer.name("pinotTallPanel")
            TallPanelAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.tallPanel)
        }
        if (value.textButtonWithChevron is Optional.Present) {
            writer.name("pinotTextButtonWithChevron")
            TextButtonWithChevronAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.textButtonWithChevron)
        }
        if (value.trailers is Optional.Present) {
            writer.name("pinotTrailers")
            // TrailersAdapter resolves to GameTrackingInfoAdapter, and MultiHeadlineAdapter in the
            // next block resolves to SessionListenerAdapter.
            TrailersAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.trailers)
        }
        if (value.multiHeadline is Optional.Present) {
            writer.name("pinotMultiHeadline")
            MultiHeadlineAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.multiHeadline)
        }
        if (value.empty is Optional.Present) {
            writer.name("pinotEmpty")
            EmptyAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.empty)
        }
        if (value.continueWatching is Optional.Present) {
            writer.name("pinotContinueWatching")
            // ContinueWatchingAdapter here and EclipseLargeAdapter a few blocks down come from the
            // adapter package under aliases, as ContextListenerAdapter and ExtCLUtilsAdapter, not
            // from this package.
            ContinueWatchingAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.continueWatching)
        }
        if (value.standardContinueEngaging is Optional.Present) {
            writer.name("pinotStandardContinueEngaging")
            StandardContinueEngagingAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.standardContinueEngaging)
        }
        if (value.eclipseLarge is Optional.Present) {
            writer.name("pinotEclipseLarge")
            EclipseLargeAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.eclipseLarge)
        }
        if (value.eclipseMedium is Optional.Present) {
            writer.name("pinotEclipseMedium")
            EclipseMediumAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.eclipseMedium)
        }
        if (value.eclipseMediumGames is Optional.Present) {
            writer.name("pinotEclipseMediumGames")
            EclipseMediumGamesAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.eclipseMediumGames)
        }
        if (value.eclipseSmall is Optional.Present) {
            writer.name("pinotEclipseSmall")
            EclipseSmallAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.eclipseSmall)
        }
        if (value.eclipseExtraSmall is Optional.Present) {
            writer.name("pinotEclipseExtraSmall")
            EclipseExtraSmallAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.eclipseExtraSmall)
        }
        if (value.small is Optional.Present) {
            writer.name("pinotSmall")
            // The property small is written under "pinotSmall" by ProfilesApiAdapter. Like the
            // key, the adapter is chosen per field rather than matched to the property name.
            ProfilesApiAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.small)
        }
        if (value.extraSmall is Optional.Present) {
            writer.name("pinotExtraSmall")
            ExtraSmallAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.extraSmall)
        }
        if (value.verticallyOrderedMultiRow is Optional.Present) {
            writer.name("pinotVerticallyOrderedMultiRow")
            // VerticallyOrderedMultiRowAdapter is RemovedContext, AccessibilityEmptyAdapter in the
            // next block is PlayerStatusAdapter, and MessagingHeaderAdapter further down is
            // CustomAdapter, all through the import list.
            VerticallyOrderedMultiRowAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.verticallyOrderedMultiRow)
        }
        if (value.accessibilityEmpty is Optional.Present) {
            writer.name("pinotAccessibilityEmpty")
            AccessibilityEmptyAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.accessibilityEmpty)
        }
        if (value.postPlayPreview is Optional.Present) {
            writer.name("pinotPostPlayPreview")
            PostPlayPreviewAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.postPlayPreview)
        }
        if (value.messagingHeader is Optional.Present) {
            writer.name("pinotMessagingHeader")
            MessagingHeaderAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.messagingHeader)
        }
        if (value.messagingFooter is Optional.Present) {
            writer.name("pinotMessagingFooter")
            MessagingFooterAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.messagingFooter)
        }
        if (value.optIn is Optional.Present) {
            // Prefixed keys like this one and the ab- and AB-prefixed keys that follow go out
            // exactly as written. The server's input field name must match each character,
            // including case.
            writer.name("CREX_pinotOptIn")
            OptInAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.optIn)
        }
        if (value.verticalClipGrid is Optional.Present) {
            writer.name("ab67034_pinotVerticalClipGrid")
            VerticalClipGridAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.verticalClipGrid)
        }
        if (value.verticalClipFan is Optional.Present) {
            writer.name("ab67034_pinotVerticalClipFan")
            VerticalClipFanAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.verticalClipFan)
        }
        if (value.verticalClipTall is Optional.Present) {
            writer.name("ab67034_pinotVerticalClipTall")
            // StartAdapter is the alias for VerticalClipTallSectionTreatmentInputAdapter, so that
            // class writes verticalClipTall whatever the alias name suggests.
            StartAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.verticalClipTall)
        }
        if (value.verticalClipGridWithModule is Optional.Present) {
            writer.name("ab74427_pinotVerticalClipGridWithModule")
            VerticalClipGridWithModuleAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.verticalClipGridWithModule)
        }
        if (value.verticalClipSingleModule is Optional.Present) {
            writer.name("ab74427_pinotVerticalClipSingleModule")
            VerticalClipSingleModuleAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.verticalClipSingleModule)
        }
        if (value.spotlight is Optional.Present) {
            writer.name("AB70657_pinotSpotlight")
            SpotlightAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.spotlight)
        }
        if (value.standardChannel is Optional.Present) {
            writer.name("pinotStandardChannel")
            StandardChannelAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.standardChannel)
        }
        if (value.button is Optional.Present) {
            writer.name("ab74220_pinotButton")
            // ButtonAdapter resolves to CompositeMetricsCollectorBuilder, and
            // EpisodicThematicAdapter two blocks down resolves to SystemMetricsCollectorAdapter in
            // the adapter package.
            ButtonAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.button)
        }
        if (value.episodicRollingRelease is Optional.Present) {
            writer.name("ab74214_pinotEpisodicRollingRelease")
            EpisodicRollingReleaseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.episodicRollingRelease)
        }
        if (value.episodicThematic is Optional.Present) {
            writer.name("ab74215_pinotEpisodicThematic")
            EpisodicThematicAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.episodicThematic)
        }
        if (value.episodicPodcast is Optional.Present) {
            writer.name("pinotEpisodicPodcast")
            EpisodicPodcastAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.episodicPodcast)
        }
        if (value.standardTab is Optional.Present) {
            writer.name("ab71816_pinotStandardTab")
            StandardTabAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.standardTab)
        }
        if (value.detailsTab is Optional.Present) {
            writer.name("ab71816_pinotDetailsTab")
            DetailsTabAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.detailsTab)
        }
        if (value.audioAndSubtitlesTab is Optional.Present) {
            writer.name("ab71816_pinotAudioAndSubtitlesTab")
            AudioAndSubtitlesTabAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.audioAndSubtitlesTab)
        }
        // BaseTypeAdapter here is the alias for EntityNavigationSectionTreatmentInputAdapter. An
        // explicit import outranks a declaration in the same package, so the BaseTypeAdapter
        // object declared in this package, which writes a "base" key, is not the one used. This is
        // the last field, and the method returns without writing anything more.
        if (value.entityNavigation is Optional.Present) {
            writer.name("ab71816_pinotEntityNavigation")
            BaseTypeAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.entityNavigation)
        }
    }
}
