/*
 * Describes a GraphQL query for the current platform game's ids and one artwork asset chosen by a
 * caller-supplied ArtworkParams, along with gateway request details. Apollo sends document() or
 * the fixed id(), writes the single variable through serializeVariables, and parses the reply with
 * adapter() into Data and its nested classes. As a data class, two queries with equal params
 * compare equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PlatformMetricsAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.ImageParamsSerializer
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlatformGameSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ArtworkParams
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

/**
 * Query for the current platform game and its animated billboard artwork.
 */
data class CurrentGameBillboardQuery(val imageParamsForAnimatedGameBillboard: ArtworkParams) :
  Query<CurrentGameBillboardQuery.Data> {
  override fun adapter(): Adapter<Data> =
      PlatformMetricsAdapters.PlatformMetricsAdapter.obj()

  override fun document(): String = DOCUMENT

  /**
   * Fixed operation id, which Apollo can send in place of the full text, so it stays paired with
   * DOCUMENT.
   */
  override fun id(): String = "39aa6b91-ff3b-453e-b780-1a8e1343d690"

  override fun name(): String = "currentGameBillboard"

  override fun rootField(): CompiledField = CompiledField.Builder("data", type =
      QueryType.type).selections(CurrentPlatformGameSelections.selections()).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withKeys: Boolean
  ) {
    // Writes imageParamsForAnimatedGameBillboard. withKeys is not passed on, so the output is the
    // same either way.
    ImageParamsSerializer.serialize(writer, this, customScalarAdapters)
  }

  data class Data(
    val ngpCurrentPlatformGame: NgpCurrentPlatformGame?,
    val gatewayRequestDetails: GatewayRequestDetails?
  ) : Query.Data

  data class NgpCurrentPlatformGame(
    val game: Game?
  )

  data class Game(
    val gameId: Int,
    val unifiedEntityId: String,
    val heroImageAsset: HeroImageAsset?
  )

  /**
   * The document aliases artwork(params: ...) as heroImageAsset, so this class follows the alias
   * rather than the schema field name.
   */
  data class HeroImageAsset(
    val url: String?,
    val key: String?
  )

  data class GatewayRequestDetails(
    val `__typename`: String,
    val requestId: String?
  )

  companion object {
    /**
     * A getter, so the string is rebuilt on every access. ${'$'} inserts a literal dollar sign so
     * that the GraphQL variable is not read as a Kotlin template.
     */
    val DOCUMENT: String
      get() =
          "query currentGameBillboard(${'$'}imageParamsForAnimatedGameBillboard: ArtworkParams!) { ngpCurrentPlatformGame { game { gameId unifiedEntityId heroImageAsset: artwork(params: ${'$'}imageParamsForAnimatedGameBillboard) { url key } } } gatewayRequestDetails { __typename requestId } }"
  }
}
