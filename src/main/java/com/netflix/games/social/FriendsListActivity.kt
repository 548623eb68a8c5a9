/*
 * Hosts the friends list screen and turns its view model's events into navigation. onCreate builds
 * a FriendsListViewModel from a SocialRepo and this screen's AppView, observes its snapshot, and
 * sets Compose content that wraps FriendsListScreen.Content in MetricsHost, ThemeHost, Surface and
 * the SDK background. Each event maps to going back, opening FindFriendsActivity, sending a finish
 * broadcast, or retrying. Connectivity is passed to the view model through record on start, on
 * each network change and on retry. socialViewModel is lateinit, so onCreate must assign it before
 * the content or the start hook reads it.
 */
package com.netflix.games.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.netflix.c.ProvideImageLoader as MetricsHost
import com.netflix.c.ImageLoaderProvider as MetricsProvider
import com.netflix.cl.model.AppView
import com.netflix.design.theme.ThemedMetrics as ThemeHost
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.c.FriendsListScreen
import com.netflix.games.social.ui.d.FriendsListEvent
import com.netflix.games.social.ui.d.FriendsListViewModel
import com.netflix.games.social.ui.d.FriendsListViewModelFactory
import com.netflix.games.social.ui.e.SocialRepoFactory
import com.netflix.games.social.FindFriendsActivity as SocialLauncher
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ConnectivityUtils as NetworkStateCollector

class FriendsListActivity : SdkBaseActivity() {

    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.FriendsListActivity

    override fun getNetflixActivityResult(): NetflixActivityResult =
        NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView
        get() = AppView.gameSocialFriendsList

    /**
     * Lazy, so create(this) runs on first read inside FriendsListRoot during composition, not
     * while the activity is being constructed.
     */
    private val aeiQuery: MetricsProvider by lazy {
        MetricsProvider.create(this)
    }

    private lateinit var socialViewModel: FriendsListViewModel

    /**
     * Made once per activity instance. The factory only runs when no view model is retained, so
     * after recreation a newer repo is not passed in.
     */
    private val gameSocialRepo: SocialRepo = SocialRepoFactory.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider keeps one FriendsListViewModel per owner, so it survives configuration
        // changes.
        socialViewModel = ViewModelProvider(
            this, FriendsListViewModelFactory(gameSocialRepo, uiScreen)
        )[FriendsListViewModel::class.java]

        // Observing with this activity as lifecycle owner delivers events only while the activity
        // is at least started.
        socialViewModel.snapshot.observe(this) {
            handleEvent(it)
        }
        setContent {
            FriendsListRoot()
        }
    }

    @Composable
    private fun FriendsListRoot() {
        MetricsHost(aeiQuery.loader()) {
            ThemedFriendsList()
        }
    }

    @Composable
    private fun ThemedFriendsList() {
        ThemeHost {
            FriendsListTheme(it)
        }
    }

    @Composable
    private fun FriendsListTheme(theme: Theme) {
        Surface {
            FriendsListContainer()
        }
    }

    @Composable
    private fun FriendsListContainer() {

        NetflixContainerWithSDKBackground {
            FriendsListContent()
        }
    }

    @Composable
    private fun FriendsListContent() {
        FriendsListScreen.Content(socialViewModel)
    }

    /**
     * Retry does no reload of its own; it re-sends the current connectivity, the same call onStart
     * makes.
     */
    private fun handleEvent(state: FriendsListEvent) = when (state) {
        FriendsListEvent.Back -> { onBackPressedDispatcher.onBackPressed() }
        FriendsListEvent.LaunchSocial -> { SocialLauncher.start(this) }
        FriendsListEvent.FinishAll -> { sendFinishNetflixActivitiesBroadcast() }
        FriendsListEvent.Retry -> { socialViewModel.record(NetworkStateCollector.isConnected(this)) }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes connectivity each time the screen becomes visible again, not only on first
        // creation.
        socialViewModel.record(NetworkStateCollector.isConnected(this))
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        socialViewModel.record(NetworkStateCollector.isConnected(this))
    }

    companion object {
        fun start(context: Context, newTask: Boolean = false) {
            val intent = Intent(context, FriendsListActivity::class.java)

            // Without an activity context, starting an activity needs this flag, so callers
            // outside an activity pass true.
            if (newTask) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // Attaches a session key generated from a fixed tag before launch, so every start
            // carries a key.
            NetflixActivity.addNetflixActivitySessionKey(
                intent,
                NetflixActivitySessionKeyGenerator.generate("friendsListActivity")
            )

            context.startActivity(intent)
        }
    }
}
