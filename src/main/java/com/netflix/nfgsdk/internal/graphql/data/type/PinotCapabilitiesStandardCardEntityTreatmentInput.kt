/*
 * Apollo input for standard card capabilities.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Same shape as the reminder billboard input: both fields start Absent and are omitted until they
 * are given values.
 */
data class PinotCapabilitiesStandardCardEntityTreatmentInput(
    val base: Optional<addEnumArrayToJson> = Optional.Absent,
    val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent,
)
