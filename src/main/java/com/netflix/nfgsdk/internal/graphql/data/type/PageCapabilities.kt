package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * Input PinotCapabilitiesPageBaseInput: the sections a page may hold and how many of them.
 * Absent fields are left out of the request.
 */
public data class PageCapabilities(
  public val capabilitiesBySection: Optional<StatDbRecord?> = Optional.Absent,
  public val maxTotalSections: Optional<Int?> = Optional.Absent,
  public val maxSectionsToPrefetch: Optional<Int?> = Optional.Absent,
)
