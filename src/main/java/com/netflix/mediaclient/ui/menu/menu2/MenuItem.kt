/*
 * Builds the rows of a social menu in Jetpack Compose. The shared MenuItem draws a full-width
 * rounded surface holding an icon and a one-line label, then runs an optional trailing slot inside
 * the same RowScope. The achievements and friends entries each give it their own icon, label and
 * test tag, and fill that slot with count widgets. The friends counts scale and fade in or out on
 * a bouncy spring as each count moves above or back to zero. The achievements count is static text
 * built from ICU message patterns with named arguments.
 */
package com.netflix.mediaclient.ui.menu.menu2

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import android.icu.text.MessageFormat
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconToken
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.common.compose.Circle
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

const val TEST_TAG_MENU_ITEM_ACHIEVEMENTS = "test_tag_menu_item_achievements"

const val TEST_TAG_MENU_ITEM_ACHIEVEMENTS_COUNT = "test_tag_menu_item_achievements_count"

const val TEST_TAG_MENU_ITEM_FRIENDS = "test_tag_menu_item_friends"

/**
 * Only the scale parts of both transitions use this spring, and its high-bouncy damping makes them
 * overshoot before settling. The fades keep their default spec.
 */
private val springSpec: SpringSpec<Float> = spring(
    stiffness = Spring.StiffnessMediumLow,
    dampingRatio = Spring.DampingRatioHighBouncy,
)

/**
 * Items grow from 75% of their size while fading in. The exit mirrors this by shrinking back to
 * 75% while fading out.
 */
private val enterTransition = scaleIn(animationSpec = springSpec, initialScale = 0.75f) + fadeIn()

private val exitTransition = scaleOut(animationSpec = springSpec, targetScale = 0.75f) + fadeOut()

@Composable
fun MenuItemAchievements(
    achievementsCount: AchievementCount,
    modifier: Modifier = Modifier,
) {
    // The test tag is chained after the caller's modifier, so anything the caller set comes first
    // in the chain.
    MenuItem(
        icon = HawkinsIcon.TrophyIcon,
        label = stringResource(id = R.string.social_menu_achievements_cta_button),
        modifier = modifier.testTagWithResourceId(TEST_TAG_MENU_ITEM_ACHIEVEMENTS),
    ) {
        AchievementCountLabel(achievementsCount)
    }
}

@Composable
fun MenuItemFriends(
    onlineFriendsCount: Int,
    pendingRequestCount: Int,
    modifier: Modifier = Modifier,
) {
    MenuItem(
        icon = HawkinsIcon.Users3Icon,
        label = stringResource(id = R.string.social_menu_friends_button),
        modifier = modifier.testTagWithResourceId(TEST_TAG_MENU_ITEM_FRIENDS),
    ) {
        FriendsCounts(onlineFriendsCount, pendingRequestCount)
    }
}

/**
 * This needs the RowScope receiver because the spacer uses Modifier.weight. For example, with
 * online 0 and pending 3, only the pending badge "3" shows, and it sits at the row's right end.
 */
@Composable
private fun RowScope.FriendsCounts(
    onlineFriendsCount: Int,
    pendingRequestCount: Int,
) {
    AnimatedVisibility(
        visible = onlineFriendsCount > 0,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        // The online count gets 12dp of padding on its left, which separates it from the label
        // that MenuItem draws before this slot.
        MenuStatusCounts(
            onlineFriendsCount,
            Modifier.padding(start = 12.dp),
        )
    }
    // The weighted spacer takes all leftover width, so the pending badge stays at the end whether
    // or not the online count is visible.
    Spacer(modifier = Modifier.weight(1f))
    AnimatedVisibility(
        visible = pendingRequestCount > 0,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        CountLabel(count = pendingRequestCount)
    }
}

@Composable
private fun CountLabel(count: Int) {
    // This draws a 10dp highlight-coloured dot, then the number 6dp to its right.
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Circle(
            resolveColor(CompositeMetrics.ColorToken.SurfaceHighlight),
            modifier = Modifier.size(10.dp),
        )
        Text(
            text = count.toString(),
            style = HawkinsTokens.Typography.SUPPLEMENTAL_MESSAGE_HIGH_PRIMARY,
            modifier = Modifier.padding(start = 6.dp),
        )
    }
}

// Shown only when the count has a positive total.
@Composable
private fun RowScope.AchievementCountLabel(achievementsCount: AchievementCount) {
    // This shadows the parameter with null when the total is zero or negative. In that case
    // nothing is emitted, not even the spacer, so MenuItem's row holds only the icon and label.
    val achievementsCount = if (achievementsCount.total > 0) achievementsCount else null
    if (achievementsCount != null) {
        // ICU MessageFormat fills the {unlocked} and {total} placeholders by name. The values are
        // passed as strings, so they go in as-is rather than being formatted as numbers. For
        // example, unlocked 3 and total 10 become "3" and "10".
        val text = MessageFormat.format(
            stringResource(R.string.achievement_count_unlock_over_total),
            mapOf(
                "unlocked" to achievementsCount.unlocked.toString(),
                "total" to achievementsCount.total.toString(),
            ),
        )
        // Weight pushes the count to the row's end, and widthIn asks for a width of at least 12dp.
        Spacer(modifier = Modifier.weight(1f).widthIn(12.dp))
        // Screen readers get a separate string resource, filled from the same two named arguments.
        val contentDescription = MessageFormat.format(
            stringResource(R.string.unlocked_count_content_description),
            mapOf(
                "unlocked" to achievementsCount.unlocked.toString(),
                "total" to achievementsCount.total.toString(),
            ),
        )
        Text(
            text = text,
            style = HawkinsTokens.Typography.SUPPLEMENTAL_MESSAGE_HIGH_PRIMARY,
            modifier = Modifier
                .testTagWithResourceId(TEST_TAG_MENU_ITEM_ACHIEVEMENTS_COUNT)
                .semantics(mergeDescendants = false) {
                    this.contentDescription = contentDescription
                },
            maxLines = 1,
        )
    }
}

/**
 * When content is null, the row holds only the icon and the label.
 */
@Composable
fun MenuItem(
    icon: HawkinsIcon,
    label: String,
    modifier: Modifier = Modifier,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(resolveColor(CompositeMetrics.ColorToken.Surface))
            .padding(
                horizontal = 12.dp,
                vertical = 16.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HawkinsIconToken(
            icon = icon,
            contentDescription = null,
            color = DesignToken.Color.Foreground,
            size = HawkinsIconSize.Standard,
        )
        Spacer(modifier = Modifier.size(12.dp))
        // The label is limited to one line and ends in an ellipsis when it runs out of width.
        Text(
            text = label,
            color = DesignToken.Color.Foreground,
            style = HawkinsTokens.Typography.MENU_ITEM_LABEL_DEFAULT,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 1,
        )

        // The slot runs with this Row as receiver, so it can use weight and other RowScope
        // modifiers to place items after the label.
        content?.invoke(this)
    }
}
