/*
 * Maps CloudSaveDbRecord to and from the plain JSON string held in its rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.CloudSaveDbRecord

public object CloudSaveDbRecordAdapter : Adapter<CloudSaveDbRecord> {
  /**
   * The !! makes a JSON null fail with a NullPointerException before fromRawValue is reached.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CloudSaveDbRecord = CloudSaveDbRecord.fromRawValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CloudSaveDbRecord,
  ) {
    // Writes the raw string as a bare JSON value, with no surrounding object.
    writer.value(value.rawValue)
  }
}
