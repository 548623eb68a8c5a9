/*
 * Immutable pair of a required metadata key and a string value, compared and hashed on both
 * fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.netflix.nfgsdk.internal.graphql.data.type.GrowthSupportMetadataKey as MetadataKey

class PlayerSupportUrlMetadata(
    val key: MetadataKey,
    val value: String
) {
  override fun equals(`other`: Any?): Boolean {
    if (this === `other`) return true
    if (`other` !is PlayerSupportUrlMetadata) return false
    // The key is compared by reference (!==), while the value below is compared by content.
    if (key !== `other`.key) return false
    if (value != `other`.value) return false
    return true
  }

  override fun hashCode(): Int {
    var result = key.hashCode()
    // With a key hash of 3 and a value hash of 4, the result is 31*3+4 = 97.
    result = 31 * result + (value.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "GrowthPlayerSupportUrlMetadata(key=$key, value=$value)"
}
