/*
 * Wraps one optional list of entity kinds as a GraphQL input value, with equality and hashing
 * based only on that Optional.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

class CanHandleEntityKindsInput(
    val canHandleEntityKinds: Optional<List<EntityKind?>?> = Optional.Absent
) {
  override fun equals(`other`: Any?): Boolean {
    if (this === `other`) return true
    if (`other` !is CanHandleEntityKindsInput) return false
    if (canHandleEntityKinds != `other`.canHandleEntityKinds) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash comes only from the Optional, so two inputs that are equal by equals always hash
    // alike.
    var result = canHandleEntityKinds?.hashCode() ?: 0
    return result
  }

  override fun toString(): String =
      "PinotCapabilitiesEntityTreatmentBaseInput(canHandleEntityKinds=$canHandleEntityKinds)"
}
