package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.nfgsdk.internal.graphql.data.fragment.DeviceBatteryMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.hashCode

/** Returns the default buttons: resume game, achievements and friends. */
fun getDefaultButtonList(): List<DeviceBatteryMetrics> {
  // All three buttons share this one click value.
  val buttonClick = hashCode("AnyAction", null, null, null, null, null, null)
  val playButton =
    DeviceBatteryMetrics.getMetric("PinotResumeGameAction", buttonClick)
  val achievementsButton =
    DeviceBatteryMetrics.getMetric("PinotNavigateToAchievementsAction", buttonClick)
  val friendsButton =
    DeviceBatteryMetrics.getMetric("PinotNavigateToFriendsAction", buttonClick)
  // List order is display order: resume, achievements, then friends, all typed PinotHawkinsButton.
  return listOf(
    DeviceBatteryMetrics("PinotHawkinsButton", null, playButton),
    DeviceBatteryMetrics("PinotHawkinsButton", null, achievementsButton),
    DeviceBatteryMetrics("PinotHawkinsButton", null, friendsButton),
  )
}
