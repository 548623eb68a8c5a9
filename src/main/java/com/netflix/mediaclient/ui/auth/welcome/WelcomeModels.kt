package com.netflix.mediaclient.ui.auth.welcome

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

/** Tracking of the billboard image on the kids welcome screen, logged with its presentation. */
data class WelcomeBillboardTrackingInfo(
    val type: String,
    val location: String,
    val imageKey: String,
    val gameId: String,
    val entityId: String,
    val requestId: String,
) : TrackingInfo {
    override fun toJSONObject(): JSONObject = JSONObject()
        .put("type", type)
        .put("location", location)
        .put("imageKey", imageKey)
        .put("gameId", gameId)
        .put("entityId", entityId)
        .put("requestId", requestId)
}

/** The kids welcome billboard: its image url, if any, and its tracking. */
data class KidsImageUrlData(
    val imageUrl: String?,
    val trackingInfo: WelcomeBillboardTrackingInfo?,
)

/** Where the welcome screen gets its billboard. */
interface WelcomeRepository {
    suspend fun fetchKidsImageUrl(): KidsImageUrlData
}
