/*
 * Writes a StatsService input as one optional base field and rejects reading it from JSON.
 * BaseFieldInputAdapter here is the import alias for EntityKindsAdapter, not the
 * BaseFieldInputAdapter that BaseInputAdapter and DiffInputAdapter refer to.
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
import com.netflix.nfgsdk.internal.graphql.data.type.StatsService
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseFieldInputAdapter

internal object StatsServiceAdapter : Adapter<StatsService> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StatsService {
    // Throws IllegalStateException, since input types are never parsed from responses.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StatsService,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // Present values are written as a nested object through obj(), and with no nullable() layer
      // the value is passed as it is to EntityKindsAdapter.
      BaseFieldInputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
