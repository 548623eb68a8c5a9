package com.netflix.mediaclient.service.msl

import com.netflix.msl.j.UserAuthenticationData

/** The user that MSL requests are sent for, and the data that authenticates that user. */
interface MSLUserCredentialRegistry {
    fun getUserId(): String?

    fun getUserAuthData(): UserAuthenticationData?
}
