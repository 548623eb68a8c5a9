/*
 * Maps InputKind to and from the string stored in its rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.InputKind

public object InputKindAdapter : Adapter<InputKind> {
  /**
   * A JSON null trips the !! and throws; any other string is handed to fromRawValue.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputKind = InputKind.fromRawValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InputKind,
  ) {
    // Written as a plain string value, so this pairs with fromJson for the same rawValue.
    writer.value(value.rawValue)
  }
}
