/*
 * Immutable input value whose payload defaults to Optional.Absent, so a caller can leave the field
 * out instead of sending null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

data class ApiEnd(
  @get:JvmName("putMetric")
  val payload: Optional<String?> = Optional.Absent
) {
  override fun toString(): String = "NGPLinks_GenerateLinkInput(payload=" + payload + ")"
}
