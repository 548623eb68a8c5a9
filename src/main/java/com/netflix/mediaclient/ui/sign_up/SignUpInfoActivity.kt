/*
 * Shows an informational sign-up dialog as its own activity. onCreate hides the system bars when
 * the launch intent asks for full screen, registers a back handler, and then sets Compose content.
 * That content nests SignUpInfoScreen inside an image-loader provider, a themed-metrics scope and
 * a transparent Surface. Tapping OK logs a navigation session and finishes with RESULT_OK. Back
 * finishes the same way without logging, and help opens an external link activity. Callers should
 * build the launch intent through the companion, because it writes the extras that onCreate reads
 * back.
 */
package com.netflix.mediaclient.ui.sign_up

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.netflix.c.ImageLoaderProvider as ActivityHelper
import com.netflix.c.ProvideImageLoader
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.design.theme.ThemedMetrics
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.WindowInsetsHelper

class SignUpInfoActivity : SdkBaseActivity() {

    /**
     * Created on first access, which happens while ActivityHost composes after setContent; a
     * Kotlin lazy is synchronized by default, so it is created once.
     */
    private val helper: ActivityHelper by lazy { createHelper() }

    @Composable
    private fun ActivityHost() {
        // Supplies helper's loader to everything composed below, including the dialog's content.
        ProvideImageLoader(helper.loader()) { ThemedSignUp() }
    }

    @Composable
    private fun ThemedSignUp() {
        ThemedMetrics { theme -> SignUpSurface(theme) }
    }

    @Composable
    private fun SignUpSurface(theme: Theme) {
        Surface(color = Color.Transparent) {
            SignUpInfoContent()
        }
    }

    @Composable
    private fun SignUpInfoContent() {
        SignUpInfoScreen(onOk = onOk, onHelp = onHelp)
    }

    private fun createHelper(): ActivityHelper = ActivityHelper.create(this)

    /**
     * Kept as a property, so the same lambda instance reaches SignUpInfoScreen on every
     * recomposition.
     */
    private val onOk: () -> Unit = {
        // Record the OK tap as a navigation session before closing
        Logger.endSession(
            Logger.startSession(
                Navigate(AppView.okButton, AppView.signUpOrCheckAccount, null, null)
            )
        )
        finishWithResult()
    }

    private val onHelp: () -> Unit = { openHelp() }

    override val netflixActivityName get() = NetflixActivityStateManager.NetflixActivityName.SignUpInfoActivity

    override fun getNetflixActivityResult() = NetflixActivityResult.EndUiFlow

    override val uiScreen get() = AppView.signUpOrCheckAccount

    /**
     * The result is set before finish() so that a caller that launched this activity for a result
     * receives RESULT_OK.
     */
    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as false, so the system bars stay visible unless the intent was
        // built with fullScreen = true.
        if (isFullScreen(intent)) {
            WindowInsetsHelper.hideSystemBars(this)
        }

        // Tied to this activity's lifecycle and enabled from the start, this handler replaces
        // default back handling: it ends the screen with RESULT_OK but skips the navigation log
        // that onOk writes.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        )

        setContent { ActivityHost() }
    }

    private fun openHelp() {
        // Uses its own session key, generated from the fixed seed "openHelp", rather than the key
        // this activity was launched with.
        ExternalLinkActivity.startActivity(
            this,
            "https://help.streaming.example/help?source=android",
            null,
            AppView.help,
            NetflixActivitySessionKeyGenerator.generate("openHelp")
        )
    }

    companion object {

        /**
         * Because the key follows two defaulted parameters, a caller that keeps the defaults must
         * pass it by name, for example startActivity(ctx, netflixActivitySessionKey = key).
         */
        fun startActivity(
            context: Context,
            fullScreen: Boolean = false,
            newTask: Boolean = false,
            netflixActivitySessionKey: String
        ) {
            context.startActivity(startActivityIntent(context, fullScreen, newTask, netflixActivitySessionKey))
        }

        fun startActivityIntent(
            context: Context,
            fullScreen: Boolean = false,
            newTask: Boolean = false,
            netflixActivitySessionKey: String
        ): Intent {
            val intent = Intent(context, SignUpInfoActivity::class.java)
            // NEW_TASK is needed when the context is not an Activity; without it, Android rejects
            // the launch from such a context.
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            NetflixActivity.addNetflixActivitySessionKey(
                intent,
                NetflixActivitySessionKeyGenerator.generate(netflixActivitySessionKey)
            )
            // This key must match the lookup in isFullScreen.
            intent.putExtra("extra_full_screen", fullScreen)
            return intent
        }

        /**
         * Private to the companion, but still reachable from onCreate, because a class can access
         * its companion's private members.
         */
        private fun isFullScreen(intent: Intent): Boolean = intent.getBooleanExtra("extra_full_screen", false)
    }
}
