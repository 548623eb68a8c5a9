/*
 * Builds one Apollo UnionType named "NGPCreateGamingWebSocketAccessTokenOutcome" whose members are
 * read from DeviceLocale and Device during companion initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class KidsMode {
  public companion object {
    /**
     * DeviceLocale.type and Device.type are evaluated once, when this companion first loads. They
     * become the union's members in that order.
     */
    private val outcomeUnionType: UnionType = UnionType(
      "NGPCreateGamingWebSocketAccessTokenOutcome",
      DeviceLocale.type,
      Device.type
    )

    public fun getOutcomeUnionType(): UnionType = KidsMode.outcomeUnionType
    fun type() = outcomeUnionType
  }
}
