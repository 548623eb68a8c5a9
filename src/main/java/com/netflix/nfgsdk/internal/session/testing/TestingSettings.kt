/*
 * Holds the app context and a mutable flag that, once set, makes GameSessionTracker copy its
 * gameplay events to EventSink.
 */
package com.netflix.nfgsdk.internal.session.testing

import android.content.Context

class TestingSettings(
    val appContext: Context
){
    var loggingEnabled = false
}
