package com.netflix.nfgsdk.internal.qoe.impl.navigation

import com.netflix.mediaclient.LogTag

/** The log tag of the navigation sessions. */
object NavigationLogTag : LogTag("nf_navigation")
