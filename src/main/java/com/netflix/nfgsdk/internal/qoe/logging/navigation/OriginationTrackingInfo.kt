/*
 * Builds a JSON object holding one origination value at construction; toJSONObject and toString
 * both use that object.
 */
package com.netflix.nfgsdk.internal.qoe.logging.navigation

import com.netflix.cl.model.TrackingInfo

import org.json.JSONException
import org.json.JSONObject

class OriginationTrackingInfo @Throws(JSONException::class) constructor(private val origination: String) : TrackingInfo {

    companion object

    private val json = JSONObject()

    init {
        json.put("origination", origination)
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject {
        // Returns the held instance itself, so any change a caller makes shows in later calls.
        return json
    }

    override fun toString(): String {
        return json.toString()
    }
}
