/*
 * Defines the Apollo GraphQL mutation that acknowledges one enforcement for the current player,
 * identified by enforcementId. The client sends OPERATION_DOCUMENT, whose input object is built
 * inside the document from the single $enforcementId variable that serializeVariables() writes.
 * adapter() then parses the reply into Data. The reply is a choice of two types, and __typename
 * tells whether the success branch or the error branch came back.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AcknowledgeEnforcementResponseAdapter as NgpPlayerAcknowledgeEnforcementMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.EnforcementIdWriter as NgpPlayerAcknowledgeEnforcementMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.CpuMetrics as NgpPlayerAcknowledgeEnforcementMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import java.io.IOException

data class NgpPlayerAcknowledgeEnforcementMutation(
  val enforcementId: String
) : Mutation<NgpPlayerAcknowledgeEnforcementMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "NgpPlayerAcknowledgeEnforcement"

  override fun id(): String = "da942211-daec-442f-83e2-f3eebd5ff4cd"

  @Suppress("UNCHECKED_CAST")
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writing $enforcementId is delegated to the variables writer, which receives this whole
    // mutation object.
    NgpPlayerAcknowledgeEnforcementMutation_VariablesAdapter.write(writer, this,
        customScalarAdapters)
  }

  override fun adapter(): Adapter<Data> =
      NgpPlayerAcknowledgeEnforcementMutation_ResponseAdapter.DataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    MutationType.type
  ).selections(NgpPlayerAcknowledgeEnforcementMutationSelections.rootSelections())
      .build()

  /**
   * acknowledgedEnforcement is nullable even on success, so callers cannot rely on the echoed
   * enforcementId being present.
   */
  data class OnNGPPlayer_AcknowledgeEnforcementSuccess(
    val acknowledgedEnforcement: AcknowledgedEnforcement?
  )

  /**
   * message is non-null whenever the error branch is present.
   */
  data class OnNGPPlayer_AcknowledgeEnforcementError(
    val message: String
  )

  /**
   * The two inline fragments target different types, so one reply can match at most one branch.
   * Check __typename or null-check each branch.
   */
  data class NgpPlayerAcknowledgeEnforcement(
    val __typename: String,
    val onNGPPlayer_AcknowledgeEnforcementSuccess: OnNGPPlayer_AcknowledgeEnforcementSuccess?,
    val onNGPPlayer_AcknowledgeEnforcementError: OnNGPPlayer_AcknowledgeEnforcementError?
  )

  data class Data(
    val ngpPlayer_acknowledgeEnforcement: NgpPlayerAcknowledgeEnforcement
  ) : Mutation.Data

  data class AcknowledgedEnforcement(
    val enforcementId: String
  )

  companion object {
    /**
     * The input object literal is written inline, so $enforcementId is the only declared variable.
     * Adding input fields means editing both this text and the variables writer.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation NgpPlayerAcknowledgeEnforcement(\$enforcementId: ID!) { ngpPlayer_acknowledgeEnforcement(input: { enforcementId: \$enforcementId } ) { __typename ... on NGPPlayer_AcknowledgeEnforcementSuccess { acknowledgedEnforcement { enforcementId } } ... on NGPPlayer_AcknowledgeEnforcementError { message } } }"
  }
}
