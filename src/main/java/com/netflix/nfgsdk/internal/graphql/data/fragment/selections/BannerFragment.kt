/*
 * Builds, once when the object is first used, the Apollo compiled selection tree for a banner
 * item. The tree holds id, headline, subHeadline, a list of orientation entries and a nested
 * banner whose artwork is requested with fixed arguments. Each private list is a leaf or branch of
 * that tree and is assigned in init before any list that nests it. selections() hands back the
 * root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Platform as Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.Banner
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType as GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.accessonPlayerTransferjd as Orientation
import com.netflix.nfgsdk.internal.graphql.data.type.PinotOrientationMetadata as OrientationMetadata

/** Compiled selections for a banner item with its orientation metadata and artwork. */
object BannerFragment {
  /**
   * Fields of one orientation entry; both are non-null, so each entry in the response must carry
   * an orientation and a showGradient flag.
   */
  private val orientationFields: List<CompiledSelection>

  private val urlFields: List<CompiledSelection>

  private val artworkFields: List<CompiledSelection>

  private val itemFields: List<CompiledSelection>

  init {
    orientationFields = listOf(
      CompiledField.Builder(
        name = "orientation",
        type = Orientation.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "showGradient",
        type = GraphQLBoolean.type.notNull()
      ).build()
    )
    // Assigned before artworkFields because that builder reads this list; the artwork object
    // selects only its nullable url.
    urlFields = listOf(CompiledField.Builder(
        name = "url",
        type = GraphQLString.type
      ).build())
    // The artwork argument is a literal map, not a variable. Every query using this fragment
    // therefore asks for the same artwork type, WEBP format, height 96 with CLOSEST matching, and
    // LIGHT tone, and changing any of these means editing this map.
    artworkFields = listOf(
      CompiledField.Builder(
        name = "artwork",
        type = Artwork.type
      ).arguments(listOf(
          CompiledArgument.Builder(Banner.artworkArgument).value(
            mapOf<String, Any>("artworkType" to "NETFLIX_ORIGINAL_CROPPED",
                "format" to "WEBP",
                "dimension" to mapOf<String, Any>("height" to 96, "matchStrategy" to "CLOSEST",
                    "scaleStrategy" to "DEFAULT"), "features" to mapOf<String, Any>("tone" to "LIGHT",
                "forceGenreBranding" to "N_GAMES"))
          ).build()
      )).selections(BannerFragment.urlFields).build()
    )
    // Root list, built last because it nests orientationFields and artworkFields.
    // orientationMetadata is a nullable list whose elements may not be null, and banner itself may
    // be null.
    itemFields = listOf(
      CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "headline",
        type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
        name = "subHeadline",
        type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
        name = "orientationMetadata",
        type = OrientationMetadata.type.notNull().list()
      ).selections(BannerFragment.orientationFields).build(),
      CompiledField.Builder(
        name = "banner",
        type = Banner.type
      ).selections(BannerFragment.artworkFields).build()
    )
  }

  /**
   * Returns the same list instance on every call, so all callers share one tree built in init.
   */
  @JvmStatic
  public fun selections(): List<CompiledSelection> = BannerFragment.itemFields
}
