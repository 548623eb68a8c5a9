/*
 * Carries an optional CanHandleEntityKindsInput as base for a GraphQL input; equality, hash and
 * text form all come from that one field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

class ConversationalCardEntityTreatmentInput(
    val base: Optional<CanHandleEntityKindsInput?> = Optional.Absent
) {
  override fun equals(`other`: Any?): Boolean {
    if (this === `other`) return true
    if (`other` !is ConversationalCardEntityTreatmentInput) return false
    if (base != `other`.base) return false
    return true
  }

  override fun hashCode(): Int {
    // Hashes only the Optional, matching equals, so equal inputs land in the same hash bucket.
    var result = base?.hashCode() ?: 0
    return result
  }

  override fun toString(): String =
      "CREX_PinotCapabilitiesConversationalCardEntityTreatmentInput(base=$base)"
}
