/*
 * Hosts the account transfer flow: it builds the view model through a factory, shows its Compose
 * screen, and turns the view model's close event into an activity result. The screen sits inside
 * nested wrappers: the image loader provider, then theme metrics, a surface, the SDK background
 * container, and finally the screen itself. Back presses go to the view model as a navigation-back
 * UI event instead of finishing the activity directly. User data is fetched again on each start.
 * Callers build the launch intent with startActivityIntent and read the outcome from the returned
 * intent with getResultFromIntent.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.netflix.c.ImageLoaderProvider as ComposeHost
import com.netflix.c.ProvideImageLoader
import com.netflix.cl.model.AppView
import com.netflix.design.theme.ThemedMetrics
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.AccountTransferScreen
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.util.WindowInsetsHelper

class AccountTransferActivity : NetflixActivity() {
    private val composeHost by lazy { ComposeHost.create(this) }

    private lateinit var viewModel: AccountTransferViewModel

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName get() {
        return NetflixActivityStateManager.NetflixActivityName.AccountTransferActivity
    }

    override fun getNetflixActivityResult(): NetflixActivityResult {
        return NetflixActivityResult.EndUiFlow
    }

    override val uiScreen: AppView get() {
        return AppView.gameProgressTransfer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is turned on before super.onCreate, and AccountTransferContent adds
        // safe-drawing inset padding so the content stays clear of system areas.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        WindowInsetsHelper.hideSystemBars(this)

        // The callback reads viewModel only when back is pressed, which is after the assignment
        // below. Because it is enabled, it takes every back press, so the activity finishes only
        // through the view model's Close event.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.uiEventHandler.onUiEvent(BaseUiEvent.NavigationBack)
            }
        })

        // viewModel has to be assigned here, before setContent and onStart, because both of them
        // read it.
        viewModel = ViewModelProvider(this, AccountTransferViewModelFactory()).get(AccountTransferViewModel::class.java)
        viewModel.navigateTo.observe(this) { handleEvent(it) }

        setContent {
            Root()
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only the first, so coming back from the background
        // triggers a fresh fetch.
        viewModel.fetchUserData(this)
    }

    private fun handleEvent(event: AccountTransferViewModel.Event) {
        Log.d(TAG, "VM navigate event $event")
        // Close is the only event that is handled.
        when (event) {
            is AccountTransferViewModel.Event.Close -> {
                // Both branches return RESULT_OK, so success and cancel differ only in the Result
                // extra. Callers must use getResultFromIntent rather than the result code.
                if (event.success) {
                    setResult(Activity.RESULT_OK, getResultIntentForComplete())
                } else {
                    setResult(Activity.RESULT_OK, getResultIntentForCancel())
                }

                finish()
            }
        }
    }

    @Composable
    private fun Root() {
        ProvideImageLoader(composeHost.loader()) {
            ThemedContent()
        }
    }

    @Composable
    private fun ThemedContent() {
        ThemedMetrics { theme ->
            ThemedSurface(theme)
        }
    }

    @Composable
    private fun ThemedSurface(theme: Theme) {
        Surface {
            NetflixContent()
        }
    }

    @Composable
    private fun NetflixContent() {
        NetflixContainerWithSDKBackground {
            AccountTransferContent()
        }
    }

    @Composable
    private fun AccountTransferContent() {
        AccountTransferScreen(
            model = viewModel,
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.safeDrawing)
        )
    }

    companion object {
        const val TAG = "AccountTransferActivity"

        private const val EXTRA_RESULT = "$TAG.EXTRA_RESULT"

        fun getResultFromIntent(intent: Intent): Result? {
            // From API 33 the typed overload is used. Older versions use the untyped call with a
            // safe cast, so a missing or wrongly typed extra gives null.
            return if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
                intent.getSerializableExtra(EXTRA_RESULT, Result::class.java)
            } else {
                @Suppress("DEPRECATION")
                (intent.getSerializableExtra(EXTRA_RESULT) as? Result?)
            }
        }

        fun getResultIntentForCancel(): Intent {
            val intent = Intent()
            intent.putExtra(EXTRA_RESULT, Result.TRANSFER_CANCEL)
            return intent
        }

        fun getResultIntentForComplete(): Intent {
            val intent = Intent()
            intent.putExtra(EXTRA_RESULT, Result.TRANSFER_COMPLETE)
            return intent
        }

        /**
         * The intent carries the caller's session key, added through addNetflixActivitySessionKey.
         */
        fun startActivityIntent(context: Activity, netflixActivityId: String): Intent {
            return Intent(context, AccountTransferActivity::class.java).also {
                addNetflixActivitySessionKey(it, netflixActivityId)
            }
        }

        enum class Result {
            TRANSFER_CANCEL,
            TRANSFER_COMPLETE,
        }
    }
}
