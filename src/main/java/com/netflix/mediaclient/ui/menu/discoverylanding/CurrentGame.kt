package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.nfgsdk.internal.graphql.data.fragment.DeviceBatteryMetrics

/**
 * Holds the current game data including buttons data
 * @property title The title of the game.
 * @property topSection The section data the buttons are read from.
 * @property buttons: Buttons read from [topSection], or the default list when none are present.
 */
data class CurrentGame(
  val title: String,
  val topSection: ServerElementSectionData.SingleItemSectionData? = null,
) {
  /**
   * A null anywhere in the chain gives the default buttons. A present but empty list stays empty,
   * and null entries are dropped.
   */
  val buttons: List<DeviceBatteryMetrics> = topSection
    ?.data
    ?.pinotSingleItemSection
    ?.entity
    ?.pinotUIEntity
    ?.pinotPlayGameBillboardEntityTreatment
    ?.buttons
    ?.mapNotNull { it?.pinotButton?.pinotHawkinsButton }
    ?: getDefaultButtonList()
}
