/*
 * Serializes a NetflixGamesCompanion input into its optional base object and
 * canHandleBackgroundKinds list, each written only when Optional.Present; reading always throws
 * since the type is input-only.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixGamesCompanion
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter as DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.CloudSaveDbRecordAdapter as BackgroundKindAdapter

object WiredConnection : Adapter<NetflixGamesCompanion> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NetflixGamesCompanion {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NetflixGamesCompanion
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // DeepLinkInput here is an import alias for SectionTreatmentBaseInputAdapter, which
      // overrides the package's own DeepLinkInput that TraceEventFormatTypeX uses.
      DeepLinkInput.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.base)
    }
    if (value.canHandleBackgroundKinds is Optional.Present) {
      writer.name("canHandleBackgroundKinds")
      // Read the chain inside out: each element may be null, the list becomes a JSON array, the
      // whole list may be null, and present() unwraps the Optional. For example, Present(listOf(x,
      // null)) writes [x, null], and Present(null) writes null.
      BackgroundKindAdapter.nullable().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.canHandleBackgroundKinds)
    }
  }
}
