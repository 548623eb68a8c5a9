package com.netflix.mediaclient.android.app

import android.app.Activity

/** Gives the app's activity on top, the one the user sees, if any. */
interface ActivityProvider {
    fun topActivity(): Activity?
}
