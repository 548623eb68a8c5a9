/*
 * Carries two optional input fields whose constructor defaults are Absent, so callers pass only
 * the fields they set and wrap each one as Present themselves. Equality checks base first, then
 * canHandleActions.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Pinotcapabilitiesappiconentitytreatmentinput
 */
class PlayerIdentityResult(base: Optional<addEnumArrayToJson?> = Optional.Absent,
    canHandleActions: Optional<List<RegisterForPushNotifications>?> = Optional.Absent) {
  val base = base

  val canHandleActions = canHandleActions

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerIdentityResult) return false

    if (base != other.base) return false
    if (canHandleActions != other.canHandleActions) return false
    return true
  }

  override fun hashCode(): Int {
    var result = base.hashCode()
    // Mixes the hashes in the same field order as equals, so swapping the two fields' values
    // changes the hash: hashes 4 and 1 give 125, while 1 and 4 give 35.
    result = 31 * result + (canHandleActions.hashCode())
    return result
  }

  override fun toString(): String {
    return "PinotCapabilitiesAppIconEntityTreatmentInput(base=$base, canHandleActions=$canHandleActions)"
  }
}
