/*
 * Converts the PageInfo pagination fragment between Apollo JSON and its Kotlin model. fromJson
 * collects the four fields into locals by matching key names, then builds PageInfo and enforces
 * the two required booleans. toJson writes all four keys in a fixed order, including null cursors.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
object PageInfoAdapters {
  object PageInfoAdapter : Adapter<PageInfo> {
    /**
     * The index that selectName returns maps to the when branches below, so reordering this list
     * would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage", "hasPreviousPage", "startCursor", "endCursor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
      var hasNextPage: Boolean? = null
      var hasPreviousPage: Boolean? = null
      var startCursor: String? = null
      var endCursor: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The two booleans are required and missingField throws when either is absent; for example
      // {"hasNextPage":true,"hasPreviousPage":false} yields PageInfo(true, false, null, null).
      return PageInfo(hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
          hasPreviousPage = hasPreviousPage ?: missingField(reader, "hasPreviousPage"),
          startCursor = startCursor, endCursor = endCursor)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PageInfo
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
      // Null cursors are written as explicit JSON null values rather than being omitted.
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
