package com.netflix.mediaclient.ui.sharing

/** How the share sheet ended: shared to an app, copied, or dismissed. */
sealed class ShareResult {
    data class Shared(val packageName: String) : ShareResult()
    object Copied : ShareResult()
    object Cancelled : ShareResult()
}
