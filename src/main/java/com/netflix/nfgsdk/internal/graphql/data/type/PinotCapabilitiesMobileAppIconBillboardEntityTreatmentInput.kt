/*
 * GraphQL input value with two optional fields. Both default to Optional.Absent, so an unset field
 * is left out of the request rather than sent as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public data class PinotCapabilitiesMobileAppIconBillboardEntityTreatmentInput(
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
  public val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent
)
