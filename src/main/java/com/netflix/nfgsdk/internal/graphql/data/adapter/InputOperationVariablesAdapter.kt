package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipSendInvitationMutation as InputOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.EventSender as OperationInputAdapter

object InputOperationVariablesAdapter {
    @JvmStatic
    fun serializeVariables(writer: JsonWriter, operation: InputOperation, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        // obj() opens and closes the braces around the fields that OperationInputAdapter writes
        // for the non-null input.
        OperationInputAdapter.obj().toJson(writer, customScalarAdapters, operation.input)
    }
}
