package com.netflix.nfgsdk.internal.sdknotification.api

import android.app.Activity
import android.graphics.Rect
import com.netflix.games.player.access.Location

/**
 * Where the floating game menu button stands on an activity, so that in-game notification popups
 * keep clear of it.
 */
interface GameMenuButtonInfoProvider {
    fun getLocation(activity: Activity): Location?

    fun getRectOnScreen(activity: Activity): Rect

    fun isWelcomeMessageShowing(activity: Activity): Boolean
}
