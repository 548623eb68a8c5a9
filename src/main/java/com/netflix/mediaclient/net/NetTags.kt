package com.netflix.mediaclient.net

/** Volley tags of the SDK's request kinds, so that a kind can be cancelled together. */
object NetTags {
    const val MSL_REQUEST = "msl_request"
    const val LOGGING = "logging"
}
