/*
 * Converts a CpuFrequencyMetricsCollector fragment between Apollo JSON and its Kotlin model.
 * fromJson first reads the fragment's own fields by name, then rewinds the reader twice so that
 * CpuFrequencyMetricsAdapter and SessionAdapter can each parse the same object; their results go
 * into gameContentAdvisory and subGameInfo. toJson mirrors this order: it writes its own keys,
 * then lets the two fragment adapters add their fields to the same object. TagAdapter decodes and
 * encodes each element of the tags list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
object CpuFrequencyMetricsCollectorAdapters {
  object CpuFrequencyMetricsCollectorAdapter : Adapter<CpuFrequencyMetricsCollector> {
    /**
     * selectName returns an index into this list, so the when branches 0 to 4 depend on this exact
     * order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename", "gameId", "unifiedEntityId", "title", "tags"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CpuFrequencyMetricsCollector {
      var __typename: String? = null
      var gameId: Int? = null
      var unifiedEntityId: String? = null
      var title: String? = null
      var tags: List<CpuFrequencyMetricsCollector.Tag?>? = null
      var metrics: CpuFrequencyMetrics? = null
      var isValid: SubGameInfo? = null
      // Any index outside 0 to 4 ends the loop, leaving unread fields null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reads a nullable list of nullable Tag objects: "tags": null gives null, while [null,
          // {"displayName":"x"}] gives [null, Tag("x")].
          4 -> tags = TagAdapter.obj().nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each fragment reads the same object again from its start
      reader.rewind()
      metrics = CpuFrequencyMetricsAdapters.CpuFrequencyMetricsAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      isValid = SessionAdapters.SessionAdapter.fromJson(reader, customScalarAdapters)
      // __typename, gameId and unifiedEntityId are required, so if any is absent missingField
      // throws; title and tags simply stay null.
      return CpuFrequencyMetricsCollector(typename = __typename ?: missingField(reader, "__typename"),
          gameId = gameId ?: missingField(reader, "gameId"), unifiedEntityId =
          unifiedEntityId ?: missingField(reader, "unifiedEntityId"), title = title, tags = tags,
          gameContentAdvisory = metrics, subGameInfo = isValid)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CpuFrequencyMetricsCollector
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("tags")
      TagAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)
      // No writer.name call precedes this: the fragment adapters write their fields into the
      // current object instead of under a nested key.
      CpuFrequencyMetricsAdapters.CpuFrequencyMetricsAdapter.toJson(writer, customScalarAdapters, value.gameContentAdvisory)
      SessionAdapters.SessionAdapter.toJson(writer, customScalarAdapters, value.subGameInfo)
    }
  }

  /**
   * Decodes and encodes one element of the tags list, which is a single-key object.
   */
  object TagAdapter : Adapter<CpuFrequencyMetricsCollector.Tag> {
    val RESPONSE_NAMES: List<String> = listOf(
      "displayName"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CpuFrequencyMetricsCollector.Tag {
      var displayName: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing displayName yields Tag(null) rather than an error.
      return CpuFrequencyMetricsCollector.Tag(displayName = displayName)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CpuFrequencyMetricsCollector.Tag
    ) {
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }
}
