package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * Input SyntheticAllocationPayload of allocateSyntheticTests: the install and device facts that
 * synthetic test allocation is based on.
 */
public data class SyntheticAllocationPayload(
  public val appInstallId: Optional<String?> = Optional.Absent,
  public val appVersionState: Optional<NetworkError?> = Optional.Absent,
  public val osVersion: Optional<String?> = Optional.Absent,
  public val systemInfo: Optional<String?> = Optional.Absent,
)
