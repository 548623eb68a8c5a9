/*
 * Holds a saved snapshot's id, creation timestamp and inline base64 payload as an Apollo fragment
 * payload, with value equality and hashing over all three. createTimestamp is typed Any, so
 * whether two snapshots match depends on the equals of whatever runtime object it holds.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

class Snapshot(
  val id: String,
  val createTimestamp: Any,
  val directDownload: DirectDownload
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Snapshot) return false
    if (id != other.id) return false
    if (createTimestamp != other.createTimestamp) return false
    if (directDownload != other.directDownload) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + createTimestamp.hashCode()
    result = 31 * result + directDownload.hashCode()
    return result
  }

  override fun toString(): String =
      "Snapshot(id=$id, createTimestamp=$createTimestamp, directDownload=$directDownload)"

  class DirectDownload(val base64Data: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DirectDownload) return false
      if (base64Data != other.base64Data) return false
      return true
    }

    override fun hashCode(): Int = base64Data.hashCode()

    /**
     * The string embeds the whole base64Data text, so its length grows with the payload.
     */
    override fun toString(): String = "DirectDownload(base64Data=$base64Data)"
  }
}
