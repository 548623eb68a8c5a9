package com.netflix.mediaclient.service.deviceauth.crypto

/**
 * Gives the device's crypto manager of each type, one per type for the process. The device's DRM
 * is the stand-in DeviceDrmCryptoManager (stubs/): no CDM runs here.
 */
object CryptoManagerFactory {
    private val managers = HashMap<CryptoType, CryptoManager>()

    @JvmStatic
    fun getDefault(): CryptoManager = create(CryptoType.WIDEVINE)!!

    @JvmStatic
    @Synchronized
    fun create(type: CryptoType): CryptoManager? = managers.getOrPut(type) { DeviceDrmCryptoManager(type) }
}
