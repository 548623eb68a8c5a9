/*
 * Holds the parsed page-summary fragment: a required id, plus optional version, session, display
 * string, expiry and tracking info.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

public data class PinotSectionListPageSummary(
  public val expiresTime: Any?,
  public val id: String,
  public val version: String?,
  public val sessionId: String?,
  public val displayString: String?,
  public val trackingInfo: TrackingInfo?,
) : Fragment.Data {
  public data class OnPinotGamesSdkPageTrackingInfo(
    public val gameId: String?,
    public val gameUnifiedEntityId: String?,
  )

  /**
   * requestId is always present once tracking info exists, while the games-specific part stays
   * null unless returned.
   */
  public data class TrackingInfo(
    public val __typename: String,
    public val requestId: String,
    public val onPinotGamesSdkPageTrackingInfo: OnPinotGamesSdkPageTrackingInfo?,
  )
}
