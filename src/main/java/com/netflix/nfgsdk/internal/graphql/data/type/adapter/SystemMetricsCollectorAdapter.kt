/*
 * Writes a SystemMetricsCollector as GraphQL request JSON, with its optional base field going
 * through SectionTreatmentBaseInputAdapter, imported under the alias DeepLinkInput; reading is
 * refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter as DeepLinkInput

public object SystemMetricsCollectorAdapter : Adapter<SystemMetricsCollector> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsCollector {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SystemMetricsCollector,
  ) {
    // Absent writes nothing; Present writes base followed by the wrapped object, which obj()
    // encloses in braces.
    if (value.base is Optional.Present) {
      writer.name("base")
      // With no nullable() in the chain, the value inside Present has to be non-null, so this
      // field can be left out but never sent as null.
      DeepLinkInput.obj().present()
        .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
