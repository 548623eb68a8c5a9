/*
 * Input for a games education billboard treatment with two optional fields, each left out of the
 * request while it stays Optional.Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

data class PinotCapabilitiesGamesEducationBillboardEntityTreatmentInput(
        val base: Optional<addEnumArrayToJson?> = Optional.Absent,
        val capabilitiesByButton: Optional<ControllerCharacteristics?> = Optional.Absent
)
