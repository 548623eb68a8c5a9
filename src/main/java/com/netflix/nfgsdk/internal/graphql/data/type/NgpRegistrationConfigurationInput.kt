package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * Input NgpRegistrationConfigurationInput: the local profile that sign-up registration is
 * configured for.
 */
public data class NgpRegistrationConfigurationInput(
  public val profileId: Optional<String?> = Optional.Absent,
)
