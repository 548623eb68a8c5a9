/*
 * Wraps one org.json JSONObject so it can be carried and compared as a single value. Equality,
 * hash and toString all delegate to that object, and the companion sets the toString prefix at
 * class load.
 */
package com.netflix.mediaclient.service.nrts.api

import org.json.JSONObject

class Payload {
    @JvmField
    val payload: JSONObject

    constructor(payload: JSONObject) {
        this.payload = payload
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Payload) return false
        val that = o
        // The content comparison is whatever JSONObject.equals does; the wrapper adds no
        // field-by-field check of its own.
        if (payload != that.payload) return false
        return true
    }

    /**
     * This stays consistent with equals. SubscriptionUpdate.hashCode relies on it by hashing
     * data.payload directly instead of data.
     */
    override fun hashCode() = payload.hashCode()

    override fun toString() = "$payloadLabel$payload)"

    companion object {
        private lateinit var payloadName: String
        private lateinit var payloadLabel: String

        /**
         * Decodes the obfuscated string constants of this class.
         */
        @JvmStatic
        fun initStrings(isRefreshed: Boolean) {
            if (isRefreshed) {
                initStrings(false)
            }
            payloadName = SubscriptionUpdate.decode("")
            payloadLabel = SubscriptionUpdate.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
