/*
 * Models a GraphQL input with one optional field, base; its Optional.Absent default leaves the
 * field out of the request instead of sending null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionBaseInput as getAchievementApi

public data class CapabilitiesListSectionInput(
  public val base: Optional<getAchievementApi> = Optional.Absent
) {
  // Reports the GraphQL input type name
  override fun toString(): String = "PinotCapabilitiesListSectionInput(base=$base)"
}
