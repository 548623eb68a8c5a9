/*
 * GraphQL input value with only base, which defaults to Optional.Absent, so an unset base is not
 * written to the request.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public data class PinotCapabilitiesStandardBoxshotEntityTreatmentInput(
  public val base: Optional<addEnumArrayToJson> = Optional.Absent
)
