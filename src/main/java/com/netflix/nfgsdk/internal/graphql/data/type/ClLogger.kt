/*
 * Input object with one optional base field that defaults to Absent; toString prints
 * PinotCapabilitiesTallPanelEntityTreatmentInput.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

data class ClLogger(
  val base: Optional<addEnumArrayToJson> = Optional.Absent
  ) {
  override fun toString(): String = "PinotCapabilitiesTallPanelEntityTreatmentInput(base=$base)"
}
