/*
 * Sends debug events to the client logging pipeline: a logout event with its reason, and an SDK
 * init event. The init event combines the status code and device and package details with optional
 * state that the setters stored beforehand. Each event is flushed right after logging. Any
 * exception while building or sending it is swallowed, so logging never interrupts the caller.
 */
package com.netflix.mediaclient.service

import android.content.Context
import android.os.Build

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.JsonUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

import org.json.JSONObject

object ClientEvents {
    /**
     * Included in the SDK init event only when set before logSdkInit runs; null leaves the key
     * out.
     */
    private var deviceIdStore: NgpStoreApi.NgpDeviceIdStoreBlob? = null
    private var userState: String? = null
    private var devMode:String? = null

    @JvmStatic
    fun logLogout(reason: String) {
        try{
            JSONObject().apply {
                this.put("type", DebugEventType.Logout.value)
                this.put("reason", reason)
                Logger.logEvent(DebugEvent(this))
                Logger.flush()
            }
        } catch (e:Exception) {}

    }

    @JvmStatic
    fun setDeviceIdStore(value: NgpStoreApi.NgpDeviceIdStoreBlob?) {
        deviceIdStore = value
    }

    @JvmStatic
    fun setUserState(value: String?) {
        userState = value
    }

    @JvmStatic
    fun setDevMode(value: String?) {
        devMode = value
    }

    @JvmStatic
    fun logSdkInit(context: Context, status: Status) {
        try{
            JSONObject().apply {
                this.put("type", DebugEventType.SdkInit.value)

                deviceIdStore?.let {
                    // Serialized to a JSON string, so the field holds text rather than a nested
                    // object.
                    this.put("deviceIdStore", JsonUtils.getSerializer().toJson(it))
                }

                this.put("ngpUserVer", "1.9.1+22.58313aa1")
                devMode?.let{this.put("devmod", it)}

                this.put("packageName", context.packageName)
                this.put("fingerPrint", Build.FINGERPRINT)
                this.put("android_api_level", Build.VERSION.SDK_INT)
                this.put("firstInstallTime", com.netflix.mediaclient.util.PackageInfoUtils.getFirstInstallTime(context))
                this.put("upgradeTime", com.netflix.mediaclient.util.PackageInfoUtils.getLastUpdateTime(context))
                // Only the numeric value of the status code is sent, not the Status object.
                this.put("statusCode", status.getStatusCode().getValue())
                userState?.let{ this.put("userState", it)}

                Logger.logEvent(DebugEvent(this))
                Logger.flush()
            }
        } catch (e:Exception) {}
    }
}
