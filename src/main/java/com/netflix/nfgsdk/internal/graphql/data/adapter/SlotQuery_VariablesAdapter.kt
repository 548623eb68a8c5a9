/*
 * Writes the progress slot query's variables as JSON. It emits one "slotName" key with the query's
 * slotName value, written through Apollo's string adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery

object SlotQuery_VariablesAdapter {
    fun serializeVariables(writer: JsonWriter, query: NgpProgressReadSlotQuery, customScalarAdapters: CustomScalarAdapters) {
        writer.name("slotName")
        StringAdapter.toJson(writer, customScalarAdapters, query.slotName)
    }
}
