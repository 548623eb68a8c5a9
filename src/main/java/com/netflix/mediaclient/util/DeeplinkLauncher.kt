package com.netflix.mediaclient.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat.startActivity
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.gdp.GdpActivity

object DeeplinkLauncher : LogTag("DeeplinkLaunchUtils") {

    /**
     * The values are placed into the string as they are, without percent-encoding, and a null
     * sharedMetadataUuid becomes the literal text null in the query.
     */
    @JvmStatic
    fun playStoreUrl(appId: String, sharedMetadataUuid: String?) =
        "https://play.google.com/store/apps/details?id=$appId&source=game_sdk_android&sharedMetadataUuid=$sharedMetadataUuid"

    /**
     * @return true if activity is launched successfully.
     */
    private fun openUrl(context: Context, url: String): Boolean {
        return try {
            // The null argument passes no activity options bundle.
            startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
            true
        } catch (e: ActivityNotFoundException) {
            Log.CompositeMetrics(logTag, "openUrl: fail to find activity to launch ${e.message}")
            false
        }
    }

    /**
     * @return true if activity is launched successfully.
     */
    private fun openInPlayStore(context: Context, appId: String, sharedMetadataUuid: String?): Boolean {
        // The extras are added to whatever intent marketIntent returns, so the store app receives
        // the same source and sharedMetadataUuid values that the web fallback puts in its query
        // string.
        val intent = StoreIntents.marketIntent(appId).apply {
            putExtra("source", "game_sdk_android")
            putExtra("sharedMetadataUuid", sharedMetadataUuid)
        }
        return try {
            startActivity(context, intent, null)
            true
        } catch (e: ActivityNotFoundException) {
            Log.CompositeMetrics(logTag, "openInPlayStore: fail to find PlayStore to launch ${e.message}")
            // When no store app handles the intent, the result comes from opening the equivalent
            // https store page, so false means both attempts failed.
            openUrl(context, playStoreUrl(appId, sharedMetadataUuid))
        }
    }

    /**
     * Returns true as soon as the GDP screen is requested and false for any Context that is not a
     * NetflixActivity, such as an application context. A new session key is generated on each
     * call.
     */
    @JvmStatic
    fun openGdp(
        context: Context,
        videoId: Int,
        source: String?,
        trackingInfoHolder: TrackingInfo
    ): Boolean {
        (context as? NetflixActivity)?.let { netflixActivity ->
            GdpActivity.startGdpActivity(
                netflixActivity,
                NetflixActivitySessionKeyGenerator.generate("gdp"),
                videoId,
                source,
                trackingInfoHolder
            )
            return true
        }
        return false
    }

    /**
     * @return true if activity is launched successfully.
     */
    fun openGameDeeplink(
        context: Context,
        gameId: Int,
        sharedMetadataUuid: String?,
        ueid: String
    ): Boolean {
        val dpUri = Uri.Builder()
            .scheme("https")
            .authority("www.netflix.com")
            .appendPath("game")
            .appendPath(gameId.toString())
            .apply {
                // When present, sharedMetadataUuid comes before ueid in the query.
                if (sharedMetadataUuid != null) {
                    appendQueryParameter("sharedMetadataUuid", sharedMetadataUuid)
                }
            }.appendQueryParameter("ueid", ueid).build()
        val intent = Intent(Intent.ACTION_VIEW, dpUri)
        return try {
            startActivity(context, intent, null)
            true
        } catch (e: ActivityNotFoundException) {
            Log.CompositeMetrics(logTag, "openDpDeeplink: fail to find activity to launch ${e.message}")
            false
        }
    }

    /**
     * Nothing is returned, so callers cannot tell which of the three routes was taken.
     */
    fun openApp(
        context: Context,
        packageName: String,
        sharedMetadataUuid: String?,
        deeplinkBaseUrl: String?
    ) {
        val deeplinkUrl =
            deeplinkBaseUrl?.let {
                Uri.parse(deeplinkBaseUrl).buildUpon().apply {
                    if (sharedMetadataUuid != null) {
                        appendQueryParameter(
                            "sharedMetadataUuid",
                            sharedMetadataUuid
                        )
                    }
                }.appendQueryParameter("source", "game_sdk_android")
                    .build().toString()
            }
        // A null base URL, or a deep link that no activity handles, falls through to launching the
        // package directly.
        if (deeplinkUrl != null && openUrl(context, deeplinkUrl)) {
            return
        }

        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry. Only that null case moves on to the store, and this startActivity call
        // has no catch around it.
        context.packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
            startActivity(context, intent, null)
        } ?: run {
            // The store result is ignored here.
            openInPlayStore(context, packageName, sharedMetadataUuid)
        }
    }

    /**
     * @return true if activity is launched successfully.
     */
    fun openTitleDeeplink(
        context: Context,
        videoId: Int,
        sharedMetadataUuid: String?,
        ueid: String
    ): Boolean {
        val dpUri = Uri.Builder()
            .scheme("https")
            .authority("www.netflix.com")
            .appendPath("title")
            .appendPath(videoId.toString())
            .apply {
                if (sharedMetadataUuid != null) {
                    appendQueryParameter("sharedMetadataUuid", sharedMetadataUuid)
                }
            }.appendQueryParameter("ueid", ueid).build()
        val intent = Intent(Intent.ACTION_VIEW, dpUri)
        return try {
            startActivity(context, intent, null)
            true
        } catch (e: ActivityNotFoundException) {
            Log.CompositeMetrics(logTag, "openDpDeeplink: fail to find activity to launch ${e.message}")
            false
        }
    }

}
