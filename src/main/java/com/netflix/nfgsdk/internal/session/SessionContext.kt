package com.netflix.nfgsdk.internal.session

import android.content.Context

/**
 * Holds application context for session management.
 */
class SessionContext(
    val appContext: Context
)
