/*
 * Models the NGPPlayerInput input object with optional id and handle fields. Equality, hashing and
 * toString use both fields, so two inputs match only when each field agrees in both presence and
 * value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

// InputObject type: PreferredLanguageSetEnd (NGPPlayerInput)
class PreferredLanguageSetEnd(
  val id: Optional<String?> = Optional.Absent,
  val handle: Optional<String?> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PreferredLanguageSetEnd) return false
    if (id != other.id) return false
    if (handle != other.handle) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + handle.hashCode()
    return result
  }

  override fun toString(): String {
    return "NGPPlayerInput(id=$id, handle=$handle)"
  }
}
