/*
 * Summarises one game as a value object: its identifiers, an optional title, optional tags, a
 * required content advisory wrapper and required sub-game info. Equality and hashing cover all
 * seven fields in declaration order. The nested Tag does the same for its single display name, so
 * the whole summary compares by value down to each tag.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A game summary
 */
data class CpuFrequencyMetricsCollector(
  val typename: String,
  val gameId: Int,
  val unifiedEntityId: String,
  val title: String?,
  val tags: List<Tag?>?,
  val gameContentAdvisory: CpuFrequencyMetrics,
  val subGameInfo: SubGameInfo
) : Fragment.Data {
  override fun toString(): String =
      "GameSummary(__typename=$typename, gameId=$gameId, unifiedEntityId=$unifiedEntityId, title=$title, tags=$tags, gameContentAdvisory=$gameContentAdvisory, subGameInfo=$subGameInfo)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CpuFrequencyMetricsCollector) return false
    if (typename != other.typename) return false
    if (gameId != other.gameId) return false
    if (unifiedEntityId != other.unifiedEntityId) return false
    if (title != other.title) return false
    if (tags != other.tags) return false
    if (gameContentAdvisory != other.gameContentAdvisory) return false
    if (subGameInfo != other.subGameInfo) return false
    return true
  }

  /**
   * Nullable title and tags add 0 to the 31-based fold when absent; gameId is an Int, so its hash
   * is the number itself.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + gameId.hashCode()
    result = 31 * result + unifiedEntityId.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + tags.hashCode()
    result = 31 * result + gameContentAdvisory.hashCode()
    result = 31 * result + subGameInfo.hashCode()
    return result
  }

  /**
   * A tag with a display name
   */
  data class Tag(
    val displayName: String?
  ) {
    override fun toString(): String = "Tag(displayName=$displayName)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Tag) return false
      if (displayName != other.displayName) return false
      return true
    }

    /**
     * A null display name hashes to 0, so every tag without a name is equal to every other one and
     * shares that hash.
     */
    override fun hashCode(): Int {
      return displayName.hashCode()
    }
  }
}
