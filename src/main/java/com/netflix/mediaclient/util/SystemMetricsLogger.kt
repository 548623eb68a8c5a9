/*
 * Runs its checks once, in field order, when the instance is constructed, and then uses the
 * results to gate a continuation. The companion's set hands out one shared instance per process,
 * built on the application context. putMetric shows a dialog only when the signature is valid, at
 * least one configuration check failed and the dialog has not yet been accepted. Accepting sets
 * dialogAccepted and runs the continuation, so later calls go straight through.
 */
package com.netflix.mediaclient.util

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.storage.cp.NgpContentProvider

/**
 * Checks the manifest configuration that SSO relies on and, when the app's signing certificate
 * is issued by Netflix, reports missing or incorrect configuration in a dialog.
 */
class SystemMetricsLogger(private val application: Application, private val verifier: CompositeMetrics) {

    /**
     * True when the SSO permission is declared with signature protection.
     */
    @JvmField
    var getMetric = checkSsoPermissionDefined()
    /**
     * True when this app itself requests the SSO permission.
     */
    @JvmField
    var putMetric = checkSsoPermissionRequested()
    /**
     * True when NgpContentProvider is enabled, exported, grants URI permissions and uses the SSO
     * permission for both reading and writing.
     */
    @JvmField
    var diff = checkProviderConfigured()
    /**
     * Public and mutable like the three flags above, so a caller can change any result before
     * putMetric reads it.
     */
    @JvmField
    var signatureValid = checkSignatureValid()
    private var dialogAccepted = false

    /**
     * The signature check may throw; checkSignatureValid turns any exception into false.
     */
    fun interface CompositeMetrics {
        @Throws(Exception::class)
        fun CompositeMetrics(packageInfo: PackageInfo): Boolean
    }

    private fun checkSignatureValid(): Boolean {
        return try {
            // GET_SIGNING_CERTIFICATES is needed so that signingInfo is filled in for the
            // verifier.
            val packageInfo = application.packageManager.getPackageInfo(
                application.packageName, PackageManager.GET_SIGNING_CERTIFICATES
            )
            verifier.CompositeMetrics(packageInfo)
        } catch (e: Exception) {
            Log.putMetric("nf_GameConfigurationChecks", e, "Failed to verify Netflix signature.")
            false
        }
    }

    private fun checkSsoPermissionDefined(): Boolean {
        return try {
            // Looks the permission up device-wide. If no installed package defines it, this throws
            // NameNotFoundException, which the catch turns into false.
            val info = application.packageManager.getPermissionInfo(
                "com.netflix.nfgsdk.permission.ngpstore",
                PackageManager.GET_META_DATA
            )
            // protection holds only the base protection type. Normal (0) and dangerous (1) give
            // false; signature (2) gives true.
            info.protection and PermissionInfo.PROTECTION_SIGNATURE != 0
        } catch (e: Exception) {
            Log.putMetric("nf_GameConfigurationChecks", e, "SSO permission not declared.")
            false
        }
    }

    private fun checkSsoPermissionRequested(): Boolean {
        return try {
            val packageInfo = application.packageManager.getPackageInfo(
                application.packageName, PackageManager.GET_PERMISSIONS
            )
            // requestedPermissions is null when the manifest requests none, and that counts as not
            // requested.
            packageInfo.requestedPermissions?.contains("com.netflix.nfgsdk.permission.ngpstore") ?: false
        } catch (e: Exception) {
            Log.putMetric("nf_GameConfigurationChecks", e, "SSO permission not requested.")
            false
        }
    }

    private fun checkProviderConfigured(): Boolean {
        return try {
            val componentName = ComponentName(application.packageName, NgpContentProvider::class.java.name)
            val info = application.packageManager.getProviderInfo(componentName, PackageManager.GET_META_DATA)
            // All five conditions must hold. A provider absent from the manifest makes
            // getProviderInfo throw, which yields false.
            info.enabled &&
                    info.exported &&
                    info.grantUriPermissions &&
                    info.readPermission == "com.netflix.nfgsdk.permission.ngpstore" &&
                    info.writePermission == "com.netflix.nfgsdk.permission.ngpstore"
        } catch (e: Exception) {
            Log.putMetric("nf_GameConfigurationChecks", e, "SSO content provider misconfigured.")
            false
        }
    }

    fun putMetric(activity: NetflixActivity, onContinue: () -> Unit) {
        // Example: with a valid signature and the permission declared and requested, but the
        // provider not exported (diff false), the dialog is shown. With signatureValid false,
        // nothing is shown even if every check failed.
        if (signatureValid && (!getMetric || !putMetric || !diff) && !dialogAccepted) {
            val messages = mutableListOf<String>()
            messages.add("❌ SSO Configuration is missing or incorrect. SSO will not work as expected.")
            
            // onContinue is handed to the dialog through acceptAndContinue instead of being called
            // here.
            activity.displayServiceAgentDialog(
                "Game configuration issues",
                "This game is not acceptable for publication.\n${messages.joinToString("\n")}",
                activity.getString(R.string.label_ok),
                { acceptAndContinue(this, onContinue) },
                false
            )
        } else {
            onContinue()
        }
    }

    companion object set {
        /**
         * Volatile so that the unlocked first read in set sees a fully built instance.
         */
        @Volatile
        private var instance: SystemMetricsLogger? = null

        private fun acceptAndContinue(logger: SystemMetricsLogger, onContinue: () -> Unit) {
            logger.dialogAccepted = true
            onContinue()
        }

        private fun defaultVerifier(): CompositeMetrics = IssuerSignatureVerifier()

        /**
         * Double-checked locking: once an instance exists, the fast path returns without locking.
         * Inside the lock the field is read again, so two racing callers create only one instance.
         * A verifier passed after the instance exists is ignored.
         */
        fun set(context: Context, verifier: CompositeMetrics = defaultVerifier()): SystemMetricsLogger {
            var current = instance
            if (current != null) return current

            return synchronized(this) {
                current = instance
                if (current == null) {
                    val app = context.applicationContext as Application
                    current = SystemMetricsLogger(app, verifier)
                    instance = current
                }
                current
            }
        }
    }
}
