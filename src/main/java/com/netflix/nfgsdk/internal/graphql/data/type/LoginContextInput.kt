package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * Input LoginContextInput: the auth, device and client context sent with a login.
 */
public data class LoginContextInput(
  public val authContext: Optional<String?> = Optional.Absent,
  public val deviceContext: Optional<String?> = Optional.Absent,
  public val clientContext: Optional<String?> = Optional.Absent,
)
