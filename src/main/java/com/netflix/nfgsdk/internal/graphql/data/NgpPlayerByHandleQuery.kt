/*
 * Defines the Apollo query that looks up one player from a handle input, and the immutable classes
 * its response is parsed into. A caller builds the query with a handle. Apollo then writes that
 * handle through serializeVariables, sends the text from document(), and parses the response's
 * data object with the adapter from adapter() into Data. Data holds an optional ngpPlayer whose
 * three nullable branch fields mirror the three inline fragments in the query text, and __typename
 * tells which server type came back. Each result class defines value equality, hashing and
 * toString by hand over all of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageSetEnd as NGPPlayerInput
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

/**
 * The handle is the only constructor value and cannot be null, which matches the required
 * NGPPlayerInput! variable declared in OPERATION_DOCUMENT.
 */
class NgpPlayerByHandleQuery(
  public val handle: NGPPlayerInput
) : Query<NgpPlayerByHandleQuery.Data> {
  /**
   * Supplies the parser Apollo runs on the response's data object; obj() wraps the adapter as an
   * object adapter, and its result type must stay Data to satisfy Query<Data>.
   */
  public override fun adapter(): Adapter<Data> =
      com.netflix.nfgsdk.internal.graphql.data.adapter.CpuMetricsAdapters.PlayerHolderAdapter.obj()

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes this whole query to HandleOperationVariablesAdapter so it can write the handle, along
    // with any custom scalar adapters. The written variable name has to match $handle in
    // OPERATION_DOCUMENT, or the required variable is missing from the request.
    com.netflix.nfgsdk.internal.graphql.data.adapter.HandleOperationVariablesAdapter.write(writer, this, customScalarAdapters)
  }

  public override fun name(): String = "NgpPlayerByHandle"

  /**
   * This fixed identifier names this exact operation text for Apollo, alongside name(). It has to
   * keep matching OPERATION_DOCUMENT whenever that text changes.
   */
  public override fun id(): String = "4ea6d487-d06d-4ddf-872b-620f738595e7"

  /**
   * Builds the compiled root field, named data and typed with the query root type from QueryType.
   * The selections passed to the builder decide which fields cache-aware Apollo code treats as
   * part of this operation.
   */
  public override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = QueryType.Companion.compiledType()
    ).selections(com.netflix.nfgsdk.internal.graphql.data.d.readFieldAsS.getMetric()).build()
  }

  /**
   * Two queries are equal exactly when their handles are equal, since the handle is the only state
   * that tells one request from another.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpPlayerByHandleQuery) return false
    if (handle != other.handle) return false
    return true
  }

  /**
   * Hashes only the handle, which keeps hashCode consistent with equals.
   */
  public override fun hashCode(): Int = handle.hashCode()

  public override fun toString(): String = "NgpPlayerByHandleQuery(handle=$handle)"

  /**
   * Top of the parsed result. ngpPlayer is null when the response's ngpPlayer field is null, and
   * hashCode then returns 0.
   */
  public class Data(
    public val ngpPlayer: NgpPlayer?
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpPlayer != other.ngpPlayer) return false
      return true
    }

    public override fun hashCode(): Int = ngpPlayer?.hashCode() ?: 0

    public override fun toString(): String = "Data(ngpPlayer=$ngpPlayer)"
  }

  /**
   * The query text selects one inline fragment each for NGPPlayer, NGPPlayerNotFoundError and
   * NGPPlayerLookupError, so these three nullable fields mirror those branches; __typename carries
   * the concrete type the server reported.
   */
  public class NgpPlayer(
    public val __typename: String,
    public val onNGPPlayer: OnNGPPlayer?,
    public val onNGPPlayerNotFoundError: OnNGPPlayerNotFoundError?,
    public val onNGPPlayerLookupError: OnNGPPlayerLookupError?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpPlayer) return false
      if (__typename != other.__typename) return false
      if (onNGPPlayer != other.onNGPPlayer) return false
      if (onNGPPlayerNotFoundError != other.onNGPPlayerNotFoundError) return false
      if (onNGPPlayerLookupError != other.onNGPPlayerLookupError) return false
      return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and each null branch adds 0. For
     * example, with only onNGPPlayer set the result is 961 * (31 * h(__typename) +
     * h(onNGPPlayer)), wrapping on Int overflow. Reordering the fields therefore changes every
     * hash.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPPlayer?.hashCode() ?: 0)
      result = 31 * result + (onNGPPlayerNotFoundError?.hashCode() ?: 0)
      result = 31 * result + (onNGPPlayerLookupError?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "NgpPlayer(__typename=$__typename, onNGPPlayer=$onNGPPlayer, onNGPPlayerNotFoundError=$onNGPPlayerNotFoundError, onNGPPlayerLookupError=$onNGPPlayerLookupError)"
  }

  /**
   * Carries the five fragment objects spread in the query's ... on NGPPlayer branch. All five are
   * non-nullable, so a value of this class always holds every fragment.
   */
  public class OnNGPPlayer(
    public val __typename: String,
    public val playerFields: PlayerFields,
    public val presenceFields: PresenceFields,
    public val friendshipFields: com.netflix.nfgsdk.internal.graphql.data.fragment.FriendshipFields,
    public val socialEvidenceFields: SocialEvidenceFields,
    public val blockFields: com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFields
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPPlayer) return false
      if (__typename != other.__typename) return false
      if (playerFields != other.playerFields) return false
      if (presenceFields != other.presenceFields) return false
      if (friendshipFields != other.friendshipFields) return false
      if (socialEvidenceFields != other.socialEvidenceFields) return false
      if (blockFields != other.blockFields) return false
      return true
    }

    /**
     * None of the fields can be null here, so the hash has no null fallbacks, unlike the branch
     * holders.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + playerFields.hashCode()
      result = 31 * result + presenceFields.hashCode()
      result = 31 * result + friendshipFields.hashCode()
      result = 31 * result + socialEvidenceFields.hashCode()
      result = 31 * result + blockFields.hashCode()
      return result
    }

    public override fun toString(): String = "OnNGPPlayer(__typename=$__typename, playerFields=$playerFields, presenceFields=$presenceFields, friendshipFields=$friendshipFields, socialEvidenceFields=$socialEvidenceFields, blockFields=$blockFields)"
  }

  /**
   * Matches the NGPPlayerNotFoundError branch. playerId is required, while localizedDescription is
   * null whenever the response omits it.
   */
  public class OnNGPPlayerNotFoundError(
    public val __typename: String,
    public val playerId: String,
    public val localizedDescription: LocalizedDescription?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPPlayerNotFoundError) return false
      if (__typename != other.__typename) return false
      if (playerId != other.playerId) return false
      if (localizedDescription != other.localizedDescription) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + playerId.hashCode()
      result = 31 * result + (localizedDescription?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "OnNGPPlayerNotFoundError(__typename=$__typename, playerId=$playerId, localizedDescription=$localizedDescription)"
  }

  public class LocalizedDescription(
    public val value: String?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LocalizedDescription) return false
      if (value != other.value) return false
      return true
    }

    /**
     * On a nullable String, hashCode resolves to Kotlin's Any?.hashCode extension, which returns 0
     * for null, so a missing value hashes without throwing.
     */
    public override fun hashCode(): Int = value.hashCode()

    public override fun toString(): String = "LocalizedDescription(value=$value)"
  }

  /**
   * Has the same shape as OnNGPPlayerNotFoundError but stands for the separate
   * NGPPlayerLookupError branch. Its description uses the distinct Description class.
   */
  public class OnNGPPlayerLookupError(
    public val __typename: String,
    public val playerId: String,
    public val localizedDescription: Description?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPPlayerLookupError) return false
      if (__typename != other.__typename) return false
      if (playerId != other.playerId) return false
      if (localizedDescription != other.localizedDescription) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + playerId.hashCode()
      result = 31 * result + (localizedDescription?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "OnNGPPlayerLookupError(__typename=$__typename, playerId=$playerId, localizedDescription=$localizedDescription)"
  }

  public class Description(
    public val value: String?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Description) return false
      if (value != other.value) return false
      return true
    }

    public override fun hashCode(): Int = value.hashCode()

    public override fun toString(): String = "LocalizedDescription1(value=$value)"
  }

  /**
   * ${'$'} puts a literal dollar sign into the string, so $handle reaches the server as a GraphQL
   * variable instead of being expanded by a Kotlin template. The fragment definitions after the
   * operation must stay in this text, because the NGPPlayer branch spreads them by name.
   */
  public companion object {
    // GraphQL text sent to the server for this operation
    public val OPERATION_DOCUMENT: String
      get() = "query NgpPlayerByHandle(${'$'}handle: NGPPlayerInput!) { ngpPlayer(input: ${'$'}handle) { __typename ... on NGPPlayer { __typename ...playerFields ...presenceFields ...friendshipFields ...socialEvidenceFields ...blockFields } ... on NGPPlayerNotFoundError { __typename playerId localizedDescription { value } } ... on NGPPlayerLookupError { __typename playerId localizedDescription { value } } } }  fragment playerFields on NGPPlayer { id publicIdentity { handle { fullHandle } } profileIcon(input: { size: SQUARE_320 } ) { __typename ... on NGPPlayer_ProfileIcon { url } ... on NGPPlayer_ProfileIconUnavailableError { message } } }  fragment presenceFields on NGPPlayer { presence { status app { game { gameId title } } activeAt } }  fragment friendshipFields on NGPPlayer { friendship { status } }  fragment socialEvidenceFields on NGPPlayer { socialEvidence { type } }  fragment blockFields on NGPPlayer { block { status createdAt } }"
  }
}
