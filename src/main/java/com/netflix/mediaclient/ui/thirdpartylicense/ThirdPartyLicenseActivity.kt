/*
 * Hosts the license screen as an activity built on the SDK base activity. onCreate sets Compose
 * content that wraps the tree in an image loader from a lazily created provider, then in
 * ThemedMetrics. Inside that sits a Hawkins scaffold: its top bar holds the title and back button,
 * and its body is the shared license-list lambda. The back button finishes the activity. Callers
 * launch it through the companion startActivity, which attaches a session key to the intent.
 */
package com.netflix.mediaclient.ui.thirdpartylicense

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

import com.netflix.c.ImageLoaderProvider
import com.netflix.c.ProvideImageLoader
import com.netflix.cl.model.AppView
import com.netflix.design.theme.ThemedMetrics
import com.netflix.hawkins.consumer.component.scaffold.HawkinsScaffold
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity

/**
 * Shows the third-party license screen.
 */
class ThirdPartyLicenseActivity : SdkBaseActivity() {

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.SignUpInfoActivity

    /**
     * Created on first access, which happens during the first composition after onCreate. The
     * activity itself is passed in as the context.
     */
    private val helper by lazy {
        ImageLoaderProvider.create(this)
    }

    /**
     * Reports EndUiFlow to the base class as this activity's result.
     */
    override fun getNetflixActivityResult(): NetflixActivityResult =
        NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView = AppView.signupPrompt

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs before setContent, as Android's Activity lifecycle requires, so the
        // base activity is set up before composition starts.
        super.onCreate(savedInstanceState)
        setContent {
            Content()
        }
    }

    @Composable
    private fun Content() {
        // Provides the helper's loader to every composable below, so descendants can load images
        // through it.
        ProvideImageLoader(helper.loader()) {
            ActivityContent()
        }
    }

    @Composable
    private fun ThemedContent(theme: Theme) {
        HawkinsScaffold(
            topBar = { TopBar() },
            content = ComposableSingletonsThirdPartyLicenseActivity.licenseList
        )
    }

    @Composable
    private fun ActivityContent() {
        // ThemedMetrics passes the resolved Theme to its content lambda as it.
        ThemedMetrics {
            ThemedContent(it)
        }
    }

    private fun onBackClicked() {
        // Closes only this activity, which returns the user to whatever is beneath it on the back
        // stack.
        finish()
    }

    /**
     * TopAppBar is marked experimental in Material 3, so this opt-in is needed to compile without
     * an error.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TopBar() {
        TopAppBar(
            title = ComposableSingletonsThirdPartyLicenseActivity.titleText,
            navigationIcon = { BackButton() })
    }

    @Composable
    private fun BackButton() {
        IconButton(
            onClick = { onBackClicked() },
            content = ComposableSingletonsThirdPartyLicenseActivity.backIcon
        )
    }

    companion object {
        /**
         * Builds an explicit intent for this activity, sets its flags, attaches a session key and
         * then starts it from the given context.
         */
        fun startActivity(
            context: Context,
            newTask: Boolean = false,
            netflixActivitySessionKey: String,
        ) {
            Intent(context, ThirdPartyLicenseActivity::class.java).apply {
                if (newTask) {
                    // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, for
                    // example an application context. The assignment replaces any flags already on
                    // the intent.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // The caller's key is not attached as given: the intent gets the value that
                // NetflixActivitySessionKeyGenerator.generate returns for it.
                NetflixActivity.addNetflixActivitySessionKey(
                    this,
                    NetflixActivitySessionKeyGenerator.generate(netflixActivitySessionKey)
                )
            }.also {
                context.startActivity(it)
            }
        }
    }
}
