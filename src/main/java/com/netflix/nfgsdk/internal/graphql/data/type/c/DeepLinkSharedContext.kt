/*
 * Writes a NetflixGames input value as JSON but cannot read one back, because fromJson always
 * throws. Only the base field is serialized, and only when it is Optional.Present.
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
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixGames
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as GetDeepLink

object DeepLinkSharedContext : Adapter<NetflixGames> {
  /**
   * error throws IllegalStateException, so this adapter can only be used for writing.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NetflixGames =
      error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: NetflixGames,
  ) {
    // An Absent base is skipped, so the key never appears in the output; a Present(null) still
    // writes "base": null because of nullable().
    if (value.base is Optional.Present) {
      writer.name("base")
      GetDeepLink.obj().nullable().present().toJson(writer, adapters, value.base)
    }
  }
}
