/*
 * Describes one profile of the signed-in account. Identity and display fields are read-only. The
 * ucid, the gamer, language, membership and handle details are vars, so code holding the profile
 * can set them after it is built.
 */
package com.netflix.mediaclient.servicemgr.interface_.user

import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

/**
 * A profile of the signed-in account.
 */
interface UserProfile {
    val profileGuid: String
    var ucid: String
    val profileName: String?
    val isPrimaryProfile: Boolean
    val isKidsProfile: Boolean
    val isProfilePinLocked: Boolean
    val avatarUrl: String?
    val primaryLanguage: String?
    var fullHandle: String?
    var gamerAccessToken: String?
    var gamerProfileId: String?
    var gamePreferredLanguage: String?
    var gameDefaultLanguage: String?
    var membershipStatus: MembershipStatus?
    var handleConfiguration: HandleConfiguration?
}
