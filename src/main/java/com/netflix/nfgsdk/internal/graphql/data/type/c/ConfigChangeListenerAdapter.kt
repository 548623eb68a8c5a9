/*
 * Serializes a ConfigChangeListener input value into request JSON, writing only its optional base
 * field through DeepLinkInput; it never parses one.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ConfigChangeListener

object ConfigChangeListenerAdapter : Adapter<ConfigChangeListener> {
  /**
   * Throws on every call because input types go only from client to server, so no response needs
   * this direction.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConfigChangeListener = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConfigChangeListener,
  ) {
    // Checking for Present keeps an unset base out of the output, which differs from sending base
    // as an explicit null.
    if (value.base is Optional.Present) {
      writer.name("base")
      DeepLinkInput.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
