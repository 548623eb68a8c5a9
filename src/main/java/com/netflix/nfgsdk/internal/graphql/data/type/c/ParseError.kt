package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Enum adapter for the OsVersion type; written out in full because this package has its own OsVersion adapter.
object ParseError : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.OsVersion> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : com.netflix.nfgsdk.internal.graphql.data.type.OsVersion {
    // A JSON null here fails the non-null assertion before the parser is reached.
    val string = reader.nextString()!!
    return com.netflix.nfgsdk.internal.graphql.data.type.OsVersion.Parser.parse(string)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.OsVersion
  ) {
    // Writes the enum's rawValue as a plain JSON string.
    writer.value(`value`.rawValue)
  }
}
