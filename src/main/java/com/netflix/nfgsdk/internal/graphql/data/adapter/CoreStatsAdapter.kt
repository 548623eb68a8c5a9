/*
 * Writes a ParamsOperation's params as one "params" field into a JSON object that the caller has
 * already opened and will close.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpInGameConfigQuery as ParamsOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.TimeoutError as ParamTypeAdapter

object CoreStatsAdapter {
  @JvmStatic
  fun write(
    writer: JsonWriter,
    value: ParamsOperation,
    adapters: CustomScalarAdapters
  ) {
    writer.name("params")
    // Read the wrappers from the inside out: each element goes through ParamTypeAdapter as an
    // object and may be null. The elements sit in a list, and the list itself may be null.
    ParamTypeAdapter.obj().nullable().list().nullable()
      .toJson(writer, adapters, value.params)

  }
}
