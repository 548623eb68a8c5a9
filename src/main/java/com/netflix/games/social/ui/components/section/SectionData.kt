/*
 * Describes one list section: its kind, an optional header text id, whether it stays expanded, and
 * its player items.
 */
package com.netflix.games.social.ui.components.section

import com.netflix.games.social.ui.models.PlayerItem

import kotlinx.collections.immutable.ImmutableList

data class SectionData(
    val sectionType: SectionType,
    val headerTextRes: Int? = null,
    val alwaysExpanded: Boolean = true,
    val items: ImmutableList<PlayerItem>,
)
