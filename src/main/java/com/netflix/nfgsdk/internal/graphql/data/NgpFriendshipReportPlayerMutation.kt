/*
 * Defines the Apollo GraphQL mutation that reports a player for moderation by sending a
 * SubmitGameModerationInput. The client sends OPERATION_DOCUMENT with $input written by
 * serializeVariables(). It then parses the reply through adapter() into Data and uses rootField()
 * for the selection tree. In the document, the server field submitGameModerationRequest is aliased
 * to reportPlayer, which is why Data exposes reportPlayer.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.ProcFileReaderParseException as NgpFriendshipReportPlayerMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipReportPlayerMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.ReportPlayer as NgpFriendshipReportPlayerMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.SubmitGameModerationInput
import java.io.IOException

data class NgpFriendshipReportPlayerMutation(
  val input: SubmitGameModerationInput
) : Mutation<NgpFriendshipReportPlayerMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "NgpFriendshipReportPlayer"

  override fun id(): String = "3b8e341d-5f18-4d1d-a7da-04ecbaffa786"

  @Suppress("UNCHECKED_CAST")
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writing $input is delegated to NgpFriendshipReportPlayerMutation_VariablesAdapter, which
    // receives this whole mutation object.
    NgpFriendshipReportPlayerMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters)
  }

  override fun adapter(): Adapter<Data> = NgpFriendshipReportPlayerMutation_ResponseAdapter.DataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    MutationType.type
  ).selections(NgpFriendshipReportPlayerMutationSelections.selections)
      .build()

  /**
   * isSuccess is nullable, so a null value has to be handled apart from false.
   */
  data class OnGameModerationResponse(
    val isSuccess: Boolean?
  )

  /**
   * The inline-fragment branch is typed non-null, so this model expects every reply to be a
   * GameModerationResponse.
   */
  data class ReportPlayer(
    val __typename: String,
    val onGameModerationResponse: OnGameModerationResponse
  )

  data class Data(
    val reportPlayer: ReportPlayer
  ) : Mutation.Data

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation NgpFriendshipReportPlayer(\$input: SubmitGameModerationInput!) { reportPlayer: submitGameModerationRequest(request: \$input) { __typename ... on GameModerationResponse { isSuccess } } }"
  }
}
