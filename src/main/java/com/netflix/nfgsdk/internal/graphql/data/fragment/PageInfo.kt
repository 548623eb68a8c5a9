/*
 * Holds one page's cursor state: whether further pages exist in each direction and the optional
 * start and end cursors, compared by value over all four fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class PageInfo(
  val hasNextPage: kotlin.Boolean,
  val hasPreviousPage: kotlin.Boolean,
  val startCursor: kotlin.String?,
  val endCursor: kotlin.String?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PageInfo) return false
    if (hasNextPage != other.hasNextPage) return false
    if (hasPreviousPage != other.hasPreviousPage) return false
    if (startCursor != other.startCursor) return false
    if (endCursor != other.endCursor) return false
    return true
  }

  /**
   * Folds the fields with multiplier 31 and maps nulls to 0; e.g. true, false, null, null gives
   * ((1231*31+1237)*31)*31 = 37861478.
   */
  override fun hashCode(): Int {
    var result = hasNextPage.hashCode()
    result = 31 * result + hasPreviousPage.hashCode()
    result = 31 * result + (startCursor?.hashCode() ?: 0)
    result = 31 * result + (endCursor?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "PageInfo(hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage, " +
      "startCursor=$startCursor, endCursor=$endCursor)"
}
