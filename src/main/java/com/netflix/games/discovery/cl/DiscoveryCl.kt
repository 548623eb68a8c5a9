/*
 * Declares the discovery logging contract: box-art and selection events keyed by TrackingInfo, a
 * reset for seen impressions, cross-platform metadata, request id creation and error reporting.
 */
package com.netflix.games.discovery.cl

import com.netflix.cl.model.TrackingInfo

public interface DiscoveryCl {
    public fun logBoxArtPresented(trackingInfo: TrackingInfo)
    public fun clearSeen()
    public fun logSelect(trackingInfo: TrackingInfo)
    public fun logViewGameDetails(trackingInfo: TrackingInfo)
    public fun logCrossPlatformMetadata(trackingInfo: TrackingInfo, encodedSharedMetadata: String)
    public fun newRequestId(): String
    public fun logError(query: String, e: Throwable? = null)
}
