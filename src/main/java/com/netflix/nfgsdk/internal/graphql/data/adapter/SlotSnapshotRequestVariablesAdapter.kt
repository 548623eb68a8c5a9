/*
 * Writes the slot deletion variables, slotName and then snapShotId, into an object the caller has
 * already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation

object SlotSnapshotRequestVariablesAdapter {
    fun serializeVariables(writer: JsonWriter, value: DeleteSlotMutation, customScalarAdapters: CustomScalarAdapters) {
        writer.name("slotName")
        // slotName goes through the non-null StringAdapter, so it is always a string.
        StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
        writer.name("snapShotId")
        // A null snapShotId is written as an explicit JSON null.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.snapShotId)
    }
}
