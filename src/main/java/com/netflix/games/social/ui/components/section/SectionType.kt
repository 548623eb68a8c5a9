/*
 * Enumerates the four kinds of section that SectionData can carry.
 */
package com.netflix.games.social.ui.components.section

enum class SectionType {
    IncomingInvite,
    MyFriend,
    SuggestedFriend,
    BlockedPlayer
}
