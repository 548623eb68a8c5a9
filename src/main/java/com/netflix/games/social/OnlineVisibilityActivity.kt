/*
 * Hosts the online-visibility screen as an activity. onCreate builds a SocialViewModel through
 * SocialViewModelFactory from the repo and this screen's AppView, and observes its events. It then
 * sets Compose content that nests ScreenContainer, HawkinsTheme, a Surface and the SDK background
 * around OnlineVisibilityScreen. The view model is refreshed with the current connectivity on
 * every start, on each network change and whenever it emits Refresh. A Dismissed event leaves
 * through the back dispatcher, and the companion launch helper starts the activity with a session
 * key attached.
 */
package com.netflix.games.social

import com.netflix.games.social.ui.e.SocialRepoFactory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.onlinevisibility.OnlineVisibilityScreen
import com.netflix.games.social.ui.viewmodel.SocialScreenEvent
import com.netflix.games.social.ui.viewmodel.OnlineVisibilityViewModel as SocialViewModel
import com.netflix.games.social.ui.d.SocialViewModelFactory
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.c.ProvideImageLoader as ScreenContainer
import com.netflix.c.ImageLoaderProvider as ScreenController
import com.netflix.design.theme.ThemedMetrics as HawkinsTheme

class OnlineVisibilityActivity : SdkBaseActivity() {
    /**
     * Lazy, so create(this) runs on first use, which happens during composition after onCreate
     * rather than while the activity is being constructed.
     */
    private val screen by lazy { ScreenController.create(this) }
    private val socialRepo: SocialRepo = SocialRepoFactory.create()
    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.OnlineVisibilityActivity
    override fun getNetflixActivityResult(): NetflixActivityResult =
        NetflixActivityResult.EndUiFlow
    override val uiScreen: AppView
        get() = AppView.gameSocialOnlineVisibility

    /**
     * Assigned in onCreate; onStart, onNetworkChange and handleState all read it, and any read
     * before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SocialViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedViewModelFactory = SocialViewModelFactory(socialRepo, uiScreen)
        // A ViewModelProvider scoped to this activity hands back the existing instance after a
        // configuration change, so the factory only runs when no instance exists yet.
        viewModel = ViewModelProvider(this, sharedViewModelFactory)[SocialViewModel::class.java]
        // Using the activity as lifecycle owner means events are delivered only while it is at
        // least started, and the observer is removed on destroy.
        viewModel.events.observe(this) {
            handleState(it)
        }
        setContent {
            SocialContent()
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        viewModel.refresh(ConnectivityUtils.isConnected(this))
    }

    override fun onStart() {
        super.onStart()
        // The connectivity state is read at the moment of the call, so every return to the
        // foreground reloads with a fresh online/offline flag.
        viewModel.refresh(ConnectivityUtils.isConnected(this))
    }

    private fun handleState(event: SocialScreenEvent) {
        when (event) {
            // Idle and Loading need no action here; the screen composable presumably renders those
            // states itself.
            SocialScreenEvent.Idle -> { }
            SocialScreenEvent.Loading -> { }
            SocialScreenEvent.Refresh -> {
                viewModel.refresh(ConnectivityUtils.isConnected(this))
            }
            SocialScreenEvent.Dismissed -> {
                // Going through the dispatcher runs any registered back callbacks first, exactly
                // as a system back press would, instead of finishing directly.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    @Composable
    private fun SocialContent() {
        ScreenContainer(screen.loader()) {
            ThemedContent()
        }
    }

    @Composable
    private fun ThemedContent() {
        HawkinsTheme {
            ThemedSurface(it)
        }
    }

    @Composable
    private fun ThemedSurface(theme: Theme) {
        Surface {
            ScreenBody()
        }
    }

    @Composable
    private fun ScreenBody() {
        NetflixContainerWithSDKBackground {
            OnlineVisibilityScreen(
                viewModel,
            )
        }
    }

    companion object {
        fun launch(context: Context, newTask: Boolean = false) {
            val launchIntent = Intent(context, OnlineVisibilityActivity::class.java).also {
                // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
                // Assigning flags replaces any existing flags rather than adding to them.
                if (newTask) {
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // The session key is attached to the intent before startActivity, so it travels
                // with the launch.
                NetflixActivity.addNetflixActivitySessionKey(
                    it,
                    NetflixActivitySessionKeyGenerator.generate("onlineVisibilityActivity")
                )
            }
            context.startActivity(launchIntent)
        }
    }
}
