/*
 * Wraps NgpStoreApi reads and writes of the SSO token, device ID token, feature flags, logout
 * record and device ID mutex. Each write builds a blob stamped with the current Clock time and the
 * calling package name as writer, then hands it to the store. Each read passes an anonymous
 * ReadCallback. Its isResponseValid decides which results count as usable, and its
 * onNgpStoreReadDone forwards the result to the caller's reader. No state is kept between calls.
 */
package com.netflix.mediaclient.service.deviceauth

import android.content.Context
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.SsoConfig
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.jvm.JvmStatic

object SharedStorageUtils {

    fun interface SsoReader {
        fun onSsoRead(ssoBlob: NgpStoreApi.NgpSsoStoreBlob?)
    }

    fun interface FeatureFlagsReader {
        fun onFeatureFlagsRead(flagsBlob: NgpStoreApi.FeatureFlagsBlob?)
    }

    /**
     * A plain interface rather than a fun interface, so Kotlin callers must pass an object
     * expression instead of a lambda.
     */
    interface DeviceIdReader {
        fun onDeviceIdRead(idBlob: NgpStoreApi.NgpDeviceIdStoreBlob?)
    }

    @JvmStatic
    fun readSsoStore(source: String, storeApi: NgpStoreApi, reader: SsoReader) {
        // Captured before the read so the log line can report the elapsed milliseconds when the
        // callback fires.
        val start = Clock.currentTimeMillis()
        storeApi.readSsoStore(object : NgpStoreApi.ReadCallback<NgpStoreApi.NgpSsoStoreBlob?> {
            // A blob counts as usable only when it exists and its ssoToken is non-empty; a null
            // blob or a null or empty token fails.
            override fun isResponseValid(result: NgpStoreApi.NgpSsoStoreBlob?): Boolean =
                StringUtils.isNotEmpty(result?.ssoToken)

            override fun onNgpStoreReadDone(result: NgpStoreApi.NgpSsoStoreBlob?) {
                Log.logFormat("nf_sharedStorageUtils", "%s ngp_store read done. Took: %d, data: %s", source, Clock.currentTimeMillis() - start, result)
                // The result is passed on as given, so the reader must still handle a null blob.
                reader.onSsoRead(result)
            }
        })
    }

    @JvmStatic
    fun writeLogoutStore(storeApi: NgpStoreApi, context: Context, accountGuid: String) {
        val blob = NgpStoreApi.LogoutStoreBlob().apply {
            // A single clock read feeds both sharedSignOutTime and creationTimeInMs, so the two
            // fields always hold the same value.
            sharedSignOutTime = Clock.currentTimeMillis()
            creationTimeInMs = sharedSignOutTime
            writer = context.getPackageName()
            this.accountGuid = accountGuid
        }
        storeApi.writeLogoutStore(blob)
    }

    @JvmStatic
    fun readFeatureFlagsStore(storeApi: NgpStoreApi, reader: FeatureFlagsReader) {
        storeApi.readFeatureFlagsStore(object : NgpStoreApi.ReadCallback<NgpStoreApi.FeatureFlagsBlob?> {
            // Only a non-null flags list passes; an empty list still counts as valid.
            override fun isResponseValid(result: NgpStoreApi.FeatureFlagsBlob?): Boolean =
                result?.flags != null

            override fun onNgpStoreReadDone(result: NgpStoreApi.FeatureFlagsBlob?) {
                reader.onFeatureFlagsRead(result)
            }
        })
    }

    @JvmStatic
    fun readDeviceIdStore(storeApi: NgpStoreApi, reader: DeviceIdReader) {
        storeApi.readDeviceIdStore(object : NgpStoreApi.ReadCallback<NgpStoreApi.NgpDeviceIdStoreBlob?> {
            // Same rule as the SSO read, applied to deviceIdToken.
            override fun isResponseValid(result: NgpStoreApi.NgpDeviceIdStoreBlob?): Boolean =
                StringUtils.isNotEmpty(result?.deviceIdToken)

            override fun onNgpStoreReadDone(result: NgpStoreApi.NgpDeviceIdStoreBlob?) {
                reader.onDeviceIdRead(result)
            }
        })
    }

    @JvmStatic
    fun writeFeatureFlags(storeApi: NgpStoreApi, context: Context, flags: List<NgpStoreApi.ProfileFeatureFlags?>) {
        val blob = NgpStoreApi.FeatureFlagsBlob().apply {
            creationTimeInMs = Clock.currentTimeMillis()
            // The list is stored as given, and its entries may be null.
            this.flags = flags
            writer = context.getPackageName()
        }
        storeApi.writeFeatureFlagsStore(blob)
    }

    @JvmStatic
    fun writeDeviceIdStore(context: Context, storeApi: NgpStoreApi, deviceIdToken: String) {
        val blob = NgpStoreApi.NgpDeviceIdStoreBlob().apply {
            this.deviceIdToken = deviceIdToken
            creationTimeInMs = Clock.currentTimeMillis()
            writer = context.getPackageName()
        }
        storeApi.writeDeviceIdStore(blob)
    }

    @JvmStatic
    fun writeSsoStore(storeApi: NgpStoreApi, context: Context, ssoToken: String?) {
        // When SSO sharing is disabled, this call returns before building a blob and leaves the
        // store untouched.
        if (SsoConfig.isDisabled()) {
            Log.logInfo("nf_sharedStorageUtils", "SSO sharing is disabled, not saving SSO token.")
            return
        }
        val blob = NgpStoreApi.NgpSsoStoreBlob().apply {
            creationTimeInMs = Clock.currentTimeMillis()
            // ssoToken may be null, and a null token is written as is.
            this.ssoToken = ssoToken
            writer = context.getPackageName()
        }
        storeApi.writeSsoStore(blob)
    }

    fun checkDeviceIdMutex(storeApi: NgpStoreApi, callback: (Boolean) -> Unit) {
        storeApi.readDeviceIdMutex(object : NgpStoreApi.ReadCallback<Boolean?> {
            // Only an explicit true counts as valid; null and false do not.
            override fun isResponseValid(result: Boolean?): Boolean = result == true

            override fun onNgpStoreReadDone(result: Boolean?) {
                // Inverts the read: the callback gets true when the mutex value is null or false,
                // and false only when it is true.
                val inactive = result == null || !result
                callback(inactive)
            }
        })
    }
}
