/*
 * Renders an expanded continue-playing panel: a game icon beside a wrapped title, then one button
 * for each action whose onPress typename matches one of four known kinds, all inside a centered,
 * width-capped, vertically scrolling column. Friend totals come from two StateFlows collected with
 * the lifecycle. Achievement progress comes from LiveData that is filtered to positive totals and
 * formatted, through derived state, into a visible label and an accessibility label. The title is
 * measured twice in a SubcomposeLayout so its box shrinks to the widest wrapped line. Clicks and
 * play impressions go to the event handler, and actions with unknown typenames render nothing.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import android.content.Context
import android.icu.text.MessageFormat
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.tokens.compose.textStyleOf
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.WindowInsetsHelper
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.fragment.DeviceBatteryMetrics

import kotlinx.coroutines.flow.StateFlow
import kotlin.math.ceil

/**
 * playActionLabel is a string resource id, used only when a play or resume action has a null or
 * blank displayString. Only the top and bottom of contentPadding are used, as spacers inside the
 * scrolled column, so that space scrolls with the content instead of clipping it.
 */
@Composable
fun ContinuePlayingExpanded(
    gameTitle: String,
    playActionLabel: Int,
    showAchievements: Boolean,
    actions: List<DeviceBatteryMetrics>,
    achievementProgressionData: LiveData<AchievementCount>,
    friendsFeatureFlags: SocialFeatureFlags,
    friendsCountFlow: StateFlow<Int>,
    onlineFriendsCountFlow: StateFlow<Int>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The scroll state is remembered so the column keeps its scroll position across
    // recompositions.
    val scrollState = rememberScrollState()
    val context = LocalContext.current

    // Reading both flows through delegates means the friends button recomposes when either count
    // changes, and collection pauses while the lifecycle is below its active state.
    val friendsCountState by friendsCountFlow.collectAsStateWithLifecycle()
    val onlineCountState by onlineFriendsCountFlow.collectAsStateWithLifecycle()

    // The icon resource is resolved once and kept, because remember has no key, so later changes
    // to the context do not resolve it again.
    val iconId = remember { WindowInsetsHelper.iconResId(context) }

    // Create the AndroidView factory and update callback functions ONCE
    val iconFactory = remember {
        { ctx: Context -> createIcon(iconId, ctx) }
    }

    // The update callback sets the same iconId that the factory already applied, so each update
    // pass reasserts one image rather than choosing a new one.
    val iconUpdate = remember {
        { imageView: ImageView -> bindIcon(iconId, imageView) }
    }

    // Only counts with a positive total are shown
    val achievementProgression = achievementProgressionData
        .distinctUntilChanged()
        .map { filterPositive(it) }
        .observeAsState()

    // Compute label lazily from State only (no Composable calls)
    val labelComputed = remember(achievementProgression.value) {
        // This remember is keyed on the current progression value, so each new count builds a
        // fresh derived state. The label is null whenever the filtered count is null.
        derivedStateOf {
            achievementLabel(achievementProgression, context)
        }
    }

    // Compute content description lazily (no Composable calls)
    val contentDescriptionComputed = remember(achievementProgression.value) {
        // This follows the same keying as the visible label, so the accessibility text always
        // describes the same count that is displayed.
        derivedStateOf {
            achievementA11yLabel(achievementProgression, context)
        }
    }

    // The Box fills the width so the narrower, width-capped Column can be centered inside it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The column is at most 500dp wide with 28dp side padding. Scrolling is applied after the
        // width cap, so only the capped area scrolls.
        Column(
            modifier = (Modifier
                    .padding(horizontal = 28.dp)
                    .wrapContentHeight()
                    .widthIn(max = 500.dp)
                    .align(Alignment.Center)
                    .verticalScroll(scrollState)).testTagWithResourceId("ContinuePlayingExpanded"),
            verticalArrangement = Arrangement.Center,
        ) {
            // The top inset is a spacer inside the scroll, so content can scroll up beneath the
            // area it reserves.
            Spacer(modifier = Modifier.height(contentPadding.calculateTopPadding()))
            // The icon and title are centered as a group, and each is vertically centered within
            // the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon is a classic ImageView hosted in Compose, 60dp wide and kept square by
                // aspectRatio(1f).
                AndroidView(
                    factory = iconFactory,
                    modifier = (Modifier
                            .padding(horizontal = 8.dp)
                            .width(60.dp)
                            .aspectRatio(1f)
                            .align(Alignment.CenterVertically)).testTagWithResourceId("ContinuePlayingExpanded_game_icon"),
                    update = iconUpdate,
                )
                // The title wraps to at most two lines and is sized to its widest line by
                // ContinuePlayingGameName, so the icon stays next to the text instead of being
                // pushed aside by a full-width box.
                ContinuePlayingGameName(
                    gameName = gameTitle,
                    color = resolveColor(DesignToken.Color.Foreground),
                    modifier = (Modifier
                            .wrapContentWidth()
                            .padding(horizontal = 8.dp)
                            .align(Alignment.CenterVertically)).testTagWithResourceId("ContinuePlayingExpanded_game_name"),
                    style = CompositeMetrics.Typography.Title,
                    maxLines = 2,
                )
            }

            // Buttons appear in the order of the actions list. Each branch lives at its own
            // position in the composition, so an action list containing two start actions produces
            // two buttons and two impressions.
            for (action in actions) {
                when (action.onPress.typename) {
                    "PinotStartGameAction" -> {
                        // Keyed on Unit, this effect fires once when this branch enters the
                        // composition, not on each recomposition. It fires again if the branch
                        // leaves and later returns.
                        LaunchedEffect(Unit) {
                            eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression)
                        }

                        // A null or blank displayString falls back to playActionLabel. A click
                        // sends OpenContinueToPlay(true).
                        HawkinsButton(
                            type = HawkinsButtonType.Primary,
                            text = action.displayString?.takeIf { it.isNotBlank() }
                                ?: stringResource(id = playActionLabel),
                            onClick = {
                                eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(true))
                            },
                            modifier = (Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .fillMaxWidth()
                                    .padding(top = 12.dp)).testTagWithResourceId("ContinuePlayingExpanded_play_game_button"),
                            size = HawkinsButtonSize.Large,
                        )
                    }

                    "PinotResumeGameAction" -> {
                        // The resume action sends the same impression and click events as the
                        // start action. Only the test tag differs.
                        LaunchedEffect(Unit) {
                            eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression)
                        }

                        HawkinsButton(
                            type = HawkinsButtonType.Primary,
                            text = action.displayString?.takeIf { it.isNotBlank() }
                                ?: stringResource(id = playActionLabel),
                            onClick = {
                                eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(true))
                            },
                            modifier = (Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .fillMaxWidth()
                                    .padding(top = 12.dp)).testTagWithResourceId("ContinuePlayingExpanded_resume_game_button"),
                            size = HawkinsButtonSize.Large,
                        )
                    }

                    "PinotNavigateToFriendsAction" -> {
                        // The friends flag is read on each recomposition, and a change animates
                        // the button in or out rather than removing it at once.
                        AnimatedVisibility(
                            visible = friendsFeatureFlags.friends.enabled,
                        ) {
                            // The extra info shows the total and online friend counts collected
                            // from the two flows above.
                            BillboardActionButton(
                                label = action.displayString?.takeIf { it.isNotBlank() }
                                    ?: stringResource(id =
                                        R.string.social_menu_friends_button
                                    ),
                                testTag = "ContinuePlayingExpanded_friends_button",
                                onClick = { eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenFriends) },
                                modifier = (Modifier
                                        .fillMaxWidth()
                                        .padding(top = 8.dp)).testTagWithResourceId("ContinuePlayingExpanded_friends_button"),
                                icon = HawkinsIcon.Users3Icon,
                                extraInfo = {
                                    FriendsExtraInfo(
                                        friendsCountState,
                                        onlineCountState,
                                    )
                                },
                            )
                        }
                    }

                    "PinotNavigateToAchievementsAction" -> {
                        // When showAchievements is false, neither the spacer nor the button is
                        // composed.
                        if (showAchievements) {
                            // This spacer supplies the 8dp gap that the friends button gets from
                            // its own top padding.
                            Spacer(
                                modifier = Modifier.height(8.dp)
                            )

                            // The extra info may receive null for both strings when there is no
                            // positive achievement total.
                            BillboardActionButton(
                                label = action.displayString?.takeIf { it.isNotBlank() }
                                    ?: stringResource(id =
                                        R.string.g2g_discovery_achievements_button
                                    ),
                                testTag = "ContinuePlayingExpanded_achievements_button",
                                onClick = {
                                    eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenAchievements)
                                },
                                modifier = Modifier.fillMaxWidth(),
                                icon = HawkinsIcon.TrophyIcon,
                                extraInfo = {
                                    AchievementsExtraInfo(
                                        labelComputed.value,
                                        contentDescriptionComputed.value,
                                    )
                                },
                            )
                        }
                    }
                }
            }

            // The bottom inset spacer mirrors the top one, so the last button can scroll clear of
            // the reserved bottom area.
            Spacer(modifier = Modifier.height(contentPadding.calculateBottomPadding()))
            // A fixed 1dp tagged spacer marks the end of the scrolled content.
            Spacer(
                modifier = (Modifier.height(1.dp)).testTagWithResourceId("ContinuePlayingExpanded_bottom_spacer"),
            )
        }
    }
}

/**
 * Text composable that sizes itself to the widest line produced when wrapping
 * the provided [gameName].
 */
@Composable
private fun ContinuePlayingGameName(
    gameName: String,
    color: Color,
    modifier: Modifier = Modifier,
    style: CompositeMetrics.Typography = CompositeMetrics.Typography.BodyStandard,
    fontSize: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The text is measured twice. The first pass records the widest wrapped line, and the second
    // measures the label at exactly that width. For example, line widths of 180.3px and 96.0px
    // round up to 181 and 96, so the content is measured at 181px instead of the full available
    // width.
    SubcomposeLayout(modifier = modifier) { constraints ->
        var widestLine: Int? = null
        // onTextLayout runs while this label is measured, so widestLine is set by the time measure
        // returns.
        subcompose(slotId = "measureView") {
            GameNameLabel(
                gameName = gameName,
                color = color,
                style = style,
                fontSize = fontSize,
                textDecoration = textDecoration,
                textAlign = textAlign,
                letterSpacing = letterSpacing,
                overflow = overflow,
                softWrap = softWrap,
                minLines = minLines,
                maxLines = maxLines,
                onTextLayout = { textLayoutResult: TextLayoutResult ->
                    widestLine = (0 until textLayoutResult.lineCount)
                        .maxOf { i ->
                            ceil(
                                textLayoutResult.getLineRight(i)
                                        - textLayoutResult.getLineLeft(i),
                            )
                                .toInt()
                        }
                },
            )
        }[0]
            .measure(constraints)

        // The non-null assertion depends on the measuring label's onTextLayout having run
        // synchronously inside the measure call above.
        val widest = widestLine!!

        // Only this second slot receives the caller's onTextLayout, so callers see the final
        // layout and not the measuring pass.
        val placeable =
            subcompose(slotId = "content") {
                GameNameLabel(
                    gameName = gameName,
                    color = color,
                    style = style,
                    fontSize = fontSize,
                    textDecoration = textDecoration,
                    textAlign = textAlign,
                    letterSpacing = letterSpacing,
                    overflow = overflow,
                    softWrap = softWrap,
                    minLines = minLines,
                    maxLines = maxLines,
                    onTextLayout = onTextLayout,
                )
            }[0]
                .measure(
                    constraints =
                        constraints.copy(
                            minWidth = widest,
                            maxWidth = widest,
                        ),
                )

        // The reported width is the widest line rather than the placeable's width, and the height
        // comes from the second measurement.
        layout(
            width = widest,
            height = placeable.height,
        ) {
            placeable.place(0, 0)
        }
    }
}

/**
 * A total of zero or less becomes null, which makes both label functions return null so no count
 * text is produced.
 */
private fun filterPositive(achievementCount: AchievementCount): AchievementCount? {
    return if (achievementCount.total > 0) achievementCount else null
}

/**
 * Both measuring slots use this one label, so the two passes lay out identical text with identical
 * styling.
 */
@Composable
private fun GameNameLabel(
    gameName: String,
    color: Color,
    style: CompositeMetrics.Typography,
    fontSize: TextUnit,
    textDecoration: TextDecoration?,
    textAlign: TextAlign?,
    letterSpacing: TextUnit,
    overflow: TextOverflow,
    softWrap: Boolean,
    minLines: Int,
    maxLines: Int,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The hawkins typography as a Compose text style, with the material text's own parameters.
    androidx.compose.material3.Text(
        text = gameName,
        modifier = Modifier,
        color = color,
        fontSize = fontSize,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style.textStyleOf(),
    )
}

/**
 * This is the AndroidView factory. It builds the ImageView once, with the icon already set.
 */
private fun createIcon(iconId: Int, ctx: Context): ImageView {
    return ImageView(ctx).apply {
        setImageResource(iconId)
    }
}

/**
 * This is the AndroidView update callback. It reapplies the icon to the existing view.
 */
private fun bindIcon(iconId: Int, imageView: ImageView) {
    imageView.setImageResource(iconId)
}

/**
 * Reading the State's value inside derivedStateOf lets that read be tracked. The count is passed
 * to an ICU MessageFormat pattern as the named arguments unlocked and total, so 2 of 10 supplies
 * unlocked=2 and total=10, and a null count returns null.
 */
private fun achievementLabel(
    achievementProgression: State<AchievementCount?>,
    ctx: Context,
): String? {
    return achievementProgression.value ?.let { achievementProgressionData ->
        MessageFormat.format(
            ctx.getString(R.string.achievement_count_unlock_over_total),
            mapOf(
                "unlocked" to achievementProgressionData.unlocked,
                "total" to achievementProgressionData.total,
            ),
        )
    }
}

/**
 * This uses the same named arguments as the visible label but formats them with the accessibility
 * pattern, and it returns null when there is no count.
 */
private fun achievementA11yLabel(
    achievementProgression: State<AchievementCount?>,
    ctx: Context,
): String? {
    return achievementProgression.value ?.let { achievementProgressionData ->
        MessageFormat.format(
            ctx.getString(R.string.achievement_count_label_with_count_a11y_2),
            mapOf(
                "unlocked" to achievementProgressionData.unlocked,
                "total" to achievementProgressionData.total,
            ),
        )
    }
}
