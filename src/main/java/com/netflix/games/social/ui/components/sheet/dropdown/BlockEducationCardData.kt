package com.netflix.games.social.ui.components.sheet.dropdown

import androidx.annotation.StringRes
import com.netflix.hawkins.consumer.component.emoji.HawkinsEmoji

/**
 * A piece of educational data displayed during block education.
 *
 * @param emoji The emoji shown on the card.
 * @param description The string resource identifier for the card description.
 */
internal data class BlockEducationCardData(
    val emoji: HawkinsEmoji,
    @StringRes val description: Int,
)
