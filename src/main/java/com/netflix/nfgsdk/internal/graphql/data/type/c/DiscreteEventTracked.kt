/*
 * Writes a VersionInfoInput as JSON with up to four keys in a fixed order: appVersion,
 * appVersionState, osVersion and sdkVersion. Each key appears only when its Optional is Present,
 * and fromJson always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.VersionInfoInput

object DiscreteEventTracked : Adapter<VersionInfoInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): VersionInfoInput =
      error("Input type used in output position")

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: VersionInfoInput) {
    if (value.appVersion is Optional.Present) {
      writer.name("appVersion")
      // NullableStringAdapter writes either a string or JSON null, and present() unwraps the
      // Optional first, so Present(null) becomes "appVersion": null.
      NullableStringAdapter.present().toJson(writer, adapters, value.appVersion)
    }
    if (value.appVersionState is Optional.Present) {
      writer.name("appVersionState")
      // AppVersionStateAdapter is wrapped in nullable(), so a Present(null) writes JSON null
      // without reaching that adapter.
      AppVersionStateAdapter.nullable().present().toJson(writer, adapters,
          value.appVersionState)
    }
    if (value.osVersion is Optional.Present) {
      writer.name("osVersion")
      NullableStringAdapter.present().toJson(writer, adapters, value.osVersion)
    }
    if (value.sdkVersion is Optional.Present) {
      writer.name("sdkVersion")
      NullableStringAdapter.present().toJson(writer, adapters, value.sdkVersion)
    }
  }
}
