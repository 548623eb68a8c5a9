/*
 * Turns the share chooser's result broadcast into a ShareResult and passes it to the callback
 * stored in the companion. On API 35 and later it reads the ChooserResult extra, which separates a
 * chosen app, a copy action and anything else; older versions only report a chosen component. The
 * callback is shared process-wide state that must be set before the broadcast arrives, or the
 * result is logged and dropped.
 */
package com.netflix.mediaclient.ui.sharing

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.service.chooser.ChooserResult
import androidx.core.content.IntentCompat
import com.netflix.mediaclient.Log

/**
 * BroadcastReceiver that receives the result of the share chooser and passes it to [shareCallback].
 */
class ShareResultReceiver : BroadcastReceiver() {
    companion object {
        /**
         * The callback to invoke when a sharing result is received, or null if none is set.
         */
        var shareCallback: ((ShareResult) -> Unit)? = null
            set(value) {
                if (value == null) {
                    Log.debug("nf_ShareResultReceiver", "Clearing ShareResultReceiver callback")
                } else {
                    Log.debug("nf_ShareResultReceiver", "Setting ShareResultReceiver callback")
                }
                field = value
            }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val result =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                val extra =
                    intent.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT, ChooserResult::class.java)
                // A missing extra gives a null type, which falls to the else branch and is
                // reported as Cancelled, as is any other result type.
                when (extra?.type) {
                    ChooserResult.CHOOSER_RESULT_SELECTED_COMPONENT -> {
                        val packageName = extra?.selectedComponent?.packageName
                        if (packageName == null) {
                            Log.error(
                                "nf_ShareResultReceiver",
                                "Received result of type CHOOSER_RESULT_SELECTED_COMPONENT with unexpectedly null " +
                                    "package name. chooserResult.selectedComponent=${extra?.selectedComponent}",
                            )
                        }
                        // A selected component without a package name is still reported as Shared,
                        // with the literal package "unknown".
                        ShareResult.Shared(packageName = packageName ?: "unknown")
                    }
                    ChooserResult.CHOOSER_RESULT_COPY -> ShareResult.Copied
                    else -> ShareResult.Cancelled
                }
            } else {
                // Before API 35 a copy action cannot be told apart; no chosen component means
                // Cancelled.
                val packageName =
                    IntentCompat.getParcelableExtra(
                        intent,
                        Intent.EXTRA_CHOSEN_COMPONENT,
                        ComponentName::class.java,
                    )?.packageName
                if (packageName != null) {
                    ShareResult.Shared(packageName = packageName)
                } else {
                    ShareResult.Cancelled
                }
            }
        // Reads the shared property once, so the null check and the call see the same value.
        var finalCallback = shareCallback
        if (finalCallback != null) {
            finalCallback(result)
        } else {
            Log.error(
                "nf_ShareResultReceiver",
                "ShareResultReceiver received result but callback unexpectedly null. Cannot invoke.",
            )
        }
    }
}
