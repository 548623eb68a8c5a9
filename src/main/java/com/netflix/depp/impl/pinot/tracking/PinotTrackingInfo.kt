/*
 * Wraps one rendered entity's tracking fields (ids, request, rank, row, and the optional track and
 * image key) as a TrackingInfo whose JSON form is a single JSONObject filled from the constructor
 * values. Both toJSONObject and toString read that one object, while equals and hashCode compare
 * the constructor fields directly.
 */
package com.netflix.depp.impl.pinot.tracking

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

// The JSON payload is built once, when the object is created.
class PinotTrackingInfo(
    val videoId: Int,
    val unifiedEntityId: String,
    val requestId: String,
    val rank: Int,
    val row: Int,
    val trackId: Int?,
    val imageKey: String?
) : TrackingInfo {

    /**
     * Declared above the init block so it exists when init fills it, because Kotlin runs property
     * initializers and init blocks in source order.
     */
    private val json: JSONObject = JSONObject()

    override fun toJSONObject(): JSONObject {
        // Returns the shared instance, not a copy, so a caller's put also shows in later toString
        // output.
        return json
    }

    override fun toString(): String {
        return json.toString()
    }

    init {
        json.put("videoId", videoId)
        json.put("unifiedEntityId", unifiedEntityId)
        json.put("requestId", requestId)
        json.put("rank", rank)
        json.put("row", row)
        // A null optional value leaves its key out of the JSON entirely.
        imageKey?.let {
            json.put("imageKey", it)
        }

        trackId?.let {
            json.put("trackId", trackId)
        }
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PinotTrackingInfo) {
            return false
        }
        if (videoId != other.videoId) {
            return false
        }
        if (unifiedEntityId != other.unifiedEntityId) {
            return false
        }
        if (requestId != other.requestId) {
            return false
        }
        if (rank != other.rank) {
            return false
        }
        if (row != other.row) {
            return false
        }
        if (trackId != other.trackId) {
            return false
        }
        if (imageKey != other.imageKey) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = videoId.hashCode()
        result = 31 * result + unifiedEntityId.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + rank.hashCode()
        result = 31 * result + row.hashCode()
        result = 31 * result + (trackId?.hashCode() ?: 0)
        result = 31 * result + (imageKey?.hashCode() ?: 0)
        return result
    }

    companion object {
    }
}
