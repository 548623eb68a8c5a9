/*
 * Writes the save-slot upload variables in a fixed order into an object the caller has already
 * opened: slotName, snapShotId, base64Data, then crc.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation as SlotSnapshotUpload

object SlotSnapshotUploadVariablesAdapter {
    fun serializeVariables(writer: JsonWriter, value: SlotSnapshotUpload, customScalarAdapters: CustomScalarAdapters) {
        writer.name("slotName")
        StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
        writer.name("snapShotId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.snapShotId)
        writer.name("base64Data")
        // base64Data is written as given, with no encoding step here, so the caller must supply
        // the string already in its final form.
        StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
        writer.name("crc")
        // crc, like snapShotId, may be null, and is then written as JSON null while its name is
        // kept.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.crc)
    }
}
