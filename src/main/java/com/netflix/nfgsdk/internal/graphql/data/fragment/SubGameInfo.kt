/*
 * Holds optional sub-game fragment data, with a nullable link URI and a nullable display subtitle.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

public data class SubGameInfo(
  public val subGame: SubGame?
) : Fragment.Data {
  public data class SubGame(
    public val universalLinkUri: String?,
    public val displaySubtitle: String?
  )
}
