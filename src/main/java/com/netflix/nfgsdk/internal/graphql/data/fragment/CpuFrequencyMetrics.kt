/*
 * Holds the content advisory for a game as plain value objects: an outer wrapper around an
 * optional CompositeMetrics, which carries rating, board and maturity fields plus a list of Reason
 * entries. Every class here compares and hashes by its fields in declaration order, so two
 * instances built from the same response data are equal and land in the same hash bucket. All
 * nested fields are nullable, so any of them can be absent without breaking equality or hashing.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A content advisory for a game
 */
class CpuFrequencyMetrics(
  val metrics: CompositeMetrics?
) : Fragment.Data {
  /**
   * Prints under the label GameContentAdvisory with the field shown as contentAdvisory, so logs
   * show these names rather than the Kotlin ones.
   */
  override fun toString(): String = "GameContentAdvisory(contentAdvisory=$metrics)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CpuFrequencyMetrics) return false
    if (metrics != other.metrics) return false
    return true
  }

  /**
   * A null metrics hashes to 0 through Kotlin's nullable hashCode, which matches equals, where two
   * wrappers with null metrics are equal.
   */
  override fun hashCode(): Int {
    return metrics.hashCode()
  }

  /**
   * A game's content advisory
   */
  data class CompositeMetrics(
    val certificationValue: String?,
    val certificationRatingId: Int?,
    val boardId: Int?,
    val boardName: String?,
    val i18nRating: String?,
    val maturityLevel: Int?,
    val reasons: List<Reason?>?,
    val maturityDescription: String?,
    val shortDescription: String?
  ) {
    override fun toString(): String =
        "ContentAdvisory(certificationValue=$certificationValue, certificationRatingId=$certificationRatingId, boardId=$boardId, boardName=$boardName, i18nRating=$i18nRating, maturityLevel=$maturityLevel, reasons=$reasons, maturityDescription=$maturityDescription, shortDescription=$shortDescription)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CompositeMetrics) return false
      if (certificationValue != other.certificationValue) return false
      if (certificationRatingId != other.certificationRatingId) return false
      if (boardId != other.boardId) return false
      if (boardName != other.boardName) return false
      if (i18nRating != other.i18nRating) return false
      if (maturityLevel != other.maturityLevel) return false
      if (reasons != other.reasons) return false
      if (maturityDescription != other.maturityDescription) return false
      if (shortDescription != other.shortDescription) return false
      return true
    }

    /**
     * Folds the nine fields in declaration order with multiplier 31, and each null field adds 0;
     * reordering the steps changes the hash values but still keeps equal objects on equal hashes.
     */
    override fun hashCode(): Int {
      var result = certificationValue.hashCode()
      result = 31 * result + certificationRatingId.hashCode()
      result = 31 * result + boardId.hashCode()
      result = 31 * result + boardName.hashCode()
      result = 31 * result + i18nRating.hashCode()
      result = 31 * result + maturityLevel.hashCode()
      result = 31 * result + reasons.hashCode()
      result = 31 * result + maturityDescription.hashCode()
      result = 31 * result + shortDescription.hashCode()
      return result
    }

    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * A reason given for a content advisory
   */
  data class Reason(
    val iconId: Int?,
    val text: String?
  ) {
    override fun toString(): String =
        "Reason(iconId=$iconId, text=$text)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Reason) return false
      if (iconId != other.iconId) return false
      if (text != other.text) return false
      return true
    }

    /**
     * Example: iconId 1 and text null give 31 * 1 + 0 = 31, while both fields null give 0.
     */
    override fun hashCode(): Int {
      var result = iconId.hashCode()
      result = 31 * result + text.hashCode()
      return result
    }
  }
}
