/*
 * Holds one optional input field, canHandleActions, as an Apollo Optional, so callers can tell an
 * omitted value (Absent, the default) from an explicit null or a list.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * Pinotcapabilitiesbuttonbaseinput
 */
class ParentalGateLocation(canHandleActions: Optional<List<RegisterForPushNotifications>?> = Optional.Absent) {
  val canHandleActions = canHandleActions

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ParentalGateLocation) return false

    // Equality and hashing use only this wrapper, so two instances built from equal Optionals
    // compare equal.
    if (canHandleActions != other.canHandleActions) return false
    return true
  }

  override fun hashCode(): Int {
    return canHandleActions.hashCode()
  }

  override fun toString(): String {
    return "PinotCapabilitiesButtonBaseInput(canHandleActions=$canHandleActions)"
  }
}
