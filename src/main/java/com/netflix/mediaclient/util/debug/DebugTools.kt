package com.netflix.mediaclient.util.debug

import com.netflix.mediaclient.Log

/** Debug hooks of the automation settings. */
object DebugTools {
    /** The API stack setting is about to change: the new stack is used from the next start. */
    @JvmStatic
    fun onApiStackChange() {
        Log.d("nf_DebugTools", "API stack changed; it applies from the next start")
    }
}
