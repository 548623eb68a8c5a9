/*
 * Writes the profileIconSize variable of RefreshAccountQuery into a JSON object the caller has
 * already opened, encoding the value through the imported ProfileIconSizeEnumAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.c.Closed as ProfileIconSizeEnumAdapter

object ProfileIconSizeAdapter {
  fun toJson(
    writer: JsonWriter,
    value: com.netflix.nfgsdk.internal.graphql.data.RefreshAccountQuery,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    writer.name("profileIconSize")
    ProfileIconSizeEnumAdapter.toJson(writer, customScalarAdapters, value.profileIconSize)
  }
}
