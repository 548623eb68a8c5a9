/*
 * Describes, as Apollo compiled selections, the fields read for a game billboard: a non-null game
 * id, a promo video with its id, and two artwork images requested with different image parameter
 * variables. The private lists are nested into the public selections, so they must stay declared
 * above it, because object properties initialize top to bottom. Each CompiledVariable here is
 * resolved from the variables of whatever operation includes this selection set.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GameTypeDefinitions as BillboardGame
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Platform
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceInfoResult
import com.netflix.nfgsdk.internal.graphql.data.type.VideoType as Video
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as VideoIdScalar

public object BillboardFields {
  /**
   * __typename is requested and non-null beside videoId, so every video object in a response must
   * carry its runtime type name as well as its id.
   */
  private val videoIdFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "videoId",
          type = VideoIdScalar.type.notNull()
      ).build()
  )
  /**
   * The video itself may be null, since Video.type is not wrapped in notNull; only its inner
   * fields are required.
   */
  private val videoFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "video",
          type = Video.type
      ).selections(videoIdFields).build()
  )
  /**
   * Both url and key are nullable, so an artwork object may come back without either value.
   */
  private val heroArtworkFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "key",
          type = GraphQLString.type
      ).build()
  )
  /**
   * Holds the same two fields as heroArtworkFields, but as a separate list owned by the landscape
   * artwork field.
   */
  private val landscapeArtworkFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "key",
          type = GraphQLString.type
      ).build()
  )
  /**
   * promoVideo passes a fixed literal map with uiContext GAME_BILLBOARD, not a variable, so every
   * operation using these selections asks for that context. The two artwork fields share one name
   * but take different argument values, so GraphQL requires the aliases heroImageAsset and
   * landscapeHeroImageAsset to give them separate response keys; dropping either alias would make
   * the two fields conflict.
   */
  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "gameId",
          type = VideoIdScalar.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "promoVideo",
          type = PresenceInfoResult.Schema.promoVideoType()
      ).arguments(listOf(CompiledArgument.Builder(
          BillboardGame.Companion.promoVideoArgument()
      ).value(mapOf<String, Any?>("uiContext" to "GAME_BILLBOARD")).build())).selections(videoFields).build(),
      CompiledField.Builder(
          name = "artwork",
          type = Platform.type
      ).alias("heroImageAsset").arguments(listOf(CompiledArgument.Builder(
          BillboardGame.Companion.artworkArgument()
      ).value(CompiledVariable("imageParamsForGamesBillboardBackground")).build())).selections(heroArtworkFields).build(),
      CompiledField.Builder(
          name = "artwork",
          type = Platform.type
      ).alias("landscapeHeroImageAsset").arguments(listOf(CompiledArgument.Builder(
          BillboardGame.Companion.artworkArgument()
      ).value(CompiledVariable("imageParamsForLandscapeGamesBillboardBackground")).build())).selections(landscapeArtworkFields).build()
  )
}
