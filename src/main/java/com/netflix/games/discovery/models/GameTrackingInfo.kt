/*
 * Carries the identifiers of one game impression as a TrackingInfo and writes them into a JSON
 * object once, when the instance is built. toJSONObject and toString both hand out that prebuilt
 * object, and fromJson rebuilds an instance from such JSON text. equals and hashCode compare all
 * seven fields.
 */
package com.netflix.games.discovery.models

import com.netflix.cl.model.TrackingInfo
import org.json.JSONException
import org.json.JSONObject

class GameTrackingInfo(
    @JvmField var videoId: Int,
    @JvmField var unifiedEntityId: String,
    @JvmField var requestId: String,
    @JvmField var rank: Int,
    @JvmField var row: Int,
    @JvmField var trackId: Int?,
    @JvmField var imageKey: String? = null,
) : TrackingInfo {

    /**
     * Built once during construction from the constructor values. A null imageKey or trackId is
     * left out rather than written as JSON null.
     */
    private val json = JSONObject().apply {
        put("videoId", videoId)
        put("unifiedEntityId", unifiedEntityId)
        put("requestId", requestId)
        put("rank", rank)
        put("row", row)
        imageKey?.let { put("imageKey", it) }
        trackId?.let { put("trackId", it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameTrackingInfo) return false
        if (videoId != other.videoId) return false
        if (unifiedEntityId != other.unifiedEntityId) return false
        if (requestId != other.requestId) return false
        if (rank != other.rank) return false
        if (row != other.row) return false
        if (trackId != other.trackId) return false
        if (imageKey != other.imageKey) return false

        return true
    }

    /**
     * Folds in the same seven fields that equals compares, so equal instances hash alike; a null
     * trackId or imageKey contributes 0.
     */
    override fun hashCode(): Int {
        var result = videoId
        result = 31 * result + unifiedEntityId.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + rank
        result = 31 * result + row
        result = 31 * result + (trackId?.hashCode() ?: 0)
        result = 31 * result + (imageKey?.hashCode() ?: 0)
        return result
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject {
        // Returns the stored instance itself, so changes a caller makes to it show up in later
        // calls and in toString.
        return json
    }

    override fun toString(): String {
        return json.toString()
    }

    companion object {
        @Throws(JSONException::class)
        fun fromJson(json: String): GameTrackingInfo {
            val jsonObject = JSONObject(json)
            return GameTrackingInfo(
                videoId = jsonObject.getInt("videoId"),
                unifiedEntityId = jsonObject.getString("unifiedEntityId"),
                requestId = jsonObject.getString("requestId"),
                rank = jsonObject.getInt("rank"),
                row = jsonObject.getInt("row"),
                trackId = if (jsonObject.isNull("trackId")) null else jsonObject.optInt("trackId"),
                imageKey = if (jsonObject.isNull("imageKey")) null else jsonObject.optString("imageKey"),
            )
        }
    }
}
