/*
 * Hosts the find-friends screen, aliased here as FindFriendsScreen, inside an SdkBaseActivity.
 * onCreate builds the FindFriendsViewModel, routes its published events to onUiEvent, and composes
 * the screen inside the loader provider, theme host, Surface and SDK background container, in that
 * order. Connectivity-aware refreshes happen at each start, on each network change and on Refresh
 * events. Unlike a plain back press, ExitFlow is answered with the base class's finish broadcast.
 */
package com.netflix.games.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.c.ImageLoaderProvider as ActivityEnvironment
import com.netflix.c.ProvideImageLoader as ProvideActivityEnvironment
import com.netflix.design.theme.ThemedMetrics as HawkinsThemeHost
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.e.SocialRepoFactory
import com.netflix.games.social.ui.screens.AddFriendsScreen as FindFriendsScreen
import com.netflix.games.social.ui.viewmodel.AddFriendsViewModel as FindFriendsViewModel
import com.netflix.games.social.ui.viewmodel.AddFriendsViewModelFactory as FindFriendsViewModelFactory
import com.netflix.games.social.ui.viewmodel.SocialUiEvent
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ConnectivityUtils

class FindFriendsActivity : SdkBaseActivity() {
  companion object {
    /**
     * Starts the screen with a session key generated from "findFriendActivity"; set newTask when
     * calling from a non-activity context, where Android requires FLAG_ACTIVITY_NEW_TASK.
     */
    fun start(context: Context, newTask: Boolean = false) {
      val intent = Intent(context, FindFriendsActivity::class.java)
      if (newTask) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      }
      NetflixActivity.addNetflixActivitySessionKey(intent, NetflixActivitySessionKeyGenerator.generate("findFriendActivity"))
      context.startActivity(intent)
    }
  }

  private val activityEnvironment: ActivityEnvironment by lazy {
    ActivityEnvironment.create(this)
  }
  /**
   * Built once per activity instance; a view model kept across a configuration change holds on to
   * the repo it was created with, not this one.
   */
  private val socialRepo: SocialRepo = SocialRepoFactory.create()
  override val uiScreen: AppView = AppView.gameSocialFindFriends
  /**
   * Set in onCreate before any lifecycle callback or event that reads it.
   */
  private lateinit var viewModel: FindFriendsViewModel

  override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName =
    NetflixActivityStateManager.NetflixActivityName.FindFriendsActivity

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The factory is used only when no view model is already stored for this activity.
    viewModel = ViewModelProvider(
      this,
      FindFriendsViewModelFactory(socialRepo, uiScreen)
    ).get(FindFriendsViewModel::class.java)

    viewModel.snapshot.observe(this) { event ->
      onUiEvent(event)
    }

    setContent {
      Content()
    }
  }

  @Composable
  private fun Content() {
    // Everything composed below, down to FindFriendsScreen, gets the loader from the lazily
    // created ActivityEnvironment.
    ProvideActivityEnvironment(activityEnvironment.loader()) {
      ThemeHost()
    }
  }

  @Composable
  private fun ThemeHost() {
    HawkinsThemeHost { theme ->
      ThemedContent(theme)
    }
  }

  @Composable
  private fun ThemedContent(theme: Theme) {
    Surface {
      Container()
    }
  }

  @Composable
  private fun Container() {
    NetflixContainerWithSDKBackground {
      Screen()
    }
  }

  @Composable
  private fun Screen() {
    FindFriendsScreen(viewModel)
  }

  private fun onUiEvent(event: SocialUiEvent) {
    when (event) {
      SocialUiEvent.ExitFlow -> {
        // Sends the base class's finish broadcast instead of only leaving this screen the way
        // NavigateBack does.
        sendFinishNetflixActivitiesBroadcast()
      }

      SocialUiEvent.NavigateBack -> {
        // Uses the dispatcher so registered back callbacks get the first chance to handle the
        // press.
        onBackPressedDispatcher.onBackPressed()
      }

      SocialUiEvent.Idle -> {
        // No-op
      }

      SocialUiEvent.Refresh -> {
        // Reads connectivity again at event time instead of reusing an earlier value.
        viewModel.refresh(ConnectivityUtils.isNetworkConnected(this))
      }
    }
  }

  override fun getNetflixActivityResult(): NetflixActivityResult {
    return NetflixActivityResult.EndUiFlow
  }

  override fun onStart() {
    super.onStart()
    // Runs on every return to the foreground, reloading results with the current network state.
    viewModel.refresh(ConnectivityUtils.isNetworkConnected(this))
  }

  override fun onNetworkChange() {
    super.onNetworkChange()
    // Runs after the base class processes the change, passing the updated connectivity.
    viewModel.refresh(ConnectivityUtils.isNetworkConnected(this))
  }
}
