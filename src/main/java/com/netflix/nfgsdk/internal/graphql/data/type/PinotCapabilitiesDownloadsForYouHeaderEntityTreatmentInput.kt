package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * Input PinotCapabilitiesDownloadsForYouHeaderEntityTreatmentInput, the downloads-for-you header
 * of the by-entity-treatment capabilities; like the other entity treatments it carries the base.
 */
public data class PinotCapabilitiesDownloadsForYouHeaderEntityTreatmentInput(
  public val base: Optional<CanHandleEntityKindsInput?> = Optional.Absent,
)
