/*
 * Starts other activities through implicit intents built from URIs, and logs instead of throwing
 * when no activity can handle one. The two path methods build a URI from a scheme, an authority, a
 * path segment and the numeric id, add an optional and a required query parameter, and start a
 * view-style intent on it. launchPackageOrFallback tries a given URI first, then the package's
 * launch intent, then an intent whose data names the package, and last a URI built as text from
 * the package name and query value. It stops at the first step that starts an activity.
 */
package com.netflix.mediaclient.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.netflix.mediaclient.LogTag as ActivityCompanion
import com.netflix.mediaclient.Log

/**
 * The logTag passed to Log.error comes from the superclass, which is built with a resolved tag
 * string.
 */
object ActivityLauncher : ActivityCompanion(StringResolver.resolve("")) {

    fun startPathActivity(context: Context, id: Int, queryValue: String?, requiredValue: String) {
        val builder: Uri.Builder = Uri.Builder().scheme(StringResolver.resolve("")).authority(StringResolver.resolve(""))
            .appendPath(StringResolver.resolve("")).appendPath(id.toString())
        // When queryValue is null the let block is skipped and the builder is used unchanged, so
        // that parameter is left out. Because appendQueryParameter returns the same builder, both
        // branches continue with one object. For id 42 the path ends in .../<segment>/42.
        val withQuery = queryValue?.let { builder.appendQueryParameter(StringResolver.resolve(""), it) } ?: builder
        val uri = withQuery.appendQueryParameter(StringResolver.resolve(""), requiredValue).build()
        val intent = Intent(StringResolver.resolve(""), uri)
        try {
            // Only ActivityNotFoundException is caught, so a missing handler just logs; any other
            // exception still reaches the caller.
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            Log.error(logTag, StringResolver.resolve("") + e.message)
        }
    }

    /**
     * Builds and starts exactly the same URI and intent as startPathActivity, step for step.
     */
    fun startPathActivityCopy(context: Context, id: Int, queryValue: String?, requiredValue: String) {
        val builder: Uri.Builder = Uri.Builder().scheme(StringResolver.resolve("")).authority(StringResolver.resolve(""))
            .appendPath(StringResolver.resolve("")).appendPath(id.toString())
        val withQuery = queryValue?.let { builder.appendQueryParameter(StringResolver.resolve(""), it) } ?: builder
        val uri = withQuery.appendQueryParameter(StringResolver.resolve(""), requiredValue).build()
        val intent = Intent(StringResolver.resolve(""), uri)
        try {
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            Log.error(logTag, StringResolver.resolve("") + e.message)
        }
    }

    fun launchPackageOrFallback(context: Context, packageName: String, queryValue: String?, uriString: String?) {
        // launchUri stays null when no uriString is given, which goes straight to the
        // package-based steps.
        val launchUri: String? = if (uriString != null) {
            val builder: Uri.Builder = Uri.parse(uriString).buildUpon()
            val withQuery = queryValue?.let { builder.appendQueryParameter(StringResolver.resolve(""), it) } ?: builder
            // A second parameter with a fixed value is always added after the optional one. The
            // result is turned into a string and parsed again below.
            withQuery.appendQueryParameter(StringResolver.resolve(""), StringResolver.resolve("")).build().toString()
        } else {
            null
        }
        if (launchUri != null) {
            val intent = Intent(StringResolver.resolve(""), Uri.parse(launchUri))
            try {
                ContextCompat.startActivity(context, intent, null)
                // Returning here means the later fallbacks run only when there was no URI or no
                // activity handled it.
                return
            } catch (e: ActivityNotFoundException) {
                Log.error(logTag, StringResolver.resolve("") + e.message)
            }
        }
        // getLaunchIntentForPackage returns null when the package isn't installed or has no
        // launcher activity, and that selects the else branch.
        val launchIntentForPackage = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntentForPackage != null) {
            ContextCompat.startActivity(context, launchIntentForPackage, null)
        } else {
            // Value is read but not used.
            LookupTable.DEFAULT_VALUE
            val intent = Intent(StringResolver.resolve(""))
            // The data is a fixed prefix followed by the package name. queryValue goes in as an
            // extra and may be null.
            intent.data = Uri.parse(StringResolver.resolve("") + packageName)
            intent.putExtra(StringResolver.resolve(""), StringResolver.resolve(""))
            intent.putExtra(StringResolver.resolve(""), queryValue)
            try {
                ContextCompat.startActivity(context, intent, null)
            } catch (e: ActivityNotFoundException) {
                Log.error(logTag, StringResolver.resolve("") + e.message)
                // The last resort joins prefix, package name, separator and queryValue as text, so
                // a null queryValue becomes the literal text "null".
                val fallbackUri = Uri.parse(
                    StringResolver.resolve("") + packageName + StringResolver.resolve("") + queryValue
                )
                val fallbackIntent = Intent(StringResolver.resolve(""), fallbackUri)
                try {
                    ContextCompat.startActivity(context, fallbackIntent, null)
                } catch (e2: ActivityNotFoundException) {
                    Log.error(logTag, StringResolver.resolve("") + e2.message)
                }
            }
        }
    }
}
