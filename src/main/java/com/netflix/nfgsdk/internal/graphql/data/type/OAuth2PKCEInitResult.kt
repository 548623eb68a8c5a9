package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

/**
 * The type of the oAuth2PKCEInit field: a union whose member the code reads is
 * OAuth2PKCEInitOutcome (ValidateInput).
 */
public class OAuth2PKCEInitResult {
  public companion object {
    public val type: UnionType = UnionType("OAuth2PKCEInitResult", ValidateInput.type)
  }
}
