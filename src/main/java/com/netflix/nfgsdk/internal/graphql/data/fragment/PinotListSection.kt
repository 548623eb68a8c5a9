/*
 * Holds a list section's optional entities as an Apollo fragment payload; the nested Entities
 * pairs __typename with a required PinotEntityConnection, and both levels compare and hash by
 * value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

class PinotListSection(val entities: Entities?) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotListSection) return false
    if (entities != other.entities) return false
    return true
  }

  /**
   * All sections with null entities are equal and hash to 0.
   */
  override fun hashCode(): Int = entities?.hashCode() ?: 0

  override fun toString(): String = "PinotListSection(entities=$entities)"

  class Entities(
    val __typename: String,
    val pinotEntityConnection: PinotEntityConnection
  ) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Entities) return false
      if (__typename != other.__typename) return false
      if (pinotEntityConnection != other.pinotEntityConnection) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + pinotEntityConnection.hashCode()
      return result
    }

    override fun toString(): String =
        "Entities(__typename=$__typename, pinotEntityConnection=$pinotEntityConnection)"

    /**
     * SIZE is a compile-time constant, readable as PinotListSection.Entities.SIZE without creating
     * an Entities.
     */
    companion object {
      const val SIZE: Int = 8
    }
  }
}
