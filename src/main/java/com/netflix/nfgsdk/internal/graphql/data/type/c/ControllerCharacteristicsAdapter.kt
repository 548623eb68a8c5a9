/*
 * Maps ControllerCharacteristics to and from a plain JSON string, reading with fromRawValue and
 * writing rawValue so a value goes through the same text both ways.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ControllerCharacteristics

internal object ControllerCharacteristicsAdapter : Adapter<ControllerCharacteristics> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ControllerCharacteristics {
    // The !! turns a null string result into a NullPointerException instead of handing null to
    // fromRawValue.
    val rawValue = reader.nextString()!!
    return ControllerCharacteristics.Companion.fromRawValue(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ControllerCharacteristics,
  ) {
    writer.value(value.rawValue)
  }
}
