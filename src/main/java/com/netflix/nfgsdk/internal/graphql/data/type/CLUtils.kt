/*
 * Input object with one optional base field that holds a section treatment base input and defaults
 * to Absent; toString prints PinotCapabilitiesCharacterSectionTreatmentInput.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

data class CLUtils(
  val base: Optional<copydefault> = Optional.Absent
  ) {
  override fun toString(): String = "PinotCapabilitiesCharacterSectionTreatmentInput(base=$base)"
}
