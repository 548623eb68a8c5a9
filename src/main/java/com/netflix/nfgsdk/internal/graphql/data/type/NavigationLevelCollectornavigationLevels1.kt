/*
 * Holds an optional section base input and an optional infinite-scroll flag. Equality checks both
 * fields, and the hash combines them in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionBaseInput as GalleryBase

class NavigationLevelCollectornavigationLevels1(
    val base: Optional<GalleryBase?> = Optional.Absent,
    val canHandleInfiniteScroll: Optional<Boolean?> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavigationLevelCollectornavigationLevels1) {
            return false
        }
        if (base != other.base) {
            return false
        }
        // Present(false) and Absent differ here, so leaving the flag out is not the same as
        // sending false.
        if (canHandleInfiniteScroll != other.canHandleInfiniteScroll) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // With a base hash of 2 and a flag hash of 5, this gives 2*31+5 = 67.
        return (base.hashCode() * 31 + canHandleInfiniteScroll.hashCode())
    }

    override fun toString(): String {
        return "PinotCapabilitiesGallerySectionInput(base=$base, canHandleInfiniteScroll=$canHandleInfiniteScroll)"
    }
}
