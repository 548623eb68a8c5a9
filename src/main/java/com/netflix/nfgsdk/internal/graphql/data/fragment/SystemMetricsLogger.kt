/*
 * Holds the artwork data that SystemMetricsCollector's adapters read and write. Its equality,
 * hashing and string forms are based on field values rather than object identity.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

class SystemMetricsLogger(
  val artwork: Artwork?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SystemMetricsLogger) return false 

    if (artwork != other.artwork) return false
    return true  }

  override fun hashCode(): Int {
    return artwork?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "GameArtwork(artwork=$artwork)"
  }

  class Artwork(
    val key: String?,
    val url: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Artwork) return false 

      if (key != other.key) return false
      if (url != other.url) return false
      return true    }

    override fun hashCode(): Int {
      var result = key?.hashCode() ?: 0
      // A null field counts as 0, so an Artwork with key = null and url = null hashes to 31 * 0 +
      // 0 = 0.
      result = 31 * result + (url?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Artwork(key=$key, url=$url)"
    }
  }
}
