/*
 * Converts the achievement fragment's JSON object into an Achievement and back. FragmentAdapter
 * reads name, definition and status, and hands the two nested objects to DefinitionAdapter and
 * StatusAdapter. Those two take __typename from their object, rewind it, and pass the whole object
 * to the AchievementDetails or AchievementState fragment adapter. Writing follows the same chain
 * and the same field order. deserialize and serialize expect the enclosing object to be opened and
 * closed by their caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads and writes the achievement fragment. The definition and the status are read buffered
 * (obj(true)), because each reads its __typename first and then rewinds to read its fragment.
 */
object AchievementFragmentAdapter {
    /**
     * fromJson and toJson only forward to deserialize and serialize, so either pair gives the same
     * result.
     */
    object FragmentAdapter : Adapter<Achievement> {
        /**
         * selectName returns a position in this list, and the when branches in deserialize depend
         * on it: 0 is name, 1 is definition, 2 is status.
         */
        val RESPONSE_NAMES = listOf("name", "definition", "status")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievement =
            deserialize(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Achievement) {
            serialize(writer, customScalarAdapters, value)
        }

        fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievement {
            var name: String? = null
            var definition: Achievement.Definition? = null
            var status: Achievement.Status? = null
            // Fields are taken in whatever order they arrive. Any selectName result that is not 0,
            // 1 or 2 ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Only definition is wrapped in nullable(), so a JSON null here gives a null
                    // definition. The other two fields have no such wrapper.
                    1 -> definition = DefinitionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    2 -> status = StatusAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // name and status are required. If either never appeared, missingField throws and
            // names that field, even though the other fields were read. An absent definition stays
            // null.
            return Achievement(
                name = name ?: missingField(reader, "name"),
                definition = definition,
                status = status ?: missingField(reader, "status"),
            )
        }

        /**
         * Writes all three names in the same order every time, so a null definition comes out as
         * an explicit JSON null instead of being left out.
         */
        fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Achievement) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("definition")
            DefinitionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.definition)
            writer.name("status")
            StatusAdapter.obj(true).toJson(writer, customScalarAdapters, value.status)
        }
    }

    object DefinitionAdapter : Adapter<Achievement.Definition> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievement.Definition {
            var typename: String? = null
            // Keeps scanning only while selectName yields index 0. The first other result ends the
            // scan, and the typename read is kept for the Definition wrapper.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Moves back to the start of this object so the details adapter sees every field,
            // including the __typename just consumed. This needs the buffered reader that
            // obj(true) supplies.
            reader.rewind()
            val definition = AchievementDetailsAdapters.AchievementDetailsAdapter.fromJson(reader, customScalarAdapters)
            // __typename is checked only after the details adapter has read the object, so a
            // missing __typename throws after that work is done.
            return Achievement.Definition(typename ?: missingField(reader, "__typename"), definition)
        }

        /**
         * Writes __typename itself, then lets the details adapter add its own fields to the same
         * open object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Achievement.Definition) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AchievementDetailsAdapters.AchievementDetailsAdapter.toJson(writer, customScalarAdapters, value.achievementDefinition)
        }
    }

    object StatusAdapter : Adapter<Achievement.Status> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievement.Status {
            var typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            // Same pattern as DefinitionAdapter: the state adapter reads the rewound object, and
            // only afterwards does a missing __typename throw.
            val status = AchievementStateAdapters.AchievementStateAdapter.fromJson(reader, customScalarAdapters)
            return Achievement.Status(typename ?: missingField(reader, "__typename"), status)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Achievement.Status) {
            // The status fragment writes the __typename it was read with.
            AchievementStateAdapters.AchievementStateAdapter.toJson(writer, customScalarAdapters, value.achievementStatus)
        }
    }
}
