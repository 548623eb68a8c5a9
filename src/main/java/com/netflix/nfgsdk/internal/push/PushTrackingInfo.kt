/*
 * Builds push notification tracking info as a JSON object from a notification payload string. The
 * constructor parses the payload once, and later calls return that object or its text. Parse
 * failures are logged and keep whatever JSON had been built so far, so a null or malformed payload
 * yields an empty object.
 */
package com.netflix.nfgsdk.internal.push

import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import org.json.JSONObject

/**
 * Helper to track push notifications
 *
 * @param payload push notification payload passed to the library
 */
internal class PushTrackingInfo(payload: String?) : TrackingInfo {

    private val tag = "pushTrackingInfo"
    private val trackingInfoKey = "trackingInfo"
    private val localTrackingGuidKey = "localTrackingGuid"
    private val messageUuidKey = "messageUuid"
    private val trackingUuidKey = "trackingUuid"
    private val messageGuidKey = "messageGuid"

    /**
     * This is a var because a nested trackingInfo string replaces it wholesale in init.
     */
    private var json = JSONObject()

    init {
        payload?.let {
            try {
                val stickerInfoJson = JSONObject(payload)
                // A localTrackingGuid value is written under all three tracking keys, but the
                // branches below may overwrite or discard it.
                if (stickerInfoJson.has(localTrackingGuidKey)) {
                    val value = stickerInfoJson.optString(localTrackingGuidKey)
                    json.putOpt(trackingUuidKey, value)
                    json.putOpt(messageUuidKey, value)
                    json.putOpt(messageGuidKey, value)
                }
                if (stickerInfoJson.has(trackingInfoKey)) {
                    val trackingInfo = stickerInfoJson.optString(trackingInfoKey)
                    try {
                        // Replaces the JSON entirely and drops the localTrackingGuid copies; if
                        // the nested string fails to parse, those copies remain.
                        json = JSONObject(trackingInfo)
                    } catch (e: Exception) {
                        Log.e(tag, e, "can't parse push $trackingInfoKey $trackingInfo")
                    }
                } else {
                    // Without trackingInfo, payload keys are copied one by one; for example,
                    // payload {localTrackingGuid: a, messageUuid: b} yields trackingUuid a,
                    // messageUuid b, messageGuid a.
                    copyField(trackingUuidKey, stickerInfoJson, json)
                    copyField(messageUuidKey, stickerInfoJson, json)
                    copyField(messageGuidKey, stickerInfoJson, json)
                }
            } catch (e: Exception) {
                Log.e(tag, e, "can't parse push payload $payload")
            }
        }
    }

    /**
     * Copy value of provided [name] key from [from] to [to] json
     */
    private fun copyField(name: String, from: JSONObject, to: JSONObject) {
        try {
            // optString stores non-string values under the key in their text form.
            if (from.has(name)) {
                to.putOpt(name, from.optString(name))
            }
        } catch (e: Exception) {
            Log.v(tag, "can't parse $name")
        }
    }


    /**
     * Returns the JSON object representing the notification tracking info JSON
     */
    override fun toJSONObject() = json

    /**
     * Returns immutable string representing the notification tracking info JSON
     */
    override fun toString() = json.toString()
}
