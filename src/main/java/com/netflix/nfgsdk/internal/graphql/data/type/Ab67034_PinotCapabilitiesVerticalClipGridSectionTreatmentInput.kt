/*
 * Input holding one optional base; the Absent default leaves the field out of the request, while
 * Optional.Present(null) sends an explicit null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

data class Ab67034_PinotCapabilitiesVerticalClipGridSectionTreatmentInput(
        val base: Optional<copydefault?> = Optional.Absent
)
