package com.netflix.mediaclient.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Finishes its activity when the local broadcast com.netflix.ACTION_FINISH_ACTIVITY arrives.
 */
class FinishNetflixActivitiesReceiver(private val activity: Activity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (!activity.isFinishing) activity.finish()
    }
}
