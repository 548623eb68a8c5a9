/*
 * Draws a settings screen where the user chooses who can see them online, either only friends or
 * only themselves. OnlineVisibilityScreen collects the view model's flows and hands their plain
 * values to VisibilityContent, which lays out a headline, a subtitle and the option list, then
 * puts at most one overlay on top. Tapping a different option sends a UI event and a CL event
 * through the view model's handlers. This file never changes the selection itself; the highlight
 * moves only when selectedSetting emits a new value. The optionMetrics map sets which options
 * appear, in what order, and their texts and icons.
 */
package com.netflix.games.social.ui.onlinevisibility

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.ui.common.compose.ErrorDialog as ShowErrorDialog
import com.netflix.games.social.ui.components.header.SocialHeadline
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.viewmodel.OnlineVisibilityViewModel
import com.netflix.games.social.ui.viewmodel.event.VisibilityClEvent as OnlineVisibilityClEvent
import com.netflix.games.social.ui.viewmodel.event.VisibilityEvent as OnlineVisibilityUiEvent
import com.netflix.hawkins.consumer.component.icon.HawkinsIconImage
import com.netflix.hawkins.consumer.component.spinner.HawkinsSpinner as LoadingIndicator
import com.netflix.hawkins.consumer.component.spinner.HawkinsSpinnerVariant as LoadingIndicatorTheme
import com.netflix.hawkins.consumer.component.text.Text as HawkinsText
import com.netflix.hawkins.consumer.component.text.Text as HawkinsTextWithColor
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.common.compose.AnimatedOfflineHint
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.OfflineHintFullScreen
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.ui.common.compose.width_narrowed_content
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

import java.util.Collections

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * linkedMapOf keeps insertion order, so the list always shows ONLY_FRIENDS above ONLY_YOU. A
 * setting that has no entry here is never offered, and if the current setting has no entry, no row
 * is shown as selected.
 */
private val optionMetrics: Map<OnlineVisibilitySetting, VisibilityOptionMetrics> = Collections.unmodifiableMap(
    linkedMapOf(
        OnlineVisibilitySetting.ONLY_FRIENDS to VisibilityOptionMetrics(
            R.string.social_online_visibility_screen_only_friends_header,
            R.string.social_online_visibility_screen_only_friends_description,
            HawkinsIcon.Users3Icon,
        ),
        OnlineVisibilitySetting.ONLY_YOU to VisibilityOptionMetrics(
            R.string.social_online_visibility_screen_only_you_header,
            R.string.social_online_visibility_screen_only_you_description,
            HawkinsIcon.UserIcon,
        ),
    ),
)

/**
 * Turns view model state into arguments so that VisibilityContent depends only on plain values and
 * handlers.
 */
@Composable
fun OnlineVisibilityScreen(
    viewModel: OnlineVisibilityViewModel,
    modifier: Modifier = Modifier,
) {
    val uiEventHandler = viewModel.uiEventHandler
    val clEventHandler = viewModel.clEventHandler
    val appView = viewModel.appView
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and holds
    // the last value otherwise. Each .value read below makes this function recompose whenever that
    // flow emits.
    val isLoading = viewModel.isLoading.collectAsStateWithLifecycle()
    val isOnline = viewModel.isOnline.collectAsStateWithLifecycle()
    val isOffline = viewModel.isOffline.collectAsStateWithLifecycle()
    val error = viewModel.error.collectAsStateWithLifecycle()
    val setting = viewModel.selectedSetting.collectAsStateWithLifecycle()

    VisibilityContent(
        setting = setting.value,
        isLoading = isLoading.value,
        isOnline = isOnline.value,
        isOffline = isOffline.value,
        error = error.value,
        uiEventHandler = uiEventHandler,
        clEventHandler = clEventHandler,
        view = appView,
        modifier = modifier.testTagWithResourceId("test_tag_online_visibility_screen"),
    )
}

@Composable
private fun VisibilityContent(
    setting: OnlineVisibilitySetting?,
    isLoading: Boolean,
    isOnline: Boolean,
    isOffline: Boolean,
    error: ShowError,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    view: AppView,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
    ) {
        // isUnderWidthThreshold is simply the negation of this and only feeds the offline hint's
        // isNarrow flag.
        val isOverWidthThreshold = overWidthThreshold()
        val isUnderWidthThreshold = !overWidthThreshold()
        Column(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.safeDrawing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SocialHeadline(
                title = stringResource(R.string.social_profile_card_online_visibility),
                uiEventHandler = uiEventHandler,
            )
            // A null setting means there is nothing to select yet. In that case only the headline
            // is drawn, with the loading overlay on top if isLoading is true. When offline, the
            // list is hidden because the full-screen offline hint replaces it.
            if (!isOffline && setting != null) {
                Column(
                    modifier = Modifier
                        .then(
                            if (isOverWidthThreshold) {
                                // On wide screens the list is capped at width_narrowed_content. On
                                // narrow screens it fills the available width.
                                Modifier.widthIn(max = width_narrowed_content)
                            } else {
                                Modifier
                            },
                        )
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    HawkinsText(
                        text = stringResource(R.string.social_online_visibility_screen_subtitle),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = 12.dp),
                        color = HawkinsTokens.ColorToken.TextSecondary,
                        style = HawkinsTokens.TypographyToken.Subtitle,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                    )
                    Spacer(Modifier.size(12.dp))
                    VisibilityOptionList(
                        options = optionMetrics.toList().toImmutableList(),
                        setting = setting,
                        onSelect = { newSetting ->
                            if (newSetting != setting) {
                                // The UI event goes first and the CL event second. Only the CL
                                // event carries the AppView.
                                uiEventHandler.onUiEvent(OnlineVisibilityUiEvent.SelectVisibility(newSetting))
                                clEventHandler.onClEvent(
                                    OnlineVisibilityClEvent.SelectVisibility(newSetting, view),
                                )
                            }
                        },
                    )
                }
            }
        }
        // Drawn in the BoxWithConstraints scope so it can position itself in the box. It shows
        // only when isOnline and isOffline are both false. When isOffline is true, the full-screen
        // hint below is used instead. Navigation-bar padding keeps it clear of the system bar.
        AnimatedOfflineHint(
            boxScope = this,
            show = !isOnline && !isOffline,
            body = stringResource(R.string.social_offline_screen_body),
            isNarrow = isUnderWidthThreshold,
            contentPadding = WindowInsets.navigationBars.asPaddingValues(),
        )
        // Overlays are chosen by priority: offline first, then the error dialog, then the loading
        // spinner, so at most one appears. For example, if isOffline and error.showError are both
        // true, only the offline hint shows. Because they are declared after the Column, they draw
        // on top of it.
        if (isOffline) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.safeDrawing),
                contentAlignment = Alignment.Center,
            ) {
                OfflineHintFullScreen()
            }
        } else if (error.showError) {
            // Pressing OK wraps the error's uiEventOnClose in CloseErrorDialog. The view model
            // then receives both the close request and the follow-up event.
            ShowErrorDialog(
                errorCode = error.errorCode,
                onOk = {
                    uiEventHandler.onUiEvent(
                        BaseUiEvent.CloseErrorDialog(error.uiEventOnClose),
                    )
                },
            )
        } else if (isLoading) {
            FullScreenLoading()
        }
    }
}

/**
 * Fills its parent and centres a 56 dp spinner. The spinner's own align modifier overrides the
 * box's TopStart alignment.
 */
@Composable
private fun FullScreenLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        LoadingIndicator(
            modifier = Modifier
                .size(56.dp)
                .align(Alignment.Center),
            variant = LoadingIndicatorTheme.Standard,
            strokeWidth = 2.dp,
        )
    }
}

@Composable
private fun VisibilityOptionList(
    options: ImmutableList<Pair<OnlineVisibilitySetting, VisibilityOptionMetrics>>,
    setting: OnlineVisibilitySetting,
    onSelect: (OnlineVisibilitySetting) -> Unit,
) {
    // selectableGroup combined with each row's selectable modifier lets accessibility services
    // treat the rows as one single-choice group.
    Column(
        modifier = Modifier.selectableGroup(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each pair is destructured into the setting value and its display metrics.
        options.forEach { (settingValue, metrics) ->
            VisibilityOption(
                title = stringResource(metrics.headerRes),
                description = stringResource(metrics.descriptionRes),
                icon = metrics.icon,
                selected = (settingValue == setting),
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .testTagWithResourceId("test_tag_online_visibility_options")
                    .selectable(
                        selected = (settingValue == setting),
                        onClick = remember(onSelect, settingValue) { { onSelect(settingValue) } },
                    ),
            )
        }
    }
}

/**
 * Draws one option as a rounded card: an icon and a one-line title, a two-line description beneath
 * them, and a checkmark at the end.
 */
@Composable
private fun VisibilityOption(
    title: String,
    description: String,
    icon: HawkinsIcon,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    // The selected card swaps colours: a Primary background with OnPrimary content, against a
    // Surface background with Primary content when unselected.
    val containerColorToken = if (selected) {
        HawkinsTokens.ColorToken.Primary
    } else {
        HawkinsTokens.ColorToken.Surface
    }
    val contentColorToken = if (selected) {
        HawkinsTokens.ColorToken.OnPrimary
    } else {
        HawkinsTokens.ColorToken.Primary
    }
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = resolveColor(containerColorToken))
            .padding(
                top = 10.dp,
                bottom = 12.dp,
            )
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the text column take all width left after the checkmark, which keeps the
        // checkmark pinned to the end edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // contentDescription is null because the title next to the icon already gives the
                // option's meaning.
                HawkinsIconImage(
                    icon = icon,
                    contentDescription = null,
                    color = resolveColor(contentColorToken),
                )
                Spacer(Modifier.size(10.dp))
                // The text receives the colour token itself, while the icon above receives a
                // resolved colour. Both come from contentColorToken, so they always match.
                HawkinsTextWithColor(
                    text = title,
                    color = contentColorToken,
                    style = HawkinsTokens.TypographyToken.Title,
                    maxLines = 1,
                )
            }
            Spacer(Modifier.size(4.dp))
            HawkinsTextWithColor(
                text = description,
                color = contentColorToken,
                style = HawkinsTokens.TypographyToken.Description,
                maxLines = 2,
            )
        }
        // The checkmark keeps its space and is only made transparent when the option is not selected
        HawkinsIconImage(
            icon = HawkinsIcon.CheckmarkIcon,
            contentDescription = "Check",
            modifier = Modifier.padding(12.dp),
            color = resolveColor(HawkinsTokens.ColorToken.Accent).copy(alpha = if (selected) 1f else 0f),
        )
    }
}

/** One option's header, description and icon. */
private data class VisibilityOptionMetrics(
    @androidx.annotation.StringRes val headerRes: Int,
    @androidx.annotation.StringRes val descriptionRes: Int,
    val icon: HawkinsIcon,
)
