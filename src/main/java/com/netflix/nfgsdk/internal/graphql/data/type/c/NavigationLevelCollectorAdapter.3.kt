/*
 * Writes a NavigationLevelCollector input object to JSON. Its optional base field goes through
 * EntityKindsAdapter, imported under the alias NavigationLevelBaseAdapter and wrapped as object,
 * nullable and present. Reading from JSON is not supported.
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
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevelCollector
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as NavigationLevelBaseAdapter

object NavigationLevelCollectorAdapter : Adapter<NavigationLevelCollector> {

  /**
   * Throws IllegalStateException because this type is only written as request input here.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NavigationLevelCollector = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: NavigationLevelCollector,
  ) {
    // The field name and its value are written together inside this check, since a name written
    // without a value would leave the JSON writer expecting one.
    if (value.base is Optional.Present) {
      writer.name("base")
      // present() unwraps the Optional, nullable() writes JSON null for a Present(null), and obj()
      // writes the object's fields.
      NavigationLevelBaseAdapter.obj().nullable().present().toJson(writer, adapters, value.base)
    }
  }
}
