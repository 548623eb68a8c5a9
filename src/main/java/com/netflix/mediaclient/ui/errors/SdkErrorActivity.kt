/*
 * Shows an SDK error screen and routes the error fragment's button callbacks to base-activity
 * actions. onCreate builds a Status from the intent extras and a stored last error code. If that
 * Status is an error, it shows SdkErrorFragment and saves the code to preferences; otherwise it
 * finishes. The Listener methods map the fragment's choices to actions: retry auth, log out, open
 * the Play Store, find more games, kill the app, or finish. Other code starts the activity through
 * startSdkErrorActivity, which opens a new task.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.StatusExtras
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.R
import kotlinx.coroutines.launch

class SdkErrorActivity : SdkBaseActivity(), SdkErrorFragment.Listener {

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName get() {
        return NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity
    }

    override fun getNetflixActivityResult(): NetflixActivityResult {
        return NetflixActivityResult.EndUiFlow
    }

    override val uiScreen: AppView get() {
        return AppView.errorDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val context: Context = this
        // With no extras, an empty Bundle is passed, and the stored code (INTERNAL_ERROR's value
        // if none was saved) goes along as the fallback.
        val err = StatusExtras.asStatus(intent.extras ?: Bundle(), getLastErrorCodeValue(context))
        if (err.isError) {
            setContentView(R.layout.sdk_error_activity)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SdkErrorFragment.newInstance(err), "SdkErrorFragment").commitNow()
            // Saving the code lets a later launch without extras fall back to this same error.
            putLastErrorCodeValue(context, err.statusCode)
        } else {
            Log.CompositeMetrics(TAG, "no error found.")
            finish()
        }

        // Back sends the task to the background instead of closing the error screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                moveTaskToBack(true)
            }
        })
    }

    override fun onFindMoreNetflixGames(reason: String) {
        openFindMoreNetflixGames(reason)
    }

    override fun onFinish() {
        finish()
    }

    override fun onGoPlayStoreAndRetry() {
        // Uses this app's own package name, so the Play Store opens the game's listing.
        val gamePackageName = packageName
        goPlayStore(gamePackageName, "Update")
    }

    override fun onKillApp(reason: String) {
        killApp(reason)
    }

    override fun onLogout() {
        // Runs in lifecycleScope, so the logout request is cancelled if the activity is destroyed.
        // Any null in the chain leaves status null, and onFinish still runs.
        lifecycleScope.launch {
            val status: Status? = NetflixPlatformProvider.netflixPlatformProperty
                ?.getAgentRepository()
                ?.getAgent(UserAgent::class.java)
                ?.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogout)
            Log.getMetric(TAG, "Logout finished with $status")
            onFinish()
        }
    }

    override fun onRetry() {
        doCheckAuth()
    }

    companion object {
        const val TAG = "SdkErrorActivity"

        fun getLastErrorCodeValue(context: Context): Int {
            // Preference key "lastErrorCode", with INTERNAL_ERROR's value as the default when
            // nothing is stored.
            return PreferenceUtils.getIntPref(context, "lastErrorCode", StatusCode.INTERNAL_ERROR.value)
        }

        fun putLastErrorCodeValue(context: Context, statusCode: StatusCode): Boolean {
            return PreferenceUtils.putInt(context, "lastErrorCode", statusCode.value)
        }

        fun startSdkErrorActivity(context: Context, extras: Bundle?, netflixActivitySessionKey: String) {
            val intent = Intent(context, SdkErrorActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start this activity; assigning flags
                // replaces any flags already set.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The session key is added before the extras are copied onto the same intent.
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            if (extras != null) {
                intent.putExtras(extras)
            }
            context.startActivity(intent)
        }
    }
}
