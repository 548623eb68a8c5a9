/*
 * Writes a Presentation as GraphQL request JSON with three required fields, statDefinitionName,
 * statValue and idempotentKey, always in that order; reading is refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.Presentation

public object PresentationAdapter : Adapter<Presentation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Presentation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Presentation,
  ) {
    // No Optional checks here: every field is written on each call. StringAdapter and IntAdapter
    // are non-null adapters, so none of these fields can be sent as null.
    writer.name("statDefinitionName")
    StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)

    writer.name("statValue")
    IntAdapter.toJson(writer, customScalarAdapters, value.statValue)

    writer.name("idempotentKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
  }
}
