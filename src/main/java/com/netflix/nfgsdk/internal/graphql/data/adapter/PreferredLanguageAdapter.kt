/*
 * Writes the preferredLanguage value of a NetworkError as one required string pair into a JSON
 * object the caller has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object PreferredLanguageAdapter {
  fun toJson(
    writer: JsonWriter,
    value: com.netflix.nfgsdk.internal.graphql.data.NetworkError,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    writer.name("preferredLanguage")
    StringAdapter.toJson(writer, customScalarAdapters, value.preferredLanguage)
  }
}
