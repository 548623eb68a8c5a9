/*
 * Draws the friends list by collecting the view model's state flows and passing them to the shared
 * SocialPlayersScreen, with an "add friends" button as its nested content. Each flow is collected
 * with the lifecycle, so collection pauses while the screen is not at least started, and the
 * screen recomposes when a value changes. The button sends AddFriendsClicked through the same UI
 * event handler as the rest of the screen, and FriendsListViewModel.navigate turns it into
 * LaunchSocial.
 */
package com.netflix.games.social.ui.c

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.ui.d.AddFriendsClicked
import com.netflix.games.social.ui.d.FriendsListViewModel
import com.netflix.games.social.ui.screens.SocialPlayersScreen
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.persistentListOf

/** The friends list's screen: the invites and friends, with the "add friends" button above them. */
object FriendsListScreen {
    @Composable
    fun Content(viewModel: FriendsListViewModel) {
        val handler = viewModel.uiEventHandler()
        val isLoading by viewModel.isLoading().collectAsStateWithLifecycle()
        val showError by viewModel.shouldShowError().collectAsStateWithLifecycle()
        val showPage by viewModel.shouldShowMetricsPage().collectAsStateWithLifecycle()
        val error by viewModel.error().collectAsStateWithLifecycle()
        val actions by viewModel.playerActionStates().collectAsStateWithLifecycle()
        // sectionsFlow is a plain Flow with no current value, so the screen shows an empty list
        // until combine emits its first pair of invite and friend lists.
        val sections by viewModel.sectionsFlow().collectAsStateWithLifecycle(persistentListOf())
        SocialPlayersScreen(
            stringResource(R.string.social_friends_screen_title),
            showError,
            showPage,
            error,
            isLoading,
            sections,
            handler,
            viewModel.clEventHandler(),
            viewModel.appView(),
            viewModel.handleClickIntent().value,
            null,
            null,
            actions,
            testTag = "test_tag_friends_list_screen",
            nestedContent = {
                HawkinsButton(
                    type = HawkinsButtonType.Secondary,
                    text = stringResource(R.string.social_friends_screen_add_friends_cta_button),
                    onClick = { handler.onUiEvent(AddFriendsClicked) },
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                )
            },
        )
    }
}
