package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerSupportUrlInput
import com.netflix.nfgsdk.internal.graphql.data.type.addPendingContexts

/**
 * Writes GrowthPlayerSupportUrlInput (PlayerSupportUrlInput): gameId always, the versions and the
 * metadata list only when present.
 */
public object GrowthPlayerSupportUrlInputAdapter : Adapter<PlayerSupportUrlInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlayerSupportUrlInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlayerSupportUrlInput,
  ) {
    writer.name("gameId")
    IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
    if (value.appVersion is Optional.Present) {
      writer.name("appVersion")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.appVersion)
    }
    if (value.sdkVersion is Optional.Present) {
      writer.name("sdkVersion")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.sdkVersion)
    }
    if (value.metadata is Optional.Present) {
      writer.name("metadata")
      GrowthSupportMetadataInputAdapter.obj().list().present().toJson(writer, customScalarAdapters,
          value.metadata)
    }
  }
}

/**
 * Writes one GrowthSupportMetadataInput: its key as the enum's raw value, and its value.
 */
public object GrowthSupportMetadataInputAdapter : Adapter<addPendingContexts> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      addPendingContexts {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: addPendingContexts,
  ) {
    writer.name("key").value(value.key.rawValue)
    writer.name("value").value(value.value)
  }
}
