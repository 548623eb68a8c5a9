/*
 * Input value with a single optional base field that starts as Optional.Absent. Equality, hashing
 * and the string form all depend on base alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

public class DiscoveryClImpl(
  public val base: Optional<copydefault> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DiscoveryClImpl) return false

    if (base != other.base) return false

    return true
  }

  /**
   * Returns base's hash unchanged, which keeps hashing consistent with equals over that one field.
   */
  override fun hashCode(): Int {
    var result = base.hashCode()
    return result
  }

  override fun toString() =
      "PinotCapabilitiesSuggestionsSectionTreatmentInput(base=$base)"
}
