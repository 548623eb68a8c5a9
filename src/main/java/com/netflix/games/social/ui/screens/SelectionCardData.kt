/*
 * Pairs two Int resource values with a HawkinsIcon for one selection card.
 */
package com.netflix.games.social.ui.screens

import com.netflix.hawkins.consumer.icons.HawkinsIcon

data class SelectionCardData(
    val textRes: Int,
    val desc: Int,
    val hawkinsIcon: HawkinsIcon,
)
