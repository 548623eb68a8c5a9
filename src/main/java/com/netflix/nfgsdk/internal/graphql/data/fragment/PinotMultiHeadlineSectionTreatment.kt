/*
 * Carries one section's id, optional headline texts, optional per-orientation gradient flags and
 * an optional banner, whose artwork holds an optional url. Each nested class compares and hashes
 * every field it declares. The outer class folds the nested hashes in with the usual 31
 * multiplier, so equality runs down the whole tree. Two sections are therefore equal only when
 * ids, texts, metadata lists in order and banner urls all match.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.accessonPlayerTransferjd as Orientation

class PinotMultiHeadlineSectionTreatment(
  val id: String,
  val headline: String?,
  val subHeadline: String?,
  val orientationMetadata: List<OrientationMetadatum>?,
  val banner: Banner?
) : Fragment.Data {
  class OrientationMetadatum(
    val orientation: Orientation,
    val showGradient: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OrientationMetadatum) return false
      if (orientation != other.orientation) return false
      if (showGradient != other.showGradient) return false
      return true
    }

    override fun hashCode(): Int {
      var result = orientation.hashCode()
      result = 31 * result + showGradient.hashCode()
      return result
    }

    override fun toString(): String = "OrientationMetadatum(orientation=$orientation, showGradient=$showGradient)"
  }

  class Banner(
    val artwork: Artwork?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Banner) return false
      if (artwork != other.artwork) return false
      return true
    }

    /**
     * artwork is nullable, and the nullable hashCode extension yields 0 for null. A Banner without
     * artwork therefore hashes to 0, the same as a Banner holding an Artwork whose url is null.
     */
    override fun hashCode(): Int = artwork.hashCode()

    override fun toString(): String = "Banner(artwork=$artwork)"
  }

  class Artwork(
    val url: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Artwork) return false
      if (url != other.url) return false
      return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "Artwork(url=$url)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotMultiHeadlineSectionTreatment) return false
    if (id != other.id) return false
    if (headline != other.headline) return false
    if (subHeadline != other.subHeadline) return false
    if (orientationMetadata != other.orientationMetadata) return false
    if (banner != other.banner) return false
    return true
  }

  /**
   * Each null optional field adds 0 at its step. For example, with only id set the result is the
   * id hash times 31 to the fourth power, because each of the four later steps multiplies by 31
   * and adds 0.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (headline?.hashCode() ?: 0)
    result = 31 * result + (subHeadline?.hashCode() ?: 0)
    result = 31 * result + (orientationMetadata?.hashCode() ?: 0)
    result = 31 * result + (banner?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "PinotMultiHeadlineSectionTreatment(id=$id, headline=$headline, subHeadline=$subHeadline, orientationMetadata=$orientationMetadata, banner=$banner)"
}
