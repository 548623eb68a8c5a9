/*
 * Describes a GraphQL mutation for the Apollo Kotlin runtime that sends a list of acknowledgement
 * inputs and models the typed reply. The runtime identifies the operation through id, document and
 * name. It writes the list held in metrics as the input variable through serializeVariables, then
 * parses the response into Data using adapter and rootField. Data wraps one
 * NgpSocialAcknowledgeFriend, whose __typename tells which of its three nullable fragment fields
 * was filled. All nested types compare and hash by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageReceived as NGPSocial_AcknowledgeNotificationInput

/**
 * metrics is the only operation variable and becomes $input in DOCUMENT. It alone decides equality
 * and hashing, so two instances with equal lists count as the same operation.
 */
class AcknowledgeFriendMutation(val metrics: List<NGPSocial_AcknowledgeNotificationInput>) : Mutation<AcknowledgeFriendMutation.Data> {
  /**
   * Constant identifier returned to the runtime beside the document text; it is the same for every
   * instance, whatever metrics holds.
   */
  override fun id(): String = "a95e3de8-4fd6-40e9-85e9-2ed370f5677c"
  override fun document(): String = DOCUMENT
  override fun name(): String = "acknowledgeFriend"
  /**
   * Response parsing is handed to the generated response adapter, wrapped by obj(). The Data it
   * builds has to match the field shapes declared below.
   */
  override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.adapter.AcknowledgeFriendMutationResponseAdapter.Data.obj()
  /**
   * Gives the runtime the root of the reply, typed as the mutation root type and carrying the
   * compiled selection tree for this operation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.netflix.nfgsdk.internal.graphql.data.type.MutationType.type() as CompiledType)
      .selections(com.netflix.nfgsdk.internal.graphql.data.selections.AcknowledgeFriendMutationSelections.root())
      .build()
  /**
   * Writes the variables object by passing this instance and the scalar adapters to the variables
   * adapter, which reads metrics from it.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withKeys: Boolean
  ): Unit = com.netflix.nfgsdk.internal.graphql.data.adapter.AcknowledgeFriendMutationVariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  /**
   * The label says input rather than metrics, matching the variable name used in DOCUMENT.
   */
  override fun toString(): String = "AcknowledgeFriendMutation(input=$metrics)"
  override fun hashCode(): Int = metrics.hashCode()
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AcknowledgeFriendMutation) return false
    if (metrics != other.metrics) return false
    return true
  }
  /**
   * Top-level result; its field is non-null, so a Data can never be built without an
   * NgpSocialAcknowledgeFriend.
   */
  public class Data(
    public val ngpSocial_acknowledgeFriend: NgpSocialAcknowledgeFriend,
  ) : Mutation.Data {
    override fun toString(): String = "Data(ngpSocial_acknowledgeFriend=$ngpSocial_acknowledgeFriend)"
    override fun hashCode(): Int = ngpSocial_acknowledgeFriend.hashCode()
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpSocial_acknowledgeFriend != other.ngpSocial_acknowledgeFriend) return false
      return true
    }
  }

  /**
   * Result of the polymorphic field. __typename is always present, and each on-field is non-null
   * only when the returned type matches that inline fragment in DOCUMENT. Callers can therefore
   * branch on which field is set or on __typename.
   */
  public class NgpSocialAcknowledgeFriend(
    public val __typename: String,
    public val onNGPSocial_AcknowledgeNotificationSuccess: OnNGPSocial_AcknowledgeNotificationSuccess?,
    public val onNGPSocial_AcknowledgeNotificationError: OnNGPSocial_AcknowledgeNotificationError?,
    public val onNGPSocial_ErrorOutcome: OnNGPSocial_ErrorOutcome?,
  ) {
    override fun toString(): String =
        "NgpSocial_acknowledgeFriend(__typename=$__typename, onNGPSocial_AcknowledgeNotificationSuccess=$onNGPSocial_AcknowledgeNotificationSuccess, onNGPSocial_AcknowledgeNotificationError=$onNGPSocial_AcknowledgeNotificationError, onNGPSocial_ErrorOutcome=$onNGPSocial_ErrorOutcome)"
    /**
     * Combines the fields with multiplier 31 and uses 0 for each absent fragment. With all three
     * null, the result is 31*(31*(31*h)) = 29791*h, where h is the __typename hash and Int
     * overflow wraps.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPSocial_AcknowledgeNotificationSuccess?.hashCode() ?: 0)
      result = 31 * result + (onNGPSocial_AcknowledgeNotificationError?.hashCode() ?: 0)
      result = 31 * result + (onNGPSocial_ErrorOutcome?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSocialAcknowledgeFriend) return false
      if (__typename != other.__typename) return false
      if (onNGPSocial_AcknowledgeNotificationSuccess != other.onNGPSocial_AcknowledgeNotificationSuccess) return false
      if (onNGPSocial_AcknowledgeNotificationError != other.onNGPSocial_AcknowledgeNotificationError) return false
      if (onNGPSocial_ErrorOutcome != other.onNGPSocial_ErrorOutcome) return false
      return true
    }
  }

  /**
   * Success branch; both fields are nullable, so a success reply may carry no notification list or
   * no player.
   */
  public class OnNGPSocial_AcknowledgeNotificationSuccess(
    public val notifications: List<Notification>?,
    public val ngpCurrentPlayer: NgpCurrentPlayer?,
  ) {
    override fun toString(): String =
        "OnNGPSocial_AcknowledgeNotificationSuccess(notifications=$notifications, ngpCurrentPlayer=$ngpCurrentPlayer)"
    override fun hashCode(): Int {
      var result = notifications?.hashCode() ?: 0
      result = 31 * result + (ngpCurrentPlayer?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPSocial_AcknowledgeNotificationSuccess) return false
      if (notifications != other.notifications) return false
      if (ngpCurrentPlayer != other.ngpCurrentPlayer) return false
      return true
    }
  }

  /**
   * readAt is typed Any?, so its equality and hash come from whatever object the response adapter
   * stored there.
   */
  public class Notification(
    public val readAt: Any?,
  ) {
    override fun toString(): String = "Notification(readAt=$readAt)"
    override fun hashCode(): Int = readAt?.hashCode() ?: 0
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Notification) return false
      if (readAt != other.readAt) return false
      return true
    }
  }

  /**
   * DOCUMENT selects only the player's id, so that is all the reply carries about the current
   * player.
   */
  public class NgpCurrentPlayer(
    public val id: String,
  ) {
    override fun toString(): String = "NgpCurrentPlayer(id=$id)"
    override fun hashCode(): Int = id.hashCode()
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpCurrentPlayer) return false
      if (id != other.id) return false
      return true
    }
  }

  /**
   * Error branch carrying only an optional developerMessage. It is kept as a separate type from
   * OnNGPSocial_ErrorOutcome, so equals never treats the two outcomes as equal.
   */
  public class OnNGPSocial_AcknowledgeNotificationError(
    public val developerMessage: String?,
  ) {
    override fun toString(): String =
        "OnNGPSocial_AcknowledgeNotificationError(developerMessage=$developerMessage)"
    override fun hashCode(): Int = developerMessage?.hashCode() ?: 0
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPSocial_AcknowledgeNotificationError) return false
      if (developerMessage != other.developerMessage) return false
      return true
    }
  }

  /**
   * Generic error branch; like the acknowledge error, it holds nothing but an optional
   * developerMessage.
   */
  public class OnNGPSocial_ErrorOutcome(
    public val developerMessage: String?,
  ) {
    override fun toString(): String = "OnNGPSocial_ErrorOutcome(developerMessage=$developerMessage)"
    override fun hashCode(): Int = developerMessage?.hashCode() ?: 0
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPSocial_ErrorOutcome) return false
      if (developerMessage != other.developerMessage) return false
      return true
    }
  }

  public companion object {
    /**
     * Full operation text sent to the server. Its selections must stay in step with the classes
     * above, because the response adapter maps exactly these fields into them. The dollar signs
     * are escaped to stop Kotlin string interpolation.
     */
    public val DOCUMENT: String
      get() =
        "mutation acknowledgeFriend(\$input: [NGPSocial_AcknowledgeNotificationInput!]!) { ngpSocial_acknowledgeFriend(input: \$input) { __typename ... on NGPSocial_AcknowledgeNotificationSuccess { notifications { readAt } ngpCurrentPlayer { id } } ... on NGPSocial_AcknowledgeNotificationError { developerMessage } ... on NGPSocial_ErrorOutcome { developerMessage } } }"
  }
}
