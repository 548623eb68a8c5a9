/*
 * Converts the achievement details fragment between JSON and the class imported here as
 * AchievementDetails, field by field. fromJson collects each field it recognises into a local
 * variable, in any order, and builds the object once the reader has no more listed names; toJson
 * writes the same seven names back in the fixed RESPONSE_NAMES order. Neither method opens or
 * closes a JSON object, so the caller must already be inside one.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.netflix.nfgsdk.internal.graphql.data.fragment.CompositeMetrics as AchievementDetails

object AchievementDetailsAdapters {
    object AchievementDetailsAdapter : Adapter<AchievementDetails> {
        /**
         * selectName returns an index into this list, so the when branches 0 to 6 depend on this
         * exact order; reordering or inserting a name without renumbering the branches would store
         * values in the wrong fields.
         */
        val RESPONSE_NAMES =
            listOf(
                "title",
                "lockedDescription",
                "lockedIconUrl",
                "unlockedDescription",
                "unlockedIconUrl",
                "createdAt",
                "lockedSortOrder",
            )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementDetails {
            // Every field starts as null so that an absent key can be detected after the loop; the
            // icon URLs and createdAt are typed Any? because NullableAnyAdapter yields whatever
            // JSON value appears, including null.
            var title: String? = null
            var lockedDescription: String? = null
            var lockedIconUrl: Any? = null
            var unlockedDescription: String? = null
            var unlockedIconUrl: Any? = null
            var createdAt: Any? = null
            var lockedSortOrder: Int? = null

            while (true) {
                // Keys not in RESPONSE_NAMES are skipped by selectName and never reach a numbered
                // branch, and a key repeated in the input is read again, so the later value
                // replaces the earlier one.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)

                    1 -> lockedDescription = StringAdapter.fromJson(reader, customScalarAdapters)

                    2 -> lockedIconUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

                    3 -> unlockedDescription = StringAdapter.fromJson(reader, customScalarAdapters)

                    4 -> unlockedIconUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

                    5 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

                    6 -> lockedSortOrder = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                    else -> {
                        // missingField throws, so a null title, lockedDescription or
                        // unlockedDescription aborts parsing; because it returns Nothing, each
                        // check also lets the compiler treat that variable as a non-null String in
                        // the constructor call. The other four may stay null: an object with only
                        // the three text fields yields null icons, createdAt and lockedSortOrder.
                        if (title == null) missingField(reader, "title")
                        if (lockedDescription == null) {
                            missingField(reader, "lockedDescription")
                        }
                        if (unlockedDescription == null) {
                            missingField(reader, "unlockedDescription")
                        }
                        return AchievementDetails(
                            title,
                            lockedDescription,
                            lockedIconUrl,
                            unlockedDescription,
                            unlockedIconUrl,
                            createdAt,
                            lockedSortOrder,
                        )
                    }
                }
            }
        }

        /**
         * Emits only names and values, as members of an object the caller has opened; nullable
         * fields are still written, as JSON null, so every one of the seven keys appears in the
         * output.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementDetails) {
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)

            writer.name("lockedDescription")
            StringAdapter.toJson(writer, customScalarAdapters, value.lockedDescription)

            writer.name("lockedIconUrl")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lockedIconUrl)

            writer.name("unlockedDescription")
            StringAdapter.toJson(writer, customScalarAdapters, value.unlockedDescription)

            writer.name("unlockedIconUrl")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.unlockedIconUrl)

            writer.name("createdAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

            writer.name("lockedSortOrder")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.lockedSortOrder)
        }
    }
}
