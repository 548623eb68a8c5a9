/*
 * Converts an account's GraphQL profile fragments into user profiles through AccountHelper and
 * builds a web user from the one marked primary. Both values are computed once, at construction.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

class AccountData(
        val ownerGuid: String,
        private val profiles: List<AccountFields.Profile>,
        private val isPrimary: Boolean?,
        private val membershipStatus: MembershipStatus?
) {
    val userProfiles: List<UserProfile>? =
            com.netflix.mediaclient.service.webclient.model.leafs.game.AccountHelper.toUserProfiles(profiles, membershipStatus)

    /**
     * Must stay declared after userProfiles, which primaryProfile reads; user is null when no
     * profile is primary, and a missing isPrimary counts as true.
     */
    val user: WebUser? = primaryProfile()?.let { profile ->
        WebUser(profile.profileGuid
                , profile.profileName
                , isPrimary ?: true
                , membershipStatus ?: MembershipStatus.UNKNOWN__)
    }

    fun primaryProfile(): UserProfile? {
        // A null or empty list gives null; when several profiles are primary, the first one in
        // list order wins.
        return userProfiles?.takeIf { it.isNotEmpty() }?.find { it.isPrimaryProfile }
    }

    override fun toString(): String {
        return buildString {
            append("AccountData{")
            append("ownerGuid='$ownerGuid', user=$user, userProfiles=[\n")
            userProfiles!!.forEach { append("$it,\n") }
            append("]}")
        }
    }
}
