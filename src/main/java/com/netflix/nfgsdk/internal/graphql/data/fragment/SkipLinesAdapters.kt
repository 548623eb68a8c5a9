/*
 * Converts the PinotZeroItemsSection fragment, imported as IdFragment, between Apollo JSON and
 * objects through its single required id string.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotZeroItemsSection as IdFragment

object SkipLinesAdapters {
  object SkipLinesAdapter : Adapter<IdFragment> {
    val names: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): IdFragment {
      var id: String? = null
      while(true) {
        when(reader.selectName(names)) {
          0 -> id = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // A response without id fails here via missingField instead of producing a fragment; after
      // this check id is smart-cast to non-null.
      if (id == null) {
        missingField(reader, "id")
      }

      return IdFragment(
        id = id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: IdFragment,
    ) {
      // Writes the bare field only; any enclosing braces belong to the caller.
      writer.name("id")
      StringAdapter.toJson(writer, adapters, value.id)
    }
  }
}
