package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * Absent fields are left out of the request, while Present(null) sends an explicit null.
 */
data class PinotCapabilitiesGamesSdkHomePageInput(
  val base: Optional<onEndSession> = Optional.Absent
)
