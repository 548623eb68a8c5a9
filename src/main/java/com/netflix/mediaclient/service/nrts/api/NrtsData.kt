/*
 * Wraps a JSONObject payload for realtime data. Equality and hashing go to the JSONObject's own
 * methods, and json() returns the wrapped object itself.
 */
package com.netflix.mediaclient.service.nrts.api

import org.json.JSONObject

class NrtsData(private val value: JSONObject) {
    fun json(): JSONObject {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NrtsData) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "NrtsData(value=$value)"
    }
}
