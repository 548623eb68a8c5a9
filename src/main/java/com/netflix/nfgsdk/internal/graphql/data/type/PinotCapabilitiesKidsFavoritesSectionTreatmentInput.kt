/*
 * Input for a kids favorites section treatment; base stays out of the request unless it is set to
 * Optional.Present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

data class PinotCapabilitiesKidsFavoritesSectionTreatmentInput(
        val base: Optional<copydefault?> = Optional.Absent
)
