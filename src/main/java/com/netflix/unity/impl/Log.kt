package com.netflix.unity.impl

/**
 * The bridge's log, through android.util.Log; [lockLogs] silences it for good, as the app's
 * meta-data com.netflix.nfgsdk.ngpDisableLogs asks.
 */
internal object Log {
    @Volatile
    private var locked = false

    fun lockLogs() {
        locked = true
    }

    fun v(tag: String, msg: String) {
        if (!locked) android.util.Log.v(tag, msg)
    }

    fun d(tag: String, format: String, vararg args: Any?) {
        if (!locked) android.util.Log.d(tag, if (args.isEmpty()) format else String.format(format, *args))
    }

    fun i(tag: String, msg: String) {
        if (!locked) android.util.Log.i(tag, msg)
    }

    fun e(tag: String, msg: String?) {
        if (!locked) android.util.Log.e(tag, msg.toString())
    }
}
