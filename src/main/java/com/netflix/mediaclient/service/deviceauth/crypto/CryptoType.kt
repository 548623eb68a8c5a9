package com.netflix.mediaclient.service.deviceauth.crypto

/** The DRM crypto systems the device offers, by the name an MSL key set names them with. */
enum class CryptoType {
    WIDEVINE;

    companion object {
        /** Null for a name no crypto system has. */
        @JvmStatic
        fun fromName(name: String?): CryptoType? = entries.firstOrNull { it.name == name }
    }
}
