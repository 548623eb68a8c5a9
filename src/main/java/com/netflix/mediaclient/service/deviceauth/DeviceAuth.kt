package com.netflix.mediaclient.service.deviceauth

import com.netflix.mediaclient.service.deviceauth.esn.EsnSource

/** The device's identity for MSL: its ESN, its device id, and the tokens MSL answers bring. */
interface DeviceAuth {
    fun getEsnProvider(): EsnSource
    fun getDeviceId(): String?
    fun isEsnMigrationNeeded(): Boolean
    fun onDeviceIdReceived(newDeviceId: String)
    fun onSsoTokenReceived(token: String)
}
