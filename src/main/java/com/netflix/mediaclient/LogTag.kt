package com.netflix.mediaclient

/**
 * Gives a class (usually its companion object) the tag that it logs under.
 */
open class LogTag(val logTag: String)
