/*
 * Shows a Compose sign-up screen driven by SignUpCopyUrlViewModel and turns the view model's
 * events into Android actions: opening a URL in an external viewer, or finishing with a result
 * code for the caller. The view model comes from a local factory fed with lazily resolved agents,
 * an auth repository and the CopyLinkData that startActivityIntent puts in the launching intent.
 * While the activity is resumed, a loop keeps asking the view model to refresh the profile,
 * waiting between calls for an interval from the config agent or a default.
 */
package com.netflix.mediaclient.ui.sign_up

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.netflix.cl.model.AppView
import com.netflix.c.ImageLoaderProvider as ContentHost
import com.netflix.c.ProvideImageLoader
import com.netflix.design.theme.ThemedMetrics
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.auth.SdkAuthRepository
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SignUpCopyUrlActivity : SdkBaseActivity() {
    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.SignUpCopyUrlActivity
    override fun getNetflixActivityResult(): NetflixActivityResult =  NetflixActivityResult.EndUiFlow
    override val uiScreen: AppView get() = AppView.finishSignUp

    /**
     * Both agents are null when NetflixPlatformProvider has no platform; if a platform exists but
     * lacks the agent, requireNotNull throws on first access, which happens when the view model
     * factory runs.
     */
    private val userAgent by lazy { userAgentOrNull() }
    private val sdkConfig by lazy { sdkConfigAgentOrNull() }
    private val contentHost by lazy { ContentHost.create(this) }
    private val sdkAuthRepository by lazy { SdkAuthRepository() }
    /**
     * Read once, on first access; an intent without the extra gives null here.
     */
    val copyLink: CopyLinkData? by lazy { intent.getParcelableExtra(EXTRA_COPY_LINK_DATA) as CopyLinkData? }

    /**
     * The factory below runs only when this activity's store has no view model yet, so a recreated
     * activity reuses the existing instance and its state.
     */
    private val viewModel: SignUpCopyUrlViewModel by viewModels { createViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This collector lives in lifecycleScope for the activity's whole lifetime, not only while
        // started, so events still arrive when the screen is not visible.
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is Event.OpenLink -> {
                        startActivity(
                            Intent(Intent.ACTION_VIEW).setData(Uri.parse(event.url))
                        )
                    }

                    // Only reports the request through RESULT_SIGN_OUT_REQUESTED (10); signing out
                    // is left to whoever started this activity.
                    Event.SignOutClick -> {
                        setResult(RESULT_SIGN_OUT_REQUESTED)
                        finish()
                    }

                    Event.DoItLaterClick -> {
                        // Example: a free-trial user or a member who defers gets RESULT_OK, like a
                        // completed sign-up; anyone else gets RESULT_DISMISSED (11).
                        val resultCode = if (viewModel.isFreeTrial || viewModel.isMember) {
                            RESULT_OK
                        } else {
                            RESULT_DISMISSED
                        }
                        setResult(resultCode)
                        finish()
                    }

                    Event.MemberRegistered -> {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
        setContent {
            SignUpCopyUrlContent()
        }
        // Keep refreshing the profile while resumed so a completed sign-up is picked up
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the loop on pause and restarts it on resume, so each
            // resume refreshes at once, before any delay.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (isActive) {
                    viewModel.refreshProfile()
                    Log.d("nf_copy_url", "Refreshed profile")
                    // A configured value of 30 waits 30 seconds; a null config agent or a null
                    // interval falls back to the default.
                    delay(
                        sdkConfig?.profileRefreshIntervalSeconds?.toDuration(DurationUnit.SECONDS)
                            ?: DEFAULT_PROFILE_REFRESH_INTERVAL
                    )
                }
            }
        }
    }

    @Composable
    private fun SignUpCopyUrlContent() {
        // Wraps the screen, from outside in, in the image loader from contentHost, the theme
        // metrics and a scaffold.
        ProvideImageLoader(contentHost.loader()) {
            ThemedContent()
        }
    }

    @Composable
    private fun ThemedContent() {
        ThemedMetrics {
            ThemedScaffold()
        }
    }

    @Composable
    private fun ThemedScaffold() {
        // A transparent container leaves whatever is behind the scaffold visible instead of
        // painting a background.
        Scaffold(
            containerColor = Color.Transparent
        ) { contentPaddingValues ->
            SignUpCopyUrlPage(contentPaddingValues)
        }
    }

    @Composable
    private fun SignUpCopyUrlPage(contentPaddingValues: PaddingValues) {
        SignUpCopyUrlScreen(
            contentPaddingValues,
            viewModel = viewModel
        )
    }

    private fun userAgentOrNull() =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.let {
            requireNotNull(it.getAgent(UserAgent::class.java)) as UserAgent
        }

    private fun sdkConfigAgentOrNull() =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.let {
            requireNotNull(it.getAgent(SdkConfigAgent::class.java)) as SdkConfigAgent
        }

    private fun createViewModelFactory(activity: SignUpCopyUrlActivity) =
        object : ViewModelProvider.Factory {
            // The unchecked cast holds only because the viewModels delegate above asks for
            // SignUpCopyUrlViewModel, the one type this factory builds.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SignUpCopyUrlViewModel(
                    activity.application,
                    activity.sdkAuthRepository,
                    activity.userAgent,
                    activity.sdkConfig,
                    activity.copyLink
                ) as T
            }
        }

    companion object {
        /**
         * Custom result codes, distinct from RESULT_OK and RESULT_CANCELED, for the caller to read
         * from the activity result.
         */
        const val RESULT_SIGN_OUT_REQUESTED: Int = 10
        const val RESULT_DISMISSED: Int = 11
        const val EXTRA_COPY_LINK_DATA = "extra:copy_link_data"

        fun startActivityIntent(
            context: Activity,
            shouldStartNewTask: Boolean = false,
            netflixActivitySessionKey: String,
            copyLinkData: CopyLinkData?
        ) = Intent(context, SignUpCopyUrlActivity::class.java).apply {
            // Sets the new-task flag only on request; the fresh intent has no other flags to lose.
            if (shouldStartNewTask) {
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            NetflixActivity.addNetflixActivitySessionKey(
                this,
                NetflixActivitySessionKeyGenerator.generate(netflixActivitySessionKey)
            )

            // A null copyLinkData still goes in under the key, and copyLink then reads null.
            putExtra(EXTRA_COPY_LINK_DATA, copyLinkData)
        }
    }
}
