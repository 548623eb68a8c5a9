/*
 * Fetches social data for a list of player ids in a single GraphQL request. Each returned
 * NgpPlayer has a __typename that matches one of three inline fragments: the full player record
 * (profile, presence, friendship, social evidence and block status), a not-found error or a lookup
 * error, each carrying the failed playerId. The variables go out through
 * NgpPlayersSocialQuery_VariablesAdapter, and the response is parsed by
 * NgpPlayersSocialQuery_ResponseAdapter.Data. rootField exposes the same selection tree from
 * NgpPlayersSocialQuerySelections, while id, document and name come from the companion constants.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayersSocialQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayersSocialQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendshipFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceFields
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpPlayersSocialQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantVisibilityModifier",
    "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UnusedImport", "UNCHECKED_CAST", "JoinDeclarationAndAssignment",
    "ClassName", "UnnecessaryVariable", "PropertyName")
public data class NgpPlayersSocialQuery(
  public val userIds: List<String>,
) : Query<NgpPlayersSocialQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // withDefaults is not forwarded. The variables adapter decides on its own how userIds is
    // written.
    NgpPlayersSocialQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  public override fun adapter(): Adapter<Data> = NgpPlayersSocialQuery_ResponseAdapter.Data.obj()

  /**
   * The selections must mirror the fields in OPERATION_DOCUMENT, including all three inline
   * fragments, so that the compiled tree matches what the response adapter reads.
   */
  public override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = QueryType.Companion.type
    ).selections(
      selections = NgpPlayersSocialQuerySelections.root
    )
    .build()
  }

  /**
   * Both the list and its elements are nullable. Callers must handle a null list as well as a null
   * entry at any position.
   */
  public data class Data(
    public val ngpPlayers: List<NgpPlayer?>?,
  ) : Query.Data

  /**
   * The three on* fields correspond to the three "... on" branches of the document. The one whose
   * type condition matches __typename holds the data for that entry.
   */
  public data class NgpPlayer(
    public val __typename: String,
    public val onNGPPlayer: OnNGPPlayer?,
    public val onNGPPlayerNotFoundError: OnNGPPlayerNotFoundError?,
    public val onNGPPlayerLookupError: OnNGPPlayerLookupError?,
  )

  /**
   * All five fragment fields are non-null, because the document spreads every fragment
   * unconditionally inside the NGPPlayer branch.
   */
  public data class OnNGPPlayer(
    public val __typename: String,
    public val playerFields: PlayerFields,
    public val presenceFields: PresenceFields,
    public val friendshipFields: FriendshipFields,
    public val socialEvidenceFields: SocialEvidenceFields,
    public val blockFields: BlockFields,
  )

  /**
   * playerId tells which requested id failed. localizedDescription and its value may each be null.
   */
  public data class OnNGPPlayerNotFoundError(
    public val __typename: String,
    public val playerId: String,
    public val localizedDescription: LocalizedDescription?,
  )

  public data class LocalizedDescription(
    public val value: String?,
  )

  /**
   * This has the same shape as OnNGPPlayerNotFoundError, but it comes from the
   * NGPPlayerLookupError branch. Callers tell the two apart by type, not by their fields.
   */
  public data class OnNGPPlayerLookupError(
    public val __typename: String,
    public val playerId: String,
    public val localizedDescription: LocalizedDescription1?,
  )

  /**
   * This is a distinct type from LocalizedDescription even though its shape is the same, so a
   * value of one cannot be passed where the other is expected.
   */
  public data class LocalizedDescription1(
    public val value: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "a04eb32f-9633-4c7d-8d34-00d9aaf95c55"

    /**
     * \$ escapes the dollar sign so $userIds stays a GraphQL variable. profileIcon is requested at
     * SQUARE_320 size and resolves to either an icon url or an unavailable-icon message.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query NgpPlayersSocial(\$userIds: [ID!]!) { ngpPlayers(playerIds: \$userIds) { __typename ... on NGPPlayer { __typename ...playerFields ...presenceFields ...friendshipFields ...socialEvidenceFields ...blockFields } ... on NGPPlayerNotFoundError { __typename playerId localizedDescription { value } } ... on NGPPlayerLookupError { __typename playerId localizedDescription { value } } } }  fragment playerFields on NGPPlayer { id publicIdentity { handle { fullHandle } } profileIcon(input: { size: SQUARE_320 } ) { __typename ... on NGPPlayer_ProfileIcon { url } ... on NGPPlayer_ProfileIconUnavailableError { message } } }  fragment presenceFields on NGPPlayer { presence { status app { game { gameId title } } activeAt } }  fragment friendshipFields on NGPPlayer { friendship { status } }  fragment socialEvidenceFields on NGPPlayer { socialEvidence { type } }  fragment blockFields on NGPPlayer { block { status createdAt } }"

    public const val OPERATION_NAME: String = "NgpPlayersSocial"
  }
}
