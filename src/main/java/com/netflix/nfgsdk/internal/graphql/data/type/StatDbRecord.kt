/*
 * Groups eight optional section inputs, each Absent by default, so a caller sets only the section
 * kinds it supplies. equals compares the fields one by one and stops at the first difference.
 * hashCode folds the same eight fields in the same order, so equal records share a hash. toString
 * lists all eight under a label that differs from the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CapabilitiesListSectionInput as size
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSingleItemSectionInput as getNotificationsApi
import com.netflix.nfgsdk.internal.graphql.data.type.AB71816_PinotCapabilitiesContainerSectionInput as equals

/**
 * The field types size, getNotificationsApi and equals are import aliases for other input classes.
 * They are not Kotlin's size or equals, so renaming an alias means updating both the import and
 * the field type.
 */
public class StatDbRecord(
  public val pinotCarousel: Optional<BridgeMessageDirection> = Optional.Absent,
  public val pinotGallery: Optional<NavigationLevelCollectornavigationLevels1> = Optional.Absent,
  public val pinotList: Optional<size> = Optional.Absent,
  public val pinotSingleItem: Optional<getNotificationsApi> = Optional.Absent,
  public val pinotZeroItems: Optional<ErrorCodesCommon> = Optional.Absent,
  public val pinotNestedCarousel: Optional<ServerElementEntityData> = Optional.Absent,
  public val ab71816_pinotContainer: Optional<equals> = Optional.Absent,
  public val ab74220_pinotHawkinsFlexLayout: Optional<Utilities> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Any other type, including null, returns false here before any field is read.
    if (other !is StatDbRecord) return false

    if (pinotCarousel != other.pinotCarousel) return false
    if (pinotGallery != other.pinotGallery) return false
    if (pinotList != other.pinotList) return false
    if (pinotSingleItem != other.pinotSingleItem) return false
    if (pinotZeroItems != other.pinotZeroItems) return false
    if (pinotNestedCarousel != other.pinotNestedCarousel) return false
    if (ab71816_pinotContainer != other.ab71816_pinotContainer) return false
    if (ab74220_pinotHawkinsFlexLayout != other.ab74220_pinotHawkinsFlexLayout) return false

    return true
  }

  /**
   * The first field's hash ends up scaled by 31^7 and each later field by a smaller power, down to
   * the last one added as is. Int overflow wraps silently, which is harmless for hashing. Any
   * field added to equals must also be added here.
   */
  override fun hashCode(): Int {
    var result = pinotCarousel.hashCode()
    result = 31 * result + pinotGallery.hashCode()
    result = 31 * result + pinotList.hashCode()
    result = 31 * result + pinotSingleItem.hashCode()
    result = 31 * result + pinotZeroItems.hashCode()
    result = 31 * result + pinotNestedCarousel.hashCode()
    result = 31 * result + ab71816_pinotContainer.hashCode()
    result = 31 * result + ab74220_pinotHawkinsFlexLayout.hashCode()
    return result
  }

  override fun toString(): String =
      "PinotCapabilitiesBySectionInput(" +
          "pinotCarousel=$pinotCarousel, " +
          "pinotGallery=$pinotGallery, " +
          "pinotList=$pinotList, " +
          "pinotSingleItem=$pinotSingleItem, " +
          "pinotZeroItems=$pinotZeroItems, " +
          "pinotNestedCarousel=$pinotNestedCarousel, " +
          "ab71816_pinotContainer=$ab71816_pinotContainer, " +
          "ab74220_pinotHawkinsFlexLayout=$ab74220_pinotHawkinsFlexLayout" +
          ")"
}
