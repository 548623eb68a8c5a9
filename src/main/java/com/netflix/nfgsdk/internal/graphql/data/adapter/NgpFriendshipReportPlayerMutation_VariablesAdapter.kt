/*
 * Writes NgpFriendshipReportPlayerMutation's only variable, input, as a single object through
 * SubmitGameModerationInput_InputAdapter, into an object the caller has opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipReportPlayerMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SubmitGameModerationInput_InputAdapter

object NgpFriendshipReportPlayerMutation_VariablesAdapter {
  /**
   * The caller closes the surrounding object.
   */
  fun serializeVariables(writer: JsonWriter, value: NgpFriendshipReportPlayerMutation, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input")
    SubmitGameModerationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
