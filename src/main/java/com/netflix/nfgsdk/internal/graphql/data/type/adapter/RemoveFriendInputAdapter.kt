/*
 * Serializes a FriendActionInput as name-value pairs inside an object the caller has opened. It is
 * write-only, so fromJson throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.FriendActionInput

/**
 * Writes the fields of a FriendActionInput, the input of the remove-friend mutation; an Absent
 * field is left out.
 */
public object RemoveFriendInputAdapter : Adapter<FriendActionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FriendActionInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FriendActionInput) {
    // The four string fields share one Absent check through a name-value list, whose order becomes
    // the output order: playerId, username, avatarId, avatarCdnUrl.
    val strings = listOf("playerId" to value.playerId, "username" to value.username,
        "avatarId" to value.avatarId, "avatarCdnUrl" to value.avatarCdnUrl)
    for ((name, field) in strings) {
      if (field is Optional.Present) {
        writer.name(name)
        // For example, playerId = Present("p1") with the rest Absent writes only "playerId":"p1";
        // Present(null) would write null instead.
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, field)
      }
    }
    if (value.canInvitePlayer is Optional.Present) {
      writer.name("canInvitePlayer")
      // canInvitePlayer is a nullable boolean, written after all the string fields and only when
      // Present.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.canInvitePlayer)
    }
  }
}
