package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * The signed-in account's user.
 */
interface User {
    fun getProfileName(): String?

    fun getUserGuid(): String?

    fun isNonMember(): Boolean
}
