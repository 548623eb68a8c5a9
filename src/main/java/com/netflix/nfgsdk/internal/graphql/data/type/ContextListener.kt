/*
 * Input data class with a single optional base field. Its default, Optional.Absent, means callers
 * set base only when they need it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

public data class ContextListener(
  public val base: Optional<copydefault> = Optional.Absent,
) {
  override fun toString(): String = "PinotCapabilitiesContinueWatchingSectionTreatmentInput(base=$base)"
}
