/*
 * Apollo input describing reminder billboard capabilities.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Both fields default to Optional.Absent, so unset ones are omitted. The base field is a
 * CanHandleEntityKindsInput, named through the alias.
 */
data class PinotCapabilitiesReminderBillboardEntityTreatmentInput(
    val base: Optional<addEnumArrayToJson> = Optional.Absent,
    val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent,
)
