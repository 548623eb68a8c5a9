/*
 * Serializes a ServerElementSectionDataSingleItemSectionData as the fields of a JSON object for
 * sending, and reading one back always throws. Each optional field is written only when it is
 * Present. Its nested value is handed to another adapter wrapped with obj(), nullable() and
 * present().
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ServerElementSectionDataSingleItemSectionData
import com.netflix.nfgsdk.internal.graphql.data.type.c.ControllerCharacteristicsInputAdapter as CapabilitiesByButtonInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseInputAdapter

object PushCredentialsRequestedStatus : Adapter<ServerElementSectionDataSingleItemSectionData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerElementSectionDataSingleItemSectionData {
      // error() throws IllegalStateException, so this adapter must never be used to parse a
      // response.
      error("Input type used in output position")
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServerElementSectionDataSingleItemSectionData,
    ) {
    // An absent value leaves the key out entirely, while Present(null) still writes "base": null
    // through nullable(); with both fields absent the object stays empty, {}.
    if(value.diff() is Present) {
      writer.name("base")

            BaseInputAdapter.obj().nullable().present().toJson(writer,
              customScalarAdapters,value.diff() as Present)
    }
    if(value.capabilitiesByButton() is Present) {
      writer.name("capabilitiesByButton")

            CapabilitiesByButtonInputAdapter.obj().nullable().present().toJson(writer,
              customScalarAdapters,value.capabilitiesByButton() as Present)
    }      }
}
