/*
 * Defines a GraphQL query that takes a link url and asks the server for that link's context. The
 * result is one of three cases: a success carrying the link's player and payload, a not-found
 * error, or a general link error, each error with an optional developer message. The Apollo
 * runtime uses id, name and document to build the request, serializeVariables to write the url
 * variable, and adapter plus rootField to read the response into the nested Data classes.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.GetLinkContextQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.c.DeviceBatteryMetricsCollector1
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields
import com.netflix.nfgsdk.internal.graphql.data.selections.LinkContextSelections

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
        "PropertyName", "RedundantVisibilityModifier", "RedundantUnitReturnType",
        "RemoveRedundantQualifierName", "UNUSED_EXPRESSION", "UNUSED_VARIABLE", "WRONG_NULLABILITY_FOR_JAVA_OVERRIDE", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class NgpLinkSharingGetLinkContextQuery(
  val url: String
) : Query<NgpLinkSharingGetLinkContextQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = query

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withKeys: Boolean) {
    // Writing the variables is handed to DeviceBatteryMetricsCollector1.GetUrl with this query
    // instance, so the url property is what gets serialized.
    DeviceBatteryMetricsCollector1.GetUrl(writer, this, customScalarAdapters)
  }

  override fun adapter(): Adapter<Data> = GetLinkContextQuery_ResponseAdapter.GetLinkContextAdapter.obj()

  /**
   * The root field is named "data" on the query root type, and its selections from
   * LinkContextSelections.linkContext describe the response shape the runtime expects.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments.type
      ).selections(LinkContextSelections.linkContext).build()

  override fun toString(): String = "NgpLinkSharingGetLinkContextQuery(url=$url)"

  /**
   * Only url takes part in hashing and equality, so two queries built with the same url are equal
   * and hash alike.
   */
  override fun hashCode(): Int = url.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpLinkSharingGetLinkContextQuery) return false
    if (url != other.url) return false
    return true
  }

  data class Data(
    val ngpLinks_getLinkContext: LinkContextResult?
  ) : Query.Data {
    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * __typename carries the concrete result type, and success, linkNotFound and linkError
   * correspond to the three inline fragments in the query document.
   */
  data class LinkContextResult(
    val __typename: String,
    val success: OnGetLinkContextSuccess?,
    val linkNotFound: OnLinkNotFoundError?,
    val linkError: OnLinkError?
  ) {
    companion object {
      const val VERSION: Int = 8
    }
  }

  data class OnGetLinkContextSuccess(
    val link: Link
  ) {
    companion object {
      const val VERSION: Int = 8
    }
  }

  data class OnLinkNotFoundError(
    val developerMessage: String?
  )

  data class OnLinkError(
    val developerMessage: String?
  )

  data class Link(
    val player: Player?,
    val payload: String?
  ) {
    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * defaultPlayer holds the playerFields fragment data, which selects the id, the public handle
   * and the profile icon or its error message.
   */
  data class Player(
    val __typename: String,
    val defaultPlayer: PlayerFields
  ) {
    companion object {
      const val VERSION: Int = 8
    }
  }

  companion object {
    const val OPERATION_ID: String = "bf99f578-4c00-486b-8a8a-099f6aa811c3"

    const val OPERATION_NAME: String = "NgpLinkSharingGetLinkContext"

    /**
     * The minified GraphQL document sent to the server for this operation.
     */
    val query: String
      get() = "query NgpLinkSharingGetLinkContext(\$url: String!) { ngpLinks_getLinkContext(url: \$url) { __typename ... on NGPLinks_GetLinkContextSuccess { link { player { __typename ...playerFields } payload } } ... on NGPLinks_LinkNotFoundError { developerMessage } ... on NGPLinks_LinkError { developerMessage } } }  fragment playerFields on NGPPlayer { id publicIdentity { handle { fullHandle } } profileIcon(input: { size: SQUARE_320 } ) { __typename ... on NGPPlayer_ProfileIcon { url } ... on NGPPlayer_ProfileIconUnavailableError { message } } }"
  }
}
