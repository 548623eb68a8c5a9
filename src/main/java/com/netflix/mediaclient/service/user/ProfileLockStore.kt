package com.netflix.mediaclient.service.user

import android.content.Context

/** The lock keys of PIN-locked profiles, kept in this process only, by profile id. */
class ProfileLockStore(private val context: Context) {
    private val lockKeys = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun put(lockKey: String, profileId: String?) {
        profileId?.let { lockKeys[it] = lockKey }
    }

    fun lockToken(profileId: String?): String? = profileId?.let { lockKeys[it] }
}
