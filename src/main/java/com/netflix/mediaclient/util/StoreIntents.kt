package com.netflix.mediaclient.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents to the app store and to the main app. */
object StoreIntents {
    private const val MAIN_APP_PACKAGE = "com.netflix.mediaclient"

    /** The store's page of the package: the store app's, else the web page's; null when nothing opens either. */
    @JvmStatic
    fun playStoreIntent(context: Context, packageName: String): Intent? =
        listOf("market://details?id=$packageName", "https://play.google.com/store/apps/details?id=$packageName")
            .map { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            .firstOrNull { it.resolveActivity(context.packageManager) != null }

    /** The store app's page of the package (no web fallback). */
    @JvmStatic
    fun marketIntent(packageName: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))

    @JvmStatic
    fun isMainAppAvailable(context: Context): Boolean =
        context.packageManager.getLaunchIntentForPackage(MAIN_APP_PACKAGE) != null

    @JvmStatic
    fun mainAppIntent(): Intent =
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(MAIN_APP_PACKAGE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
