/*
 * Shows an InviteCountBadge with the given count and modifier only when count is above zero. Zero
 * or negative counts render nothing.
 */
package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.games.social.ui.components.common.InviteCountBadge

@Composable
fun MenuStatusCounts(count: Int, modifier: Modifier = Modifier) {
    if (count > 0) InviteCountBadge(count, modifier)
}
