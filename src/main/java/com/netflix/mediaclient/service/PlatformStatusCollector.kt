package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/** Told the platform's status once all agents have initialized, or one has failed. */
interface PlatformStatusCollector {
    fun onStatus(status: Status?)

    fun onUserAgentReady(userAgent: UserAgent)
}
