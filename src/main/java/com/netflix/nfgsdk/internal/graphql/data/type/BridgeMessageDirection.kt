/*
 * Input object whose toString prints PinotCapabilitiesCarouselSectionInput, holding an optional
 * base section input and an optional infinite-scroll flag; both default to Absent, so any field
 * left unset is not sent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionBaseInput as getAchievementApi

data class BridgeMessageDirection(
  val base: Optional<getAchievementApi> = Optional.Absent,
  val canHandleInfiniteScroll: Optional<Boolean> = Optional.Absent
  ) {
  override fun toString(): String = "PinotCapabilitiesCarouselSectionInput(base=$base, canHandleInfiniteScroll=$canHandleInfiniteScroll)"
}
