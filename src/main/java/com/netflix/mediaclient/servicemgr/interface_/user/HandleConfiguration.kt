package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * Rules of a profile's gamer handle; a length of -1 means no bound.
 */
data class HandleConfiguration(
    val minLength: Int,
    val maxLength: Int,
    val pattern: String,
    val isHandleRequired: Boolean,
)
