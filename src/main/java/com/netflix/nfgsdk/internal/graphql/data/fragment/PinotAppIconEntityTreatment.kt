/*
 * Holds the data of one Apollo fragment as immutable data classes nested under
 * PinotAppIconEntityTreatment. The top class has three nullable parts, and each nested class
 * models one level of the selection below it. Non-null fields such as __typename must be present,
 * while nullable ones may be absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.DetailsPageType as shouldSample

public data class PinotAppIconEntityTreatment(
  public val unifiedEntity: UnifiedEntity?,
  public val onPress: OnPress?,
  public val contextualArtwork: ContextualArtwork?,
) : Fragment.Data {
  /**
   * Only __typename is required here; onGame and subGameInfo may each be null.
   */
  public data class UnifiedEntity(
    public val __typename: String,
    public val onGame: OnGame?,
    public val subGameInfo: SubGameInfo?,
  ) {
    public companion object {
      public const val FIELD_COUNT: Int = 8
    }
  }

  /**
   * gameId, detailsPageType and unifiedEntityId are never null; title, tags, each tag and each Tag
   * field may be.
   */
  public data class OnGame(
    public val gameId: Int,
    public val detailsPageType: shouldSample,
    public val unifiedEntityId: String,
    public val title: String?,
    public val tags: List<Tag?>?,
  ) {
    public companion object {
      public const val FIELD_COUNT: Int = 8
    }
  }

  public data class Tag(
    public val id: Int?,
    public val displayName: String?,
    public val isDisplayable: Boolean?,
  )

  /**
   * When an OnPress exists, both __typename and anyAction are non-null.
   */
  public data class OnPress(
    public val __typename: String,
    public val anyAction: AnyAction,
  )

  public data class ContextualArtwork(
    public val icon: Icon?,
  )

  /**
   * Both contextualArtwork and its icon may be null, but an Icon that exists always has a
   * basicImage.
   */
  public data class Icon(
    public val __typename: String,
    public val basicImage: BasicImage,
  )
}
