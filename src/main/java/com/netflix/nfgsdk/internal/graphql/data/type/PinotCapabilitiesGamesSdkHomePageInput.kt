/*
 * Input object with one optional base field, omitted from the request while Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PageCapabilities as onEndSession

data class PinotCapabilitiesGamesSdkHomePageInput(
  val base: Optional<onEndSession> = Optional.Absent
)
