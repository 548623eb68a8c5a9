/*
 * Capability input with an optional base plus the actions the client can handle; unset fields stay
 * Absent and are not sent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

data class PinotCapabilitiesSmallGameUpdateWithAppIconEntityTreatmentInput(
  val base: Optional<addEnumArrayToJson> = Optional.Absent,
  val canHandleActions: Optional<List<RegisterForPushNotifications>> = Optional.Absent
)
