/*
 * Input holding only a base field, which is sent when present and left out of the request while
 * Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

data class IrmaCapabilitiesBoxShotEntityTreatmentInput(
  val base: Optional<addEnumArrayToJson?> = Optional.Absent
)
