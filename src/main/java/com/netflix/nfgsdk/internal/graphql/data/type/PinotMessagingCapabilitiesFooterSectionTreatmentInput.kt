/*
 * Input whose only field, base, holds a PinotCapabilitiesSectionTreatmentBaseInput and is omitted
 * from the request while Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

data class PinotMessagingCapabilitiesFooterSectionTreatmentInput(
  val base: Optional<copydefault?> = Optional.Absent
)
