/*
 * Holds an optional key and value, each defaulting to Optional.Absent, which keeps omitted fields
 * apart from Present ones; putMetric() reads key and diff() reads value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

public class LoggerInitialized(
  val key: Optional<String> = Optional.Absent,
  val `value`: Optional<String> = Optional.Absent,
) {
  public fun diff(): Optional<String> = value

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoggerInitialized) return false
    if (key != other.key) return false
    if (value != other.value) return false
    return true
  }

  /**
   * Computes the hash as key's hash times 31 plus value's hash, which keeps it consistent with
   * equals, since equals compares both fields.
   */
  override fun hashCode(): Int = key.hashCode() * 31 + value.hashCode()

  public fun putMetric(): Optional<String> = key

  override fun toString(): String =
      "NGPInGameConfigCustomContextKeyValuePair(key=" + key + ", value=" + value + ")"
}
