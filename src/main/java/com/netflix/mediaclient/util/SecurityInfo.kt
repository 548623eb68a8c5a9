/*
 * Runs several checks on how the host app is packaged: the issuers of its signing certificates,
 * the protection level of one permission, whether it requests a permission, and how
 * NgpContentProvider is configured. Each check runs in its property initializer during
 * construction, in declaration order. Any exception in a check is logged and gives false.
 * getInstance lazily creates one shared instance from the application context and caches it in
 * instance.
 */
package com.netflix.mediaclient.util

import android.app.Application
import android.content.ComponentName
import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.cp.NgpContentProvider
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

class SecurityInfo(@JvmField val application: Application) {

    @JvmField
    var isTestSigned: Boolean = false

    /** Whether the issuer name of any signing certificate contains a given text. */
    @JvmField
    val hasMatchingIssuer: Boolean = run {
        try {
            // 64 = PackageManager.GET_SIGNATURES
            val packageInfo = application.packageManager.getPackageInfo(application.packageName, 64)
            // Each signature's bytes are parsed by this factory into an X.509 certificate so that
            // its issuer name can be read.
            val certificateFactory = CertificateFactory.getInstance(StringResolver.resolve(""))
            // signatures!! throws when the array is null. Like a parse error, that lands in the
            // catch, and the result is false.
            for (signature in packageInfo.signatures!!) {
                val certificate = certificateFactory.generateCertificate(ByteArrayInputStream(signature.toByteArray()))
                val name = (certificate as X509Certificate).issuerDN.name
                Log.debug(StringResolver.resolve(""), StringResolver.resolve("") + name)
                // Lowercasing with Locale.ROOT keeps the substring test independent of the device
                // locale. The first match returns true without checking the remaining signatures.
                if (name!!.lowercase(Locale.ROOT).contains(StringResolver.resolve(""))) {
                    return@run true
                }
            }
        } catch (e: Exception) {
            Log.logWithArgs(StringResolver.resolve(""), StringResolver.resolve(""), e)
        }
        false
    }

    /** Whether the permission is declared with protection level 2 (PermissionInfo.PROTECTION_SIGNATURE). */
    @JvmField
    val hasSignatureProtection: Boolean = try {
        // Only a protectionLevel exactly equal to 2 counts, so a level with extra flag bits set
        // compares unequal and gives false.
        application.packageManager
            .getPermissionInfo(StringResolver.resolve(""), 128).protectionLevel == 2
    } catch (e: Exception) {
        Log.logWithArgs(StringResolver.resolve(""), StringResolver.resolve(""), e)
        false
    }

    @JvmField
    val requestsPermission: Boolean = try {
        // 4096 = PackageManager.GET_PERMISSIONS
        val requestedPermissions = application.packageManager
            .getPackageInfo(application.packageName, 4096).requestedPermissions!!
        // The permission must match exactly. When no permissions are requested the array is null,
        // so !! throws and the result is false.
        requestedPermissions.contains(StringResolver.resolve(""))
    } catch (e: Exception) {
        Log.logWithArgs(StringResolver.resolve(""), StringResolver.resolve(""), e)
        false
    }

    /** Whether the content provider is enabled, exported, grants URI permissions and uses the expected permissions. */
    @JvmField
    val isProviderConfigured: Boolean = try {
        val providerInfo = application.packageManager.getProviderInfo(
            ComponentName(application.packageName, NgpContentProvider::class.java.name),
            128
        )
        // All five conditions must hold. A provider component that can't be found makes
        // getProviderInfo throw, which gives false.
        providerInfo.enabled && providerInfo.exported && providerInfo.grantUriPermissions &&
            providerInfo.readPermission == StringResolver.resolve("") &&
            providerInfo.writePermission == StringResolver.resolve("")
    } catch (e: Exception) {
        Log.logWithArgs(StringResolver.resolve(""), StringResolver.resolve(""), e)
        false
    }

    companion object SecurityInfoFactory {
        @JvmField
        var instance: SecurityInfo? = null

        /**
         * The fast path returns the cached instance without locking. The second null check inside
         * synchronized stops two threads that both saw null from each building an instance.
         */
        fun getInstance(context: Context): SecurityInfo =
            instance ?: synchronized(this) {
                // Using applicationContext keeps the cached object from holding an Activity. The
                // cast throws if that context isn't an Application.
                instance ?: SecurityInfo(context.applicationContext as Application).also { instance = it }
            }
    }
}
