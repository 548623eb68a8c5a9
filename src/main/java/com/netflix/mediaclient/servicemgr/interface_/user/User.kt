package com.netflix.mediaclient.servicemgr.interface_.user

import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

/**
 * The signed-in account's user.
 */
interface User {
    fun getProfileName(): String?

    fun getUserGuid(): String?

    fun isNonMember(): Boolean

    /** Null where the user's data carries no membership status. */
    fun getMembershipStatus(): MembershipStatus? = null
}
