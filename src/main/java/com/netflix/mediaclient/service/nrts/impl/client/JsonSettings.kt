/*
 * Builds a new compact Json configuration that writes default values and omits null properties.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import kotlinx.serialization.json.Json

object JsonSettings {
    fun json(): Json {
        return Json {
            encodeDefaults = true
            prettyPrint = false
            explicitNulls = false
        }
    }
}
