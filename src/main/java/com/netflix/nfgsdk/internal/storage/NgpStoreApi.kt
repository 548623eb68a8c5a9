package com.netflix.nfgsdk.internal.storage

import com.netflix.mediaclient.service.AgentRepository
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.cp.DeviceIdMutexReader
import com.netflix.nfgsdk.internal.storage.cp.DeviceIdStoreReader
import com.netflix.nfgsdk.internal.storage.cp.DeviceIdStoreWriter
import com.netflix.nfgsdk.internal.storage.cp.FeatureFlagsReader
import com.netflix.nfgsdk.internal.storage.cp.FeatureFlagsWriter
import com.netflix.nfgsdk.internal.storage.cp.LogoutStoreReader
import com.netflix.nfgsdk.internal.storage.cp.LogoutStoreWriter
import com.netflix.nfgsdk.internal.storage.cp.SsoStoreReader
import com.netflix.nfgsdk.internal.storage.cp.SsoStoreWriter
import java.util.concurrent.Executors

/**
 * The store that the games on one device share through their content providers: the SSO token,
 * the device id and its mutex, the shared sign-out and the profile feature flags. A write goes to
 * every provider; a read asks them in turn and hands on the first valid answer, or null.
 */
class NgpStoreApi private constructor(private val host: CompositeMetrics) {

    /** Told the result of a read; [isResponseValid] picks which provider's answer is taken. */
    interface ReadCallback<in T> {
        fun isResponseValid(result: T?): Boolean = result != null

        fun onNgpStoreReadDone(result: T?)
    }

    open class StoreBlob {
        @JvmField var creationTimeInMs: Long = 0L
        @JvmField var writer: String? = null
    }

    class NgpSsoStoreBlob : StoreBlob() {
        @JvmField var ssoToken: String? = null
    }

    class NgpDeviceIdStoreBlob : StoreBlob() {
        @JvmField var deviceIdToken: String? = null
    }

    class LogoutStoreBlob : StoreBlob() {
        @JvmField var sharedSignOutTime: Long = 0L
        @JvmField var accountGuid: String? = null
    }

    class FeatureFlagsBlob : StoreBlob() {
        @JvmField var flags: List<ProfileFeatureFlags?>? = null
    }

    class ProfileFeatureFlags {
        @JvmField var profileGuid: String? = null
        @JvmField var autoHandleToolTipShown: Boolean = false
    }

    fun readSsoStore(callback: ReadCallback<NgpSsoStoreBlob>) = SsoStoreReader(host, anyResult(callback)).read()

    fun writeSsoStore(blob: NgpSsoStoreBlob) = SsoStoreWriter(host, blob).persist()

    fun readDeviceIdStore(callback: ReadCallback<NgpDeviceIdStoreBlob>) =
        DeviceIdStoreReader(host, anyResult(callback)).read()

    fun writeDeviceIdStore(blob: NgpDeviceIdStoreBlob) = DeviceIdStoreWriter(host, blob).persist()

    fun readDeviceIdMutex(callback: ReadCallback<Boolean>) = DeviceIdMutexReader(host, anyResult(callback)).read()

    fun readLogoutStore(callback: ReadCallback<LogoutStoreBlob>) = LogoutStoreReader(host, anyResult(callback)).read()

    fun writeLogoutStore(blob: LogoutStoreBlob?) = LogoutStoreWriter(host, blob).persist()

    fun readFeatureFlagsStore(callback: ReadCallback<FeatureFlagsBlob>) =
        FeatureFlagsReader(host, anyResult(callback)).read()

    fun writeFeatureFlagsStore(blob: FeatureFlagsBlob) = FeatureFlagsWriter(host, blob).persist()

    companion object {
        /** The repository is not read here: the platform creates the store while it is being built. */
        @JvmStatic
        fun create(context: PlatformClientContext, repository: AgentRepository): NgpStoreApi =
            NgpStoreApi(CompositeMetrics(context, Executors.newSingleThreadExecutor()))

        /** Each reader parses its own store's type, so its answer fits the callback it is given. */
        @Suppress("UNCHECKED_CAST")
        private fun anyResult(callback: ReadCallback<*>): ReadCallback<Any?> = callback as ReadCallback<Any?>
    }
}
