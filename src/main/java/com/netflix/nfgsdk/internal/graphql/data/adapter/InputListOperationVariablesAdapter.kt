/*
 * Writes the acknowledge-invitation variables as a single input entry holding a JSON array.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation as InputListOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BridgeMessageReceivedAdapter as InputItemInputAdapter

object InputListOperationVariablesAdapter {
    fun serializeVariables(writer: JsonWriter, value: InputListOperation, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        // list() writes the array brackets, and obj() writes each element as its own braced object
        // through the input adapter. An empty list gives an empty array.
        InputItemInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.input)
    }
}
