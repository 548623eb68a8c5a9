package com.netflix.nfgsdk.internal.qoe.impl.navigation

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.session.Session

/**
 * Client-logging sessions of the player's navigation: the Navigate action from one view to another,
 * and the navigation level of the view shown. A level that could not start has id -1.
 */
interface NavigationSessionTracker {
    fun startNavigateAction(appView: AppView?, commandValue: CommandValue?, trackingInfo: TrackingInfo?)
    fun getExclusiveSession(str: String): Session?
    fun stopNavigateAction()
    fun startNavigationLevelSession(appView: AppView?, trackingInfo: TrackingInfo?): Long
    fun cancelNavigationLevelSession(l: Long?)
    fun stopNavigationLevelSession(l: Long?)
}
