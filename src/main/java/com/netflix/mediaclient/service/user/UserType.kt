package com.netflix.mediaclient.service.user

import com.netflix.games.player.access.MembershipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus as GraphQLMembershipStatus

enum class UserType {
    GUEST,
    REGISTERED_GUEST,
    MEMBER;

    fun toMembershipStatus() = when (this) {
        GUEST -> MembershipStatus.GUEST
        REGISTERED_GUEST -> MembershipStatus.REGISTERED_GUEST
        MEMBER -> MembershipStatus.MEMBER
    }

    companion object {
        fun fromMembershipStatus(membershipStatus: GraphQLMembershipStatus) = when (membershipStatus) {
            GraphQLMembershipStatus.CURRENT_MEMBER -> MEMBER
            // Former and never members share REGISTERED_GUEST; only a current membership gives
            // MEMBER.
            GraphQLMembershipStatus.FORMER_MEMBER,
            GraphQLMembershipStatus.NEVER_MEMBER -> REGISTERED_GUEST

            GraphQLMembershipStatus.NON_REGISTERED_MEMBER -> GUEST
            // UNKNOWN__ yields null, so the return type is UserType? and callers must handle it.
            GraphQLMembershipStatus.UNKNOWN__ -> null
        }

        /** Returns true if the membership is a guest */
        fun isGuest(userType: UserType?): Boolean {
            return userType == GUEST
        }

        /** Returns true if the membership is a member */
        fun isMember(userType: UserType?): Boolean {
            return userType == MEMBER
        }

        /** Returns true if the membership is a member or has a registered account */
        fun hasRegisteredAccount(userType: UserType?): Boolean {
            // Null, as produced for an unknown status, is false here and in the other checks.
            return userType == MEMBER || userType == REGISTERED_GUEST
        }

        /** Returns true if no membership is known (null, as an unknown status gives) */
        fun isUnknown(userType: UserType?): Boolean {
            return userType == null
        }

        /** Returns true if the membership is a registered guest */
        fun isRegisteredGuest(userType: UserType?): Boolean {
            return userType == REGISTERED_GUEST
        }
    }
}
