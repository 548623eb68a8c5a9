/*
 * Writes the single input variable for two operation types, InputOperation and
 * NgpPlayerPrivacyRemoveBlockMutation, each through its own input adapter wrapped in obj(), which
 * opens and closes a nested JSON object around the input's fields. Both functions write only a
 * name and value, so the caller must already have opened the variables object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipSendInvitationMutation as InputOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.EventSender as OperationInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyRemoveBlockMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SocialPlayerRowPresentedAdapter as InputAdapter

object InputOperationVariablesAdapter {
    @JvmStatic
    fun serializeVariables(writer: JsonWriter, operation: InputOperation, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        OperationInputAdapter.obj().toJson(writer, customScalarAdapters, operation.input)
    }

  fun writeInput(
    writer: JsonWriter,
    `value`: NgpPlayerPrivacyRemoveBlockMutation,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    writer.name("input")
    InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.input)
  }
}
