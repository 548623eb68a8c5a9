/*
 * Shows the in-game social flow for one player. `start` packs the screen name, workflow type and
 * player id into intent extras, and `onCreate` reads them back and builds the view model from the
 * repo and screen. Only on a fresh creation does it ask the view model to show the player, a block
 * confirmation or a report confirmation. The Compose tree wraps the social screen in an image
 * loader, a dark theme and a transparent surface. A coroutine collects the view model's close
 * event and finishes the activity on any non-null value.
 */
package com.netflix.games.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netflix.cl.model.AppView
import com.netflix.design.theme.ThemedMetrics
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.e.SocialRepoFactory
import com.netflix.games.social.ui.screen.InGameSocialScreen
import com.netflix.games.social.ui.viewmodel.InGameSocialViewModel
import com.netflix.games.social.ui.viewmodel.MetricsViewModelFactory as InGameSocialViewModelFactory
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.WindowInsetsHelper as ActivityUtils
import com.netflix.c.ImageLoaderProvider as Provider
import com.netflix.c.ProvideImageLoader
import kotlinx.coroutines.launch

/**
 * Activity that allows players to interact socially with other players in a game.
 */
class InGameSocialActivity : SdkBaseActivity() {
    /**
     * Lazy, so the provider is built on first access, which happens when `HostContent` composes.
     */
    private val provider: Provider by lazy { Provider.create(this) }
    private val socialRepo: SocialRepo = SocialRepoFactory.create()

    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.InGameSocialActivity
    override fun getNetflixActivityResult(): NetflixActivityResult =
        NetflixActivityResult.EndUiFlow
    /**
     * Parsed from the APP_VIEW extra on every read. The extra must hold the exact name of an
     * `AppView` constant, or `valueOf` throws.
     */
    override val uiScreen: AppView
        get() = AppView.valueOf(intent.appView())
    /**
     * Assigned in `onCreate` before `setContent`, so the composables below can read it.
     */
    private lateinit var viewModel: InGameSocialViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.hideSystemBars(this)

        // Without a player id the activity logs and finishes. The `return` skips building the view
        // model, the content and the close-event collection.
        val socialPlayerId: String = intent.socialPlayerId()
            ?: run {
                Log.e("InGameSocialActivity", "Unable to start InGameSocialActivity: playerId is null")
                finish()
                return
            }
        // The provider returns the instance it already holds for this activity across
        // configuration changes. The factory is used only when no instance exists yet.
        viewModel = ViewModelProvider(
            this,
            InGameSocialViewModelFactory(socialRepo, uiScreen)
        ).get(InGameSocialViewModel::class.java)

        val workflowType: InGameWorkflowType = InGameWorkflowType.valueOf(intent.workflowType())
        // On recreation the retained view model already holds the flow's state, so the show calls
        // run only on first creation.
        if (savedInstanceState == null) {
            when (workflowType) {
                InGameWorkflowType.SOCIAL_PLAYER -> {
                    viewModel.showSocialPlayer(socialPlayerId)
                }

                InGameWorkflowType.BLOCK_CONFIRMATION -> {
                    // The confirmation source comes from the view model itself and is passed back
                    // in with the player id.
                    viewModel.showBlockConfirmation(socialPlayerId, viewModel.confirmationSource())
                }

                InGameWorkflowType.REPORT_CONFIRMATION -> {
                    viewModel.showReportConfirmation(socialPlayerId, viewModel.confirmationSource())
                }
            }
        }
        setContent {
            HostContent(workflowType)
        }
        // `lifecycleScope` cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            // The view model emits a non-null value once the flow is over.
            viewModel.closeEvent.collect { event ->
                if (event != null) {
                    finish()
                }
            }
        }
    }

    @Composable
    private fun HostContent(workflowType: InGameWorkflowType) {
        ProvideImageLoader(provider.loader()) {
            MetricsRoot(workflowType)
        }
    }

    @Composable
    private fun MetricsRoot(workflowType: InGameWorkflowType) {
        // The theme is forced dark, and the lambda's argument is ignored.
        ThemedMetrics(dark = true) { _ ->
            ThemedSurface(workflowType)
        }
    }

    @Composable
    private fun ThemedSurface(workflowType: InGameWorkflowType) {
        // A transparent color, so the surface paints no background of its own.
        Surface(color = Color.Transparent) {
            SocialContent(workflowType)
        }
    }

    @Composable
    private fun SocialContent(workflowType: InGameWorkflowType) {
        InGameSocialScreen(
            viewModel = viewModel,
            endOfFlowOverrideParams = when (workflowType) {
                InGameWorkflowType.BLOCK_CONFIRMATION -> EndOfFlowOverrideParams()
                InGameWorkflowType.REPORT_CONFIRMATION -> EndOfFlowOverrideParams()
                InGameWorkflowType.SOCIAL_PLAYER -> null
            }
        )
    }

    /**
     * Sent through the intent as the constant's name and read back with `valueOf`, so the extra
     * must match a constant exactly.
     */
    enum class InGameWorkflowType {
        BLOCK_CONFIRMATION,
        REPORT_CONFIRMATION,
        SOCIAL_PLAYER
    }

    data class EndOfFlowOverrideParams(
        val closeClick: Boolean = true,
        val primaryActionSuccess: Boolean = true,
        val secondaryActionClick: Boolean = true
    )

    private fun Intent.socialPlayerId(): String? {
        return getStringExtra(SOCIAL_PLAYER_ID)
    }

    private fun Intent.appView(): String {
        // `!!` makes a missing extra throw a `NullPointerException`.
        return getStringExtra(APP_VIEW)!!
    }

    private fun Intent.workflowType(): String {
        return getStringExtra(IN_GAME_WORKFLOW_TYPE)!!
    }

    companion object {
        private const val APP_VIEW = "InGameSocialActivity.APP_VIEW"
        private const val IN_GAME_WORKFLOW_TYPE = "InGameSocialActivity.IN_GAME_WORKFLOW_TYPE"
        private const val SOCIAL_PLAYER_ID = "InGameSocialActivity.SOCIAL_PLAYER_ID"

        /**
         * When `newTask` is true, `flags` is set to `FLAG_ACTIVITY_NEW_TASK`, replacing any
         * earlier flags. Android requires this flag when `context` is not an activity. A generated
         * session key is also attached before launch.
         */
        fun start(context: Context, playerId: String, appView: AppView, workflowType: InGameWorkflowType, newTask: Boolean) {
            val intent = Intent(context, InGameSocialActivity::class.java).apply {
                putExtra(APP_VIEW, appView.toString())
                putExtra(IN_GAME_WORKFLOW_TYPE, workflowType.toString())
                putExtra(SOCIAL_PLAYER_ID, playerId)
                if (newTask) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                NetflixActivity.addNetflixActivitySessionKey(
                    this,
                    NetflixActivitySessionKeyGenerator.generate("inGameSocialActivity")
                )
            }
            context.startActivity(intent)
        }
    }
}
