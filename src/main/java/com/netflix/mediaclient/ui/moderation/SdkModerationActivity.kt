/*
 * Shows the moderation screen for a ModerationMessage passed in through an intent extra, and acts
 * as the screen's ModerationActionHandler. startSdkModerationActivity puts the message under the
 * "moderation_message" key. onCreate and onNewIntent read it back from that key and finish the
 * activity when it is missing. onCreate builds the view model through ModerationViewModelFactory
 * and routes back presses to it. It then sets Compose content that wraps ModerationScreen in image
 * loading, theme, surface and SDK background layers. Actions from the view model come back through
 * showCommunityGuidelines, showToast, dismiss and checkPlayerAccess.
 */
package com.netflix.mediaclient.ui.moderation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.netflix.c.ImageLoaderProvider as ActivityEnvironment
import com.netflix.c.ProvideImageLoader
import com.netflix.cl.model.AppView
import com.netflix.design.theme.ThemedMetrics
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.moderation.models.ModerationMessage
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.PackageInfoUtils
import com.netflix.mediaclient.util.WebSetup
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * Activity for displaying moderation UI in the SDK context.
 */
class SdkModerationActivity : SdkBaseActivity(), ModerationActionHandler {

    /**
     * Created lazily, on first use inside the setContent block, so it is never built when onCreate
     * finishes early.
     */
    private val metricsHolder by lazy {
        ActivityEnvironment.create(this)
    }

    private lateinit var viewModel: ModerationViewModel

    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.SdkModerationActivity

    override fun getNetflixActivityResult(): NetflixActivityResult =
         NetflixActivityResult.EndUiFlow

    /**
     * Reads the lateinit viewModel, so it throws if it is read before onCreate assigns it, or
     * after onCreate returned early for a missing message.
     */
    override val uiScreen: AppView
        get() = viewModel.parentView

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(logTag, "onCreate called")
        super.onCreate(savedInstanceState)

        // Extract message from intent
        val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 on, the typed overload is used. Older releases fall back to the
            // deprecated untyped call below.
            intent.getParcelableExtra("moderation_message", ModerationMessage::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("moderation_message")
        }
        // Nothing can be shown without a message, so the activity closes before any view model or
        // content is created.
        if (message == null) {
            finish()
            return
        }

        // Get userAgent from NetflixPlatformProvider
        val netflixPlatform = NetflixPlatformProvider.netflixPlatformProperty
        // Null when no platform is available. When there is a platform, requireNotNull throws if
        // its repository holds no UserAgent.
        val handler = netflixPlatform?.getAgentRepository()?.let { agents ->
            requireNotNull(agents.getAgent(UserAgent::class.java)) as UserAgent
        }

        // Get cached Games logo URL
        val cachedGamesLogoUrl = PreferenceUtils.getString(
            application,
            "netflixGameLogoUrlForDiscoveryMenu", null,
        )

        val factory = ModerationViewModelFactory(
            message = message,
            userAgent = handler,
            moderationCL = ModerationCLImpl(),
            handler = this,
            cachedGamesLogoUrl = cachedGamesLogoUrl,
        )
        // The provider returns any instance kept across configuration changes, so the factory's
        // values apply only when the view model is first made.
        viewModel = ViewModelProvider(this, factory)[ModerationViewModel::class.java]

        // Handle back press via onBackPressedDispatcher
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.handleBackPressed()
            }
        }
        // Registered with this activity as lifecycle owner, so the callback only receives back
        // presses while the activity is at least started.
        onBackPressedDispatcher.addCallback(this, callback)
        // Kept so that onNewIntent can enable the callback again when a new message arrives.
        backCallback = callback

        setContent {
            ProvideImageLoader(metricsHolder.loader()) {
                ThemedContent()
            }
        }
    }

    /**
     * Starts as null during construction, before onCreate runs. It stays null only when onCreate
     * returned early.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onNewIntent(intent: Intent) {
        Log.d(logTag, "onNewIntent called")
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see the new extras rather than
        // the launch ones.
        setIntent(intent)

        val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("moderation_message", ModerationMessage::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("moderation_message")
        }
        if (message == null) {
            finish()
            return
        }

        // Update the message in ViewModel and re-enable the back callback
        viewModel.message = message
        // The safe call does nothing if no callback was stored.
        backCallback?.isEnabled = true
    }

    @Composable
    private fun ThemedContent() {
        ThemedMetrics { _: Theme ->
            SurfaceContent()
        }
    }

    @Composable
    private fun SurfaceContent() {
        Surface {
            NetflixContainerWithSDKBackground {
                ModerationScreenContent()
            }
        }
    }

    @Composable
    private fun ModerationScreenContent() {
        ModerationScreen(viewModel)
    }

    override fun showCommunityGuidelines(playerId: String?) {
        // Adds the app version name and the current gameplay session id to the guidelines URL
        // before opening it in ExternalLinkActivity.
        val url = WebSetup.getUrl(
            "https://help.example/legal/gamescommunityguidelines",
            appVersion = PackageInfoUtils.getVersionName(this),
            gameplaySessionId = NetflixPlatformProvider.gamePlaySessionId,
        )
        ExternalLinkActivity.startActivity(
            activity = this,
            url = url,
            playerId = playerId,
            appView = AppView.communityGuideline,
            netflixActivityId = NetflixActivitySessionKeyGenerator.generate("openCommunityGuidelines"),
        )
    }

    /**
     * The text is resolved from resources here, so callers pass only a string resource id.
     */
    override fun showToast(messageResId: Int) {
        Toast.makeText(this, resources.getText(messageResId), Toast.LENGTH_LONG).show()
    }

    /**
     * Dismisses the moderation activity, either by moving its task to the back or by finishing it.
     */
    override fun dismiss(moveTaskToBack: Boolean) {
        // true moves the whole task to the back even when this activity is not its root. The
        // activity is not finished.
        if (moveTaskToBack) {
            moveTaskToBack(true)
        } else {
            finish()
        }
    }

    /**
     * Delegates entirely to doCheckAuth.
     */
    override fun checkPlayerAccess() {
        doCheckAuth()
    }

    companion object : LogTag("SdkModerationActivity") {

        /**
         * Starts the SDK moderation activity with the given moderation message.
         *
         * @param context the context to start the activity from
         * @param netflixActivitySessionKey session key for activity tracking
         * @param message the moderation message to display
         */
        fun startSdkModerationActivity(
            context: Context,
            netflixActivitySessionKey: String,
            message: ModerationMessage,
        ) {
            Log.d(logTag, "Start SdkModerationActivity")
            val intent = Intent(context, SdkModerationActivity::class.java)
            // NEW_TASK lets a non-Activity context start this activity. CLEAR_TOP removes
            // activities above an existing instance in its task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            // The key must match the one read in onCreate and onNewIntent, or the activity
            // finishes immediately.
            intent.putExtra("moderation_message", message)
            context.startActivity(intent)
        }
    }
}
