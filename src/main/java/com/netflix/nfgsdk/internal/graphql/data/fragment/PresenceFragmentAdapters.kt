/*
 * Converts presence JSON objects to and from nested Kotlin values, with one adapter per object
 * level. PresenceAdapter reads the "presence" object through StatusAdapter. StatusAdapter reads
 * status, activeAt and the "app" object through GameAdapter, which reads the "game" object through
 * GameInfoAdapter. Each fromJson expects to be positioned inside its object already; obj() opens
 * and closes the nested levels around the inner adapter. The only field whose absence fails the
 * read through missingField is gameId; every other field ends up null when absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceStatus
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFields as PresenceFragment
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PresenceStatus_ResponseAdapter as PresenceStatusAdapter

object PresenceFragmentAdapters {
    /**
     * Reads and writes the object that holds a single "game" field, producing
     * PresenceFragment.App.
     */
    object GameAdapter : Adapter<PresenceFragment.App> {
        /**
         * selectName returns a position in this list, and that position picks the branch in
         * fromJson, so reordering the names means renumbering the branches.
         */
        val RESPONSE_NAMES = listOf("game")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): PresenceFragment.App {
            var game: PresenceFragment.Game? = null

            // Each pass consumes one known name and its value; the reader skips names not in the
            // list, and the loop ends when selectName returns -1 at the end of the object.
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // If "game" is absent, game keeps its initial null; if the key appears twice,
                    // the later value overwrites the earlier one.
                    0 -> game = GameInfoAdapter.obj().nullable().fromJson(reader, adapters)
                    else -> break@loop
                }
            }

            return PresenceFragment.App(
                game = game,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: PresenceFragment.App,
        ) {
            // The field is always written, so a null game comes out as "game": null rather than
            // being left out; the writer must already be inside an object.
            writer.name("game")
            GameInfoAdapter.obj().nullable().toJson(writer, adapters, value.game)
        }
    }

    object GameInfoAdapter : Adapter<PresenceFragment.Game> {
        val RESPONSE_NAMES = listOf("gameId", "title")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): PresenceFragment.Game {
            var gameId: Int? = null
            var title: String? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // IntAdapter is not the nullable variant, so a JSON null here is not accepted
                    // as a missing id.
                    0 -> gameId = IntAdapter.fromJson(reader, adapters)
                    1 -> title = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break@loop
                }
            }

            // A response without gameId fails here, while a missing title is allowed and stays
            // null.
            return PresenceFragment.Game(
                gameId = gameId ?: missingField(reader, "gameId"),
                title = title,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: PresenceFragment.Game,
        ) {
            writer.name("gameId")
            IntAdapter.toJson(writer, adapters, value.gameId)
            writer.name("title")
            NullableStringAdapter.toJson(writer, adapters, value.title)
        }
    }

    object StatusAdapter : Adapter<PresenceFragment.Presence> {
        val RESPONSE_NAMES = listOf("status", "app", "activeAt")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): PresenceFragment.Presence {
            var status: PresenceStatus? = null
            var app: PresenceFragment.App? = null
            var activeAt: Any? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The enum adapter is wrapped in nullable() so that a JSON null status becomes
                    // null instead of reaching the enum conversion.
                    0 ->
                        status =
                            PresenceStatusAdapter.nullable()
                                .fromJson(reader, adapters)
                    1 -> app = GameAdapter.obj().nullable().fromJson(reader, adapters)
                    // activeAt keeps whatever JSON value arrived (string, number, map, list or
                    // null) without conversion.
                    2 -> activeAt = NullableAnyAdapter.fromJson(reader, adapters)
                    else -> break@loop
                }
            }

            return PresenceFragment.Presence(
                status = status,
                app = app,
                activeAt = activeAt,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: PresenceFragment.Presence,
        ) {
            // Fields are written in the fixed order status, app, activeAt, each one even when its
            // value is null.
            writer.name("status")
            PresenceStatusAdapter.nullable().toJson(
                writer,
                adapters,
                value.status,
            )
            writer.name("app")
            GameAdapter.obj().nullable().toJson(writer, adapters, value.app)
            writer.name("activeAt")
            NullableAnyAdapter.toJson(writer, adapters, value.activeAt)
        }
    }

    object PresenceAdapter : Adapter<PresenceFragment> {
        val RESPONSE_NAMES = listOf("presence")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): PresenceFragment {
            var presence: PresenceFragment.Presence? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() enters the nested object before StatusAdapter reads it, and nullable()
                    // lets a JSON null presence produce a null field.
                    0 ->
                        presence =
                            StatusAdapter.obj().nullable().fromJson(reader, adapters)
                    else -> break@loop
                }
            }

            return PresenceFragment(
                presence = presence,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: PresenceFragment,
        ) {
            writer.name("presence")
            StatusAdapter.obj().nullable().toJson(writer, adapters, value.presence)
        }
    }
}
