/*
 * Writes an InputOperation's input as a single "input" field into a JSON object that the caller
 * has opened and will close.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLinkSharingGenerateLinkMutation as InputOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.ExtLogger as InputTypeAdapter

object RequestInputAdapter {
  @JvmStatic
  fun write(
    writer: JsonWriter,
    value: InputOperation,
    adapters: CustomScalarAdapters
  ) {
    writer.name("input")
    // obj() lets InputTypeAdapter write the nested object. Because there is no nullable() wrapper,
    // input is taken as non-null here.
    InputTypeAdapter.obj().toJson(writer, adapters, value.input)

  }
}
