/*
 * Input for a standard channel entity treatment whose single base field defaults to Absent and is
 * then omitted.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

data class PinotCapabilitiesStandardChannelEntityTreatmentInput(
        val base: Optional<addEnumArrayToJson?> = Optional.Absent
)
