/*
 * Wraps one optional field whose type comes in under an import alias. When left Absent, that field
 * is not serialized into the input.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

data class Custom(
  val base: Optional<copydefault> = Optional.Absent
) {
  override fun toString(): String = "PinotMessagingCapabilitiesHeaderSectionTreatmentInput(base=$base)"
}
