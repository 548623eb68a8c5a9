/*
 * Lists the three guest upsell cases that choose card text and tap event.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest

enum class MembershipUpsellType {
    GUEST_TO_SIGN_IN,
    REGISTERED_GUEST_TO_SIGN_IN,
    REGISTERED_GUEST_TO_SIGN_UP,
}
