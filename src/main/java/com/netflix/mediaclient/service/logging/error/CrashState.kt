package com.netflix.mediaclient.service.logging.error

import android.content.Context

/** What the crash handler records with a termination: where to save it, and whether the app was in the foreground. */
class CrashState(val context: Context, @JvmField var flag: Boolean)
