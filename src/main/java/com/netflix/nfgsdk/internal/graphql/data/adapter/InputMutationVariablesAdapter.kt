/*
 * Writes the variables of the NgpFriendshipAcceptInvitationMutation request as one "input" key,
 * whose value MutationInputAdapter serializes through obj(), so it is emitted as a JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipAcceptInvitationMutation as InputMutation
import com.netflix.nfgsdk.internal.graphql.data.type.c.WifiConnectionAdapter as MutationInputAdapter

object InputMutationVariablesAdapter {
  fun writeInput(
    writer: JsonWriter,
    `value`: InputMutation,
    customScalarAdapters: CustomScalarAdapters
  ) {
    writer.name("input")
    MutationInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)  }
}
