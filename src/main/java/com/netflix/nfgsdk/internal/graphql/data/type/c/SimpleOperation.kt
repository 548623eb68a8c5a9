/*
 * Writes an addAttribute value, imported here as Attribute, as GraphQL input JSON and refuses to
 * parse one. path is always written, while pageCapabilities appears only when it is Present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.addAttribute as Attribute
import com.netflix.nfgsdk.internal.graphql.data.type.c.PinotCapabilitiesGamesSdkHomePageInputInputAdapter as DataAccessEventArgs

object SimpleOperation : Adapter<Attribute> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Attribute {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Attribute,
  ) {
    if (value.pageCapabilities is Optional.Present) {
      writer.name("pageCapabilities")
      // No nullable() wrapper is applied here, so a Present(null) is not turned into JSON null as
      // the object fields in the sibling adapters are.
      DataAccessEventArgs.obj().present().toJson(writer, customScalarAdapters,
          value.pageCapabilities)
    }
    // path is required and is written unconditionally after pageCapabilities, so when both appear
    // the key order is pageCapabilities then path.
    writer.name("path")
    StringAdapter.toJson(writer, customScalarAdapters, value.path)
  }
}
