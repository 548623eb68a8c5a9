/*
 * Hosts the blocked-players list as a Compose screen. onCreate gets the BlockedPlayersViewModel,
 * sends each event it publishes to onUiEvent, and sets content that wraps BlockedPlayersScreen in
 * ActivityEnvironment's loader, the theme host, a Surface and the SDK background container. The
 * view model is refreshed with live connectivity on every start, on every network change and on
 * each Refresh event; ExitFlow and Idle do nothing here.
 */
package com.netflix.games.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.c.ImageLoaderProvider as ActivityEnvironment
import com.netflix.c.ProvideImageLoader as ProvideActivityEnvironment
import com.netflix.design.theme.ThemedMetrics as HawkinsThemeHost
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.e.SocialRepoFactory
import com.netflix.games.social.ui.screens.BlockedPlayersScreen
import com.netflix.games.social.ui.viewmodel.BlockedPlayersViewModel
import com.netflix.games.social.ui.viewmodel.BlockedPlayersViewModelFactory
import com.netflix.games.social.ui.viewmodel.SocialUiEvent
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ConnectivityUtils

class BlockedPlayersActivity : SdkBaseActivity() {
  companion object {
    /**
     * Opens this screen with a session key generated from "blockedPlayersActivity"; newTask sets
     * FLAG_ACTIVITY_NEW_TASK, which Android needs when the context is not an activity.
     */
    fun start(context: Context, newTask: Boolean = false) {
      val intent = Intent(context, BlockedPlayersActivity::class.java)
      if (newTask) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      }
      NetflixActivity.addNetflixActivitySessionKey(intent, NetflixActivitySessionKeyGenerator.generate("blockedPlayersActivity"))
      context.startActivity(intent)
    }
  }

  private val activityEnvironment: ActivityEnvironment by lazy {
    ActivityEnvironment.create(this)
  }
  /**
   * A new repo is made per activity instance, but it reaches the view model only when the factory
   * runs, so a retained view model keeps its first repo.
   */
  private val socialRepo: SocialRepo = SocialRepoFactory.create()
  override val uiScreen: AppView = AppView.gameSocialBlockedPlayersList
  /**
   * Assigned in onCreate, which runs before onStart and any event, so those later reads find it
   * set.
   */
  private lateinit var viewModel: BlockedPlayersViewModel

  override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName =
    NetflixActivityStateManager.NetflixActivityName.BlockedPlayersActivity

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // ViewModelProvider hands back the instance kept across configuration changes if one exists;
    // only otherwise is the factory used.
    viewModel = ViewModelProvider(
      this,
      BlockedPlayersViewModelFactory(socialRepo, uiScreen)
    ).get(BlockedPlayersViewModel::class.java)

    viewModel.snapshot.observe(this) { event ->
      onUiEvent(event)
    }

    setContent {
      Content()
    }
  }

  @Composable
  private fun Content() {
    ProvideActivityEnvironment(activityEnvironment.loader()) {
      ThemeHost()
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
  private fun ThemeHost() {
    HawkinsThemeHost { theme ->
      ThemedContent(theme)
    }
  }

  @Composable
  private fun Screen() {
    BlockedPlayersScreen(viewModel)
  }

  private fun onUiEvent(event: SocialUiEvent) {
    when (event) {
      SocialUiEvent.ExitFlow -> {
        // No-op
      }

      SocialUiEvent.Idle -> {
        // No-op
      }

      SocialUiEvent.NavigateBack -> {
        // Going through the dispatcher lets registered back callbacks run before the default back
        // handling.
        onBackPressedDispatcher.onBackPressed()
      }

      SocialUiEvent.Refresh -> {
        // Connectivity is read when the event arrives, so the view model gets the state at that
        // moment.
        viewModel.refresh(ConnectivityUtils.isNetworkConnected(this))
      }
    }
  }

  override fun getNetflixActivityResult(): NetflixActivityResult {
    return NetflixActivityResult.EndUiFlow
  }

  override fun onStart() {
    super.onStart()
    // onStart runs each time the screen becomes visible again, so the list reloads after returning
    // from another screen.
    viewModel.refresh(ConnectivityUtils.isNetworkConnected(this))
  }

  override fun onNetworkChange() {
    super.onNetworkChange()
    // The base class handles the change first, then the view model gets the new connectivity.
    viewModel.refresh(ConnectivityUtils.isNetworkConnected(this))
  }
}
