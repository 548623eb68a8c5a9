/*
 * Defines a GraphQL mutation that sends a list of notification-acknowledgement inputs and the
 * typed classes that hold its reply. Apollo reads id(), document() and name(), then calls
 * serializeVariables to write the list as the $input variable. It decodes the reply through
 * adapter() into Data, whose single result carries __typename plus one nullable field per inline
 * fragment in the document. rootField gives the same selection tree in compiled form, starting
 * from the mutation root type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AcknowledgeInvitationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.InputListOperationVariablesAdapter as AcknowledgeInvitationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.AcknowledgeInvitation as AcknowledgeInvitationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageReceived as AcknowledgeNotificationInput
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType

class AcknowledgeInvitationMutation(
  public val input: List<AcknowledgeNotificationInput>,
) : Mutation<AcknowledgeInvitationMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes input under the $input name used in OPERATION_DOCUMENT.
    AcknowledgeInvitationVariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  /**
   * obj() wraps the field-level adapter so it reads and writes a whole JSON object as Data.
   */
  public override fun adapter(): Adapter<Data> =
      AcknowledgeInvitationResponseAdapter.AcknowledgeInvitationAdapter.obj()

  /**
   * The selections must list the same fields as OPERATION_DOCUMENT, or the compiled tree and the
   * text sent would describe different results.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type
      )
      .selections(selections = AcknowledgeInvitationSelections.selections)
      .build()

  /**
   * Equality and hashCode rest only on input, so two mutations built from equal lists compare
   * equal and hash alike.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AcknowledgeInvitationMutation) return false
    if (input != other.input) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  public override fun toString(): String = "AcknowledgeInvitationMutation(input=$input)"

  data class Data(
    public val ngpSocial_acknowledgeInvitation: NgpSocial_acknowledgeInvitation,
  ) : Mutation.Data

  /**
   * __typename names the concrete result type, and each on-field is filled only when the reply
   * matched that inline fragment.
   */
  data class NgpSocial_acknowledgeInvitation(
    public val __typename: String,
    public val onNGPSocial_AcknowledgeNotificationSuccess: OnNGPSocial_AcknowledgeNotificationSuccess?,
    public val onNGPSocial_AcknowledgeNotificationError: OnNGPSocial_AcknowledgeNotificationError?,
    public val onNGPSocial_ErrorOutcome: OnNGPSocial_ErrorOutcome?,
  )

  data class OnNGPSocial_AcknowledgeNotificationSuccess(
    public val notifications: List<Notification>?,
    public val ngpCurrentPlayer: NgpCurrentPlayer?,
  )

  /**
   * readAt is typed Any?, so callers must check the runtime type of whatever the adapter produced.
   */
  data class Notification(
    public val readAt: Any?,
  )

  data class NgpCurrentPlayer(
    public val id: String,
  )

  data class OnNGPSocial_AcknowledgeNotificationError(
    public val developerMessage: String?,
  )

  data class OnNGPSocial_ErrorOutcome(
    public val developerMessage: String?,
  )

  companion object {
    /**
     * id() returns this constant unchanged; it identifies the operation apart from its text.
     */
    public final const val OPERATION_ID: String = "ae04b868-871f-4194-91d0-f482bd41978f"

    /**
     * ${'$'} puts a literal dollar sign into the string, giving $input; each fragment's fields
     * match the nested classes above.
     */
    public final val OPERATION_DOCUMENT: String =
        "mutation acknowledgeInvitation(${'$'}input: [NGPSocial_AcknowledgeNotificationInput!]!) { ngpSocial_acknowledgeInvitation(input: ${'$'}input) { __typename ... on NGPSocial_AcknowledgeNotificationSuccess { notifications { readAt } ngpCurrentPlayer { id } } ... on NGPSocial_AcknowledgeNotificationError { developerMessage } ... on NGPSocial_ErrorOutcome { developerMessage } } }"

    public final const val OPERATION_NAME: String = "acknowledgeInvitation"
  }
}
