/*
 * Holds a GraphQL fragment's data: one required block whose status is a SocialGetPresenceStart
 * value, imported under the alias BlockStatus, and whose createdAt is an untyped value that may be
 * null. Equality, hashing and text output are written by hand and compare field by field.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceStart as BlockStatus

class BlockFields(
  val block: BlockFields.Block,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BlockFields) return false
    if (this.block != other.block) return false
    return true
  }

  override fun hashCode(): Int = block.hashCode()

  override fun toString(): String = "BlockFields(block=$block)"

  class Block(
    val status: BlockStatus,
    val createdAt: Any?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Block) return false
      if (this.status != other.status) return false
      if (this.createdAt != other.createdAt) return false
      return true
    }

    override fun hashCode(): Int {
      var hash = status.hashCode()
      // Combines the two field hashes, with a null createdAt counting as 0; for example, a status
      // hash of 2 and a null createdAt give 2 * 31 + 0 = 62.
      hash = hash * 31 + (createdAt?.hashCode() ?: 0)
      return hash
    }

    override fun toString(): String = "Block(status=$status, createdAt=$createdAt)"
  }
}
