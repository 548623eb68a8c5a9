/*
 * Input object with a single optional base field that defaults to Optional.Absent, so it is left
 * out of the input unless set; toString prints
 * PinotCapabilitiesBoxShotWithRankEntityTreatmentInput.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

data class AuthType(
  val base: Optional<addEnumArrayToJson> = Optional.Absent
  ) {
  override fun toString(): String = "PinotCapabilitiesBoxShotWithRankEntityTreatmentInput(base=$base)"
}
