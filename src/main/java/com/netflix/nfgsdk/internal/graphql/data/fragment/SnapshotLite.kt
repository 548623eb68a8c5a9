/*
 * Holds a snapshot's id and creation timestamp with value equality; createTimestamp is typed Any,
 * so equals and hashCode defer to whatever object the timestamp holds.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class SnapshotLite(
  val id: kotlin.String,
  val createTimestamp: Any,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SnapshotLite) return false
    if (id != other.id) return false
    if (createTimestamp != other.createTimestamp) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + createTimestamp.hashCode()
    return result
  }

  override fun toString(): String = "SnapshotLite(id=$id, createTimestamp=$createTimestamp)"
}
