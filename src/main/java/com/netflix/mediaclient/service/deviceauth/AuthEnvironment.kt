package com.netflix.mediaclient.service.deviceauth

/** The backend environment the device authenticates against; its ordinal is the API stack. */
enum class AuthEnvironment {
    PROD,
    TEST,
    STAGING,
    INT
}
