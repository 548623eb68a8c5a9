/*
 * Shows the system share sheet for a message and URL passed in its launch intent, works out
 * whether the user shared, copied or cancelled, reports that with the elapsed time and transaction
 * id, then closes after an animation-length delay. launch packs the config into extras, onCreate
 * registers the result launcher, and the first focused onWindowFocusChanged builds and starts the
 * chooser. The outcome can arrive two ways: through ShareResultReceiver's callback into
 * handleShareResult, and through the activity result into handleActivityResult, which reports only
 * while shareResult is still null and always calls finishDelayed. shareResult is the shared flag
 * that keeps one share from being reported twice.
 */
package com.netflix.mediaclient.ui.sharing

import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import com.netflix.games.internal.Clock
import com.netflix.games.sharing.DefaultShareEventReporter
import com.netflix.games.sharing.ShareEventReporter
import com.netflix.games.sharing.ShareModalConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.MainHandler
import com.netflix.mediaclient.util.ShareUtils
import kotlin.properties.Delegates

class ShareActivity : AppCompatActivity() {
    /**
     * Assigned in onWindowFocusChanged just before launch; reading it earlier throws because
     * Delegates.notNull holds no value yet.
     */
    private var startTime: Long by Delegates.notNull()
    /**
     * Non-null once an outcome has been reported, so handleActivityResult skips a second report
     * after the receiver callback already fired.
     */
    private var shareResult: ShareResult? = null
    private lateinit var shareConfig: ShareModalConfig
    /**
     * Ensures the share sheet is launched only on the first focus gain, not each time the window
     * regains focus.
     */
    private var handled = false
    /**
     * Clipboard snapshot taken before the sheet opens below Android 12, compared with the
     * clipboard afterwards to detect a copy.
     */
    private var clipData: ClipData? = null
    private lateinit var shareLauncher: ActivityResultLauncher<Intent>
    private val shareEventReporter: ShareEventReporter = DefaultShareEventReporter()
    /**
     * Stays empty when the intent carries no id; transactionIdOrFallback swaps in a fixed marker
     * in that case.
     */
    private var transactionId: String = ""

    /**
     * Detaches the receiver callback and clears shareResult, blocks focus and touches, then posts
     * finish() after the medium animation time scaled by the system transition scale.
     */
    private fun finishDelayed() {
        // Clear the share callback
        ShareResultReceiver.shareCallback = null
        shareResult = null
        // Stop taking focus and touches while finishing
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        // Only finish after the animation duration
        val durationScale = Settings.Global.getFloat(contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1.0f)
        // Example: a config value of 400 at scale 0.5 gives a 200 ms delay; a scale of 0 gives no
        // delay.
        val finishDelay = (this@ShareActivity.resources.getInteger(android.R.integer.config_mediumAnimTime) * durationScale).toLong()
        MainHandler.handler.postDelayed({ finish() }, finishDelay)
    }

    /**
     * Reports only and does not finish; closing is left to handleActivityResult when the chooser
     * returns.
     */
    private fun handleShareResult(result: ShareResult) {
        Log.i("nf_ShareActivity", "Received share result from ShareResultReceiver, handling")
        reportResult(result)
    }

    private fun handleActivityResult(result: ActivityResult) {
        if (shareResult == null) {
            Log.d("nf_ShareActivity", "Received share result from ActivityResult $result, handling")
            val data = result.data
            // When the system supplies EXTRA_CHOSEN_COMPONENT, its package names the app the user
            // shared to.
            val chosenComponentName: ComponentName? = data?.let {
                IntentCompat.getParcelableExtra(
                    it,
                    Intent.EXTRA_CHOSEN_COMPONENT,
                    ComponentName::class.java
                )
            }
            val packageName = chosenComponentName?.packageName
            // A known target package wins; otherwise Android 12 and later read the result code,
            // and older versions fall back to the clipboard comparison.
            val newShareResult = if (packageName != null) {
                ShareResult.Shared(packageName)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // If Android 12+, use ActivityResult to detect if the user selected "Copy"
                if (result.resultCode == RESULT_OK) {
                    ShareResult.Copied
                } else {
                    ShareResult.Cancelled
                }
            } else {
                // When cancelling, recheck the clipboard to see if its changed (link was copied)
                val clipboardManager = ContextCompat.getSystemService(this, ClipboardManager::class.java)
                val lastClip = clipboardManager?.primaryClip
                // Different timestamps mean the clipboard changed while the sheet was open, yet it
                // counts as Copied only if the new text equals the exact share text, so an
                // unrelated copy still reports Cancelled; two null timestamps compare equal and
                // also give Cancelled.
                if (clipData?.description?.timestamp != lastClip?.description?.timestamp) {
                    val lastClipText = lastClip?.getItemAt(0)?.text?.toString()
                    if (lastClipText == ShareUtils.shareText(shareConfig)) {
                        ShareResult.Copied
                    } else {
                        ShareResult.Cancelled
                    }
                } else {
                    ShareResult.Cancelled
                }
            }
            reportResult(newShareResult)
        } else {
            Log.d(
                "nf_ShareActivity",
                "Received share result from ActivityResult $result but already handled by ShareResultReceiver, skipping "
            )
        }
        // Runs on both branches so the activity always closes once the chooser returns.
        finishDelayed()
    }

    private fun transactionIdOrFallback(): String {
        return transactionId.ifEmpty { "failed-to-relay-start-transaction-id" }
    }

    /**
     * Records the outcome before reporting so a later activity result sees it and skips; duration
     * runs from the caller-supplied start time, not from when this activity opened.
     */
    private fun reportResult(result: ShareResult) {
        shareResult = result
        shareEventReporter.reportShareResult(
            shareResult = result,
            shareDuration = Clock.now() - startTime,
            fallbackTransactionId = transactionIdOrFallback()
        )
    }

    /**
     * The launcher is registered here because activity result launchers must be registered before
     * the activity reaches the started state.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        shareLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleActivityResult(result = result)
            }
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!handled && hasFocus) {
            handled = true
            // Below Android 12 copy detection relies on comparing clipboards, so the current clip
            // is captured before the sheet opens.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
                clipData = clipboard?.primaryClip
            }
            val shareMessage: String? = intent.getStringExtra("share_message")
            val shareUrl: String? = intent.getStringExtra("share_url")
            // A missing start time falls back to the current time, making the measured duration
            // start here.
            val shareStartTime =
                intent.getLongExtra("share_start_time", Clock.now())
            val shareTransactionId = intent.getStringExtra("share_transaction_id")
            // Both message and URL must be present; otherwise an error is reported and the
            // activity closes without showing a sheet.
            if (shareMessage != null && shareUrl != null) {
                shareConfig = ShareModalConfig(shareMessage, shareUrl)
                startTime = shareStartTime
                transactionId = shareTransactionId ?: ""
                Log.d("nf_ShareActivity", "Launching share sheet with config $shareConfig")
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, ShareUtils.shareText(shareConfig))
                    ShareUtils.getAppIconUri(applicationContext)?.also { uri ->
                        clipData = ClipData.newUri(applicationContext.contentResolver, "sharePreview", uri)
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                }
                val callbackIntent = Intent(applicationContext, ShareResultReceiver::class.java)
                // Passing this broadcast's IntentSender to the chooser lets the system notify
                // ShareResultReceiver with the chosen target; FLAG_MUTABLE lets the system fill in
                // that extra, and FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent
                // across shares.
                val pendingIntent = PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    callbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                val chooserIntent = Intent.createChooser(
                    shareIntent,
                    null,
                    pendingIntent.intentSender
                )
                // Set before launching so a receiver result is routed to this instance;
                // finishDelayed clears it again.
                ShareResultReceiver.shareCallback = { result ->
                    handleShareResult(result)
                }
                // If the chooser cannot be started, an error report takes the place of a share
                // result and the activity closes.
                try {
                    shareLauncher.launch(chooserIntent)
                } catch (e: Exception) {
                    Log.e("nf_ShareActivity", "Failed to launch share sheet", e)
                    shareEventReporter.reportShareResult(
                        errorMessage = e.localizedMessage ?: "Failed to launch share sheet: $e",
                        shareDuration = Clock.now() - startTime,
                        fallbackTransactionId = transactionIdOrFallback()
                    )
                    finishDelayed()
                    return
                }
            } else {
                val errorMessage = "Failed to read ShareModalConfig from ShareActivity intent. Received: shareMessage=$shareMessage, shareUrl=$shareUrl"
                Log.w("nf_ShareActivity", errorMessage)
                // The intent's start time and id are used directly because the fields were never
                // assigned on this path and startTime still has no value.
                shareEventReporter.reportShareResult(
                    errorMessage = errorMessage,
                    shareDuration = Clock.now() - shareStartTime,
                    fallbackTransactionId = shareTransactionId ?: transactionIdOrFallback()
                )
                finishDelayed()
            }
        }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context; the extra
         * keys must match those read in onWindowFocusChanged.
         */
        fun launch(
            context: Context,
            shareConfig: ShareModalConfig,
            startTime: Long,
            transactionId: String
        ) {
            val intent = Intent(context, ShareActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("share_message", shareConfig.message)
                putExtra("share_url", shareConfig.url)
                putExtra("share_start_time", startTime)
                putExtra("share_transaction_id", transactionId)
            }
            context.startActivity(intent)
        }
    }
}
