/*
 * Merges two TrackingInfo values through their JSON forms, and wraps a JSONObject as a
 * TrackingInfo. Both methods return anonymous TrackingInfo objects that expose the JSON object
 * itself rather than a copy, so later changes to it show through.
 */
package com.netflix.mediaclient.util

import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import org.json.JSONObject

object ProcFileReader {
    @JvmStatic
    fun CompositeMetrics(info1: TrackingInfo?, info2: TrackingInfo?): TrackingInfo? {
        Log.CompositeMetrics("TrackingInfoExt", "this: $info1, other: $info2")
        
        val json1 = info1?.toJSONObject()
        val json2 = info2?.toJSONObject()
        
        // If one side is null, the other side's JSON is used as is; if both are null, the result
        // is null. Example: {a:1,b:2} and {b:3} merge to {a:1,b:3}, because keys from info2 are
        // put second and overwrite.
        val mergedJson: JSONObject? = when {
            json1 == null -> json2
            json2 == null -> json1
            else -> {
                val merged = JSONObject()
                json1.keys().forEach { key ->
                    merged.put(key, json1.get(key))
                }
                json2.keys().forEach { key ->
                    merged.put(key, json2.get(key))
                }
                merged
            }
        }

        return mergedJson?.let { json ->
            object : TrackingInfo {
                override fun toJSONObject(): JSONObject = json
                override fun toString(): String = json.toString()
            }
        }
    }

    @JvmStatic
    fun createTrackingInfo(json: JSONObject): TrackingInfo {
        return object : TrackingInfo {
            override fun toJSONObject(): JSONObject = json
            override fun toString(): String = json.toString()
        }
    }
}
