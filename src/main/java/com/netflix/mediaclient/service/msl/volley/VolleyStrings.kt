package com.netflix.mediaclient.service.msl.volley

/** Resolves a hidden string of this package: it decodes nothing and gives the string back. */
object VolleyStrings {
    @JvmStatic
    fun decode(encoded: String): String = encoded
}
