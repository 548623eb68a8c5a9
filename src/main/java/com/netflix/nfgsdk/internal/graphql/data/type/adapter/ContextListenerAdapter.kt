/*
 * Serializes ContextListener input objects into request JSON, and refuses to read them because the
 * type only appears as input. toJson writes the "base" key only when the field is
 * Optional.Present. An absent field is therefore left out of the request entirely, not sent as
 * null.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ContextListener
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter as DeepLinkInput

object ContextListenerAdapter : Adapter<ContextListener> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContextListener = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContextListener,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // obj() wraps the nested adapter between beginObject and endObject, and present() unwraps
      // the Optional.Present value before handing it on.
      DeepLinkInput.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
