/*
 * Apollo input for small boxshot capabilities.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * The base field, typed by the aliased CanHandleEntityKindsInput, stays Absent and is not sent
 * unless it is set.
 */
data class PinotCapabilitiesSmallBoxshotEntityTreatmentInput(
    val base: Optional<addEnumArrayToJson> = Optional.Absent,
)
