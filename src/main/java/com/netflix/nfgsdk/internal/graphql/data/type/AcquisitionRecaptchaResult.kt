/*
 * Input carrying a token, an error text and a duration in milliseconds, each left out of the
 * request until set to Optional.Present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

data class AcquisitionRecaptchaResult(
  val token: Optional<String?> = Optional.Absent,
  val error: Optional<String?> = Optional.Absent,
  val durationMs: Optional<Int?> = Optional.Absent
)
