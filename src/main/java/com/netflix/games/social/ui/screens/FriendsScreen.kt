/*
 * Builds the friends screen by reading every piece of state from a FriendsScreenState and passing
 * it to the shared FriendsList layout, together with two slot lambdas for the add-friends button
 * and the empty state. Data flows one way: flows are collected into Compose state and passed down
 * as plain values, while user actions travel back up through the UI and CL event handlers taken
 * from the same state object. Both the button and the empty state's reset send
 * FriendsUiEvent.Refresh, and the button also sends a FriendsClEvent.AddFriendsClick.
 */
package com.netflix.games.social.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.friends.Section
import com.netflix.games.social.ui.components.friends.SectionType
import com.netflix.games.social.ui.components.e.MetricsContainer
import com.netflix.games.social.ui.models.FriendListItem
import com.netflix.games.social.ui.models.FriendModel
import com.netflix.games.social.ui.models.SocialStatus as PresenceStatus
import com.netflix.games.social.ui.state.FriendsScreenState
import com.netflix.games.social.ui.state.events.FriendsClEvent
import com.netflix.games.social.ui.state.events.FriendsUiEvent
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.persistentListOf

/**
 * Sample data: one MyFriend section holding a single connected friend with Away status and an
 * empty currentGame list.
 */
private val sections = listOf(
    Section(
        sectionType = SectionType.MyFriend,
        title = R.string.social_friends_screen_my_friends_section_header,
        items = persistentListOf(
            FriendListItem.FriendItem(
                friendModel = FriendModel(
                    id = "1",
                    name = "name",
                    handle = "handle",
                    status = PresenceStatus.Away,
                    currentGame = emptyList(),
                    relationship = SocialRelationship.CONNECTED,
                ),
            ),
        ),
    ),
)

/**
 * The same MyFriend section header, but with no items.
 */
private val emptySections = listOf(
    Section(
        sectionType = SectionType.MyFriend,
        title = R.string.social_friends_screen_my_friends_section_header,
        items = persistentListOf(),
    ),
)

@Composable
fun FriendsScreen(
    metrics: FriendsScreenState,
    modifier: Modifier = Modifier,
) {
    // The handlers and the current AppView are read once per composition and shared with both slot
    // lambdas, so the button and the empty state report to the same handlers as the list itself.
    val onUiEvent = metrics.uiEventHandler()
    val onClEvent = metrics.clEventHandler()
    val cl = metrics.view()
    // collectAsStateWithLifecycle without an initial value requires a StateFlow and starts from
    // its current value. Collection pauses while the lifecycle is below STARTED, so on resume the
    // screen shows the latest value.
    val isLoading by metrics.isLoading().collectAsStateWithLifecycle()
    val showEmptyState by metrics.showEmpty().collectAsStateWithLifecycle()
    val showError by metrics.error().collectAsStateWithLifecycle()
    val isPremiumMember by metrics.isPremium().collectAsStateWithLifecycle()
    val userPlayables by metrics.user().collectAsStateWithLifecycle()
    val contributions by metrics.pairA().collectAsStateWithLifecycle()
    val resolved by metrics.pairB().collectAsStateWithLifecycle()
    val metricsMap by metrics.metricsMap().collectAsStateWithLifecycle()
    // friends() needs an explicit initial value, which means it is not a StateFlow. The list is
    // empty until its first emission.
    val friends by metrics.friends()
        .collectAsStateWithLifecycle(persistentListOf())

    // The title is resolved from resources here, so FriendsList receives plain text. The testTag
    // marks the whole list screen.
    FriendsList(
        title = stringResource(R.string.social_friends_screen_title),
        isLoading = isLoading,
        showEmptyState = showEmptyState,
        showError = showError,
        isPremiumMember = isPremiumMember,
        friends = friends,
        onUiEvent = onUiEvent,
        onClEvent = onClEvent,
        cl = cl,
        userPlayables = userPlayables,
        contributions = contributions,
        resolved = resolved,
        metricsMap = metricsMap,
        modifier = modifier,
        testTag = "test_tag_friends_list_screen",
        addFriendsSection = {
            AddFriendsSection(onUiEvent, onClEvent, cl, it)
        },
        emptyState = { scope: BoxScope, m: Modifier ->
            FriendsEmptyState(
                onUiEvent,
                scope,
                m,
            )
        },
    )
}

/**
 * Empty-state slot: the MetricsContainer is centered in the list's Box, and its reset sends a
 * refresh request through the UI handler.
 */
@Composable
private fun FriendsEmptyState(
    onUiEvent: UiEventHandler,
    scope: BoxScope,
    modifier: Modifier,
) {
    MetricsContainer(
        modifier = with(scope) {
            // align comes from BoxScope and is applied before the horizontal padding, so the 12dp
            // inset lies inside the centered area.
            modifier
                .align(Alignment.Center)
        }.padding(horizontal = 12.dp),
        onReset = { onUiEvent.onUiEvent(FriendsUiEvent.Refresh) },
    )
}

@Composable
private fun AddFriendsSection(
    onUiEvent: UiEventHandler,
    onClEvent: ClEventHandler,
    cl: AppView,
    scope: BoxWithConstraintsScope,
) {
    // overWidthThreshold reads the scope's constraints. When the width is over the threshold, the
    // vertical padding around the button shrinks from 20dp to 10dp on each side.
    val isOverWidthThreshold = overWidthThreshold(scope)
    // On click, Refresh is sent first, then AddFriendsClick carrying this screen's cl view
    // followed by AppView.addFriendsButton. Handlers therefore see the refresh before the click
    // event.
    HawkinsButton(
        type = HawkinsButtonType.Secondary,
        text = stringResource(R.string.social_friends_screen_add_friends_cta_button),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = if (isOverWidthThreshold) 10.dp else 20.dp)
            .testTagWithResourceId("test_tag_add_friends_button"),
        icon = HawkinsIcon.Add,
        size = HawkinsButtonSize.Large,
        onClick = {
            onUiEvent.onUiEvent(FriendsUiEvent.Refresh)
            onClEvent.onClEvent(
                FriendsClEvent.AddFriendsClick(
                    cl,
                    AppView.addFriendsButton,
                ),
            )
        },
    )
}
