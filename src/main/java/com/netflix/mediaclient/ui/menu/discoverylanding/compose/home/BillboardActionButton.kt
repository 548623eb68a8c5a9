/*
 * Draws the billboard's secondary action rows and the trailing counts some of them carry.
 * BillboardActionButton lays out an icon, a label and a flexible spacer that pushes the caller's
 * extraInfo slot to the end of the row. FriendsExtraInfo and AchievementsExtraInfo fill that slot,
 * and each draws nothing when it has nothing to show.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconToken
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.common.compose.Circle
import com.netflix.mediaclient.util.testTagWithResourceId

/** A billboard's secondary action: its icon and label, then [extraInfo] at the end of the row; the whole row is the button. */
@Composable
internal fun BillboardActionButton(
    label: String,
    testTag: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: HawkinsIcon,
    extraInfo: @Composable () -> Unit = {},
) {
    // clip comes before background and clickable, so both the fill and the ripple keep the 8dp
    // rounded corners. padding comes last, so the tappable area includes it.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(resolveColor(CompositeMetrics.ColorToken.Surface))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the label beside it already names the
        // action.
        HawkinsIconToken(icon = icon, contentDescription = null, size = HawkinsIconSize.Standard, color = DesignToken.Color.Foreground)
        Spacer(Modifier.size(12.dp))
        // maxLines 1 keeps a long label on one line. The test tag is the caller's tag plus a
        // _label suffix, so friends becomes friends_label.
        Text(text = label, modifier = Modifier.testTagWithResourceId("${testTag}_label"), maxLines = 1)
        // Weight 1 takes all the leftover width and pushes extraInfo to the row's end. The 12dp
        // minimum keeps a gap after the label.
        Spacer(Modifier.weight(1f).widthIn(min = 12.dp))
        extraInfo()
    }
}

/** The friends button's counts: friends online now (behind a green dot) and [friendsCount]; a count of zero is not shown. */
@Composable
internal fun FriendsExtraInfo(friendsCount: Int, onlineCount: Int) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // For example, online 3 and friends 5 shows a green dot, 3, then 5. Online 0 drops the dot
        // and its count, and both at 0 leave an empty row.
        if (onlineCount > 0) {
            Circle(resolveColor(DesignToken.Color.Green400), Modifier.size(10.dp))
            Text(text = onlineCount.toString(), style = CompositeMetrics.Typography.BodySmall)
        }
        if (friendsCount > 0) {
            Text(text = friendsCount.toString(), style = CompositeMetrics.Typography.BodySmallHeavy)
        }
    }
}

/** The achievements button's unlocked-over-total label, read out as [contentDescription]; nothing without a label. */
@Composable
internal fun AchievementsExtraInfo(label: String?, contentDescription: String?) {
    // Returns before composing anything when the label is null. A null contentDescription leaves
    // the semantics untouched, so accessibility reads the label text itself.
    label ?: return
    Text(
        text = label,
        modifier = Modifier.semantics { contentDescription?.let { this.contentDescription = it } },
        style = CompositeMetrics.Typography.BodySmall,
        maxLines = 1,
    )
}
