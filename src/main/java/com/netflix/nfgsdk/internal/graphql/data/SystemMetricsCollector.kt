/*
 * Defines an Apollo GraphQL query with no variables that fetches artwork URLs for one fixed video
 * id. The artwork is cropped, light-toned and 96 pixels high. The videos field is aliased to
 * globalAssets, and GlobalAssetsAdapter parses the response into Data.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SystemMetricsAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.GlobalAssetsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as NGP_Query

class SystemMetricsCollector : Query<SystemMetricsCollector.Data> {
  public override fun document(): String = queryText()

  public override fun name(): String = "LocalizedNetflixGamesLogo"

  public override fun adapter(): Adapter<Data> = SystemMetricsAdapters.GlobalAssetsAdapter.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = NGP_Query.type
  ).selections(GlobalAssetsSelections.videosSelections).build()

  /**
   * Fixed operation id that Apollo can send instead of the query text.
   */
  public override fun id(): String = "6f56f87c-a7a0-46b7-9909-f7c50c6616cb"

  /**
   * All instances are equal because there are no variables, so the hash uses only the class.
   */
  public override fun hashCode(): Int = this::class.hashCode()

  public override fun equals(other: Any?): Boolean = other != null &&
      other::class == this::class

  /**
   * Empty because the query has no variables.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
  }

  public companion object {
    /**
     * The alias makes the response key globalAssets, which matches the field name in Data.
     */
    public fun queryText(): String =
        "query LocalizedNetflixGamesLogo { globalAssets: videos(videoIds: [80148069]) { artwork(params: { artworkType: NETFLIX_ORIGINAL_CROPPED features: { forceGenreBranding: NETFLIX_GAMES tone: LIGHT }  dimension: { height: 96 }  } ) { url } } }"
  }

  /**
   * Both the list and its entries may be null, as may artwork and url, so each level needs a null
   * check.
   */
  public data class Data(
    public val globalAssets: List<GlobalAsset?>?,
  ) : Query.Data

  public data class GlobalAsset(
    public val artwork: Artwork?,
  )

  public data class Artwork(
    public val url: String?,
  )
}
