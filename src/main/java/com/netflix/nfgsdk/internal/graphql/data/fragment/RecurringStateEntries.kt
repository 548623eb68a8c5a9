/*
 * Holds a GraphQL fragment's two untyped date values: startDate is required and nextStartDate may
 * be null. Equality compares both fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

class RecurringStateEntries(
  val nextStartDate: Any?,
  val startDate: Any,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecurringStateEntries) return false
    if (this.nextStartDate != other.nextStartDate) return false
    if (this.startDate != other.startDate) return false
    return true
  }

  override fun hashCode(): Int {
    // A null nextStartDate contributes 0; for example, with a startDate hash of 5 the result is 0
    // * 31 + 5 = 5.
    var hash = nextStartDate?.hashCode() ?: 0
    hash = hash * 31 + startDate.hashCode()
    return hash
  }

  override fun toString(): String = "RecurringStateEntries(nextStartDate=$nextStartDate, startDate=$startDate)"
}
