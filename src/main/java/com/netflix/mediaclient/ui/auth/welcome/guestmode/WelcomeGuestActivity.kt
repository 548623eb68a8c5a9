/*
 * Hosts the guest-mode welcome screen and returns the user's choice to whoever launched it.
 * onCreate sets up the window, swallows back presses, gets WelcomeGuestViewModel, asks it to fetch
 * the welcome assets and observes its navigateTo events before the Compose content is set. The
 * composables nest WelcomeGuestScreen inside an image loader provider, ThemedMetrics and a
 * Surface. Each navigation event finishes the activity with RESULT_OK and an intent holding a
 * Result value under EXTRA_RESULT. Callers build the launch intent with startActivityIntent and
 * read the outcome with getResultFromIntent.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.c.ImageLoaderProvider as ActivityMetrics
import com.netflix.c.ProvideImageLoader
import com.netflix.design.theme.ThemedMetrics
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.auth.welcome.guestmode.WelcomeGuestViewModel.Event
import com.netflix.mediaclient.util.WindowInsetsHelper

/**
 * The doorway to GuestMode
 */
class WelcomeGuestActivity : NetflixActivity() {
    /** sets up view model and controls navigation based on user actions */
    private lateinit var viewModel: WelcomeGuestViewModel

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.WelcomeGuestActivity

    override fun getNetflixActivityResult(): NetflixActivityResult =
         NetflixActivityResult.EndUiFlow

    /**
     * Created on first access, which happens when ActivityContent first composes after setContent,
     * not when the activity is constructed.
     */
    private val metrics: ActivityMetrics by lazy { ActivityMetrics.create(this) }

    override val uiScreen: AppView
        get() = AppView.nmLanding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and the system bars are hidden after it,
        // so the screen draws full-bleed.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        WindowInsetsHelper.hideSystemBars(this)
        // Registered with this activity as lifecycle owner, so the callback only intercepts back
        // presses while the activity is at least started and is removed on destroy.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Back presses are consumed so the user stays on this screen
                override fun handleOnBackPressed() {
                }
            },
        )
        // The provider hands back the same view model across configuration changes, but this block
        // runs on every onCreate, so the asset fetch and a new observer happen on each recreation.
        viewModel = ViewModelProvider(this, WelcomeGuestViewModelFactory())[WelcomeGuestViewModel::class.java].also {
            it.fetchWelcomeGuestAssets(context = this)
            it.navigateTo.observe(this) { event -> handleEvent(event) }
        }

        setContent {
            ActivityContent()
        }
    }

    /**
     * Each wrapper adds one layer: the image loader from metrics, then ThemedMetrics, then a
     * Surface, then the screen itself.
     */
    @Composable
    private fun ActivityContent() = ProvideImageLoader(metrics.loader()) {
        Scaffold()
    }

    @Composable
    private fun Scaffold() = ThemedMetrics { _ ->
        ThemedSurface()
    }

    @Composable
    private fun ThemedSurface() = Surface {
        ScreenContent()
    }

    @Composable
    private fun ScreenContent() = WelcomeGuestScreen(
        viewModel,
        Modifier.fillMaxSize(),
    )

    /**
     * Both outcomes use RESULT_OK, so the caller tells them apart only by the Result extra, not by
     * the result code.
     */
    private fun handleEvent(event: Event) {
        Log.debug(TAG, "VM navigate event $event")
        when (event) {
            Event.ShowSignIn -> {
                setResult(Activity.RESULT_OK, getResultIntentForSignIn())
                finish()
            }

            Event.FinishWithSuccessAsGuest -> {
                Log.debug(TAG, "FinishWithSuccessAsGuest")
                setResult(Activity.RESULT_OK, getResultIntentForSuccessAsGuest())
                finish()
            }
        }
    }

    companion object {
        const val TAG = "WelcomeGuestActivity"
        /**
         * Enum values are Serializable, which lets putExtra store them and getSerializableExtra
         * read them back.
         */
        enum class Result {
            /** Guest was created successfully */
            SUCCESS_CREATING_GUEST,
            /** show login screen */
            SIGN_IN
        }
        fun getResultIntentForSignIn() = Intent().apply {
            putExtra(EXTRA_RESULT, Result.SIGN_IN)
        }

        fun getResultIntentForSuccessAsGuest() = Intent().apply {
            putExtra(EXTRA_RESULT, Result.SUCCESS_CREATING_GUEST)
        }

        /**
         * On API 33 and later the typed getSerializableExtra overload is used; older versions cast
         * with as?, so a missing or mistyped extra yields null instead of throwing.
         */
        fun getResultFromIntent(intent: Intent): Result? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(EXTRA_RESULT, Result::class.java)
            } else {
                intent.getSerializableExtra(EXTRA_RESULT) as? Result
            }

        private const val EXTRA_RESULT = "WelcomeGuestActivity.EXTRA_RESULT"
        /**
         * The caller's activity session key is attached to the launch intent before it is
         * returned.
         */
        fun startActivityIntent(activity: Activity, netflixActivityId: String): Intent {
            val intent = Intent(activity, WelcomeGuestActivity::class.java)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivityId)
            return intent
        }
    }
}
