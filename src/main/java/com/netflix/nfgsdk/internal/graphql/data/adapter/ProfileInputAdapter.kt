/*
 * Writes a ProfileOperation's fields into a JSON object that the caller has opened. profileGuid
 * goes in as a required string, and the other two fields go through NullableStringAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation as ProfileOperation

object ProfileInputAdapter {
  @JvmStatic
  fun write(
    writer: JsonWriter,
    value: ProfileOperation,
    adapters: CustomScalarAdapters
  ) {
    writer.name("profileGuid")
    StringAdapter.toJson(writer, adapters, value.profileGuid)

    writer.name("profileAccessPin")
    // A null pin is written as an explicit JSON null rather than left out, so the
    // "profileAccessPin" field is present in every output.
    NullableStringAdapter.toJson(writer, adapters, value.profileAccessPin)

    writer.name("gameplaySessionId")
    NullableStringAdapter.toJson(writer, adapters, value.gameplaySessionId)

  }
}
