/*
 * Turns a GraphQL account fragment into app models: one helper checks that every profile has a
 * name, one wraps each profile with a shared membership status, and one copies owner, profiles,
 * member flag and status into AccountData. The helpers share no state and need no call order.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

import kotlin.jvm.JvmStatic

object AccountHelper {

  @JvmStatic
  fun allProfilesResolved(
    account: AccountFields,
  ): Boolean {
    // Returns false at the first profile whose name is null. An empty list yields true.
    account.profiles.forEach {
      if (it.profileFields.name == null) {
        return false
      }
    }
    return true
  }

  @JvmStatic
  fun toUserProfiles(
    profiles: List<AccountFields.Profile>,
    membershipStatus: MembershipStatus?,
  ): List<UserProfile> {
    val ret = mutableListOf<UserProfile>()
    // Output keeps input order and size, and every entry gets the same membershipStatus, which may
    // be null.
    profiles.forEach {
      ret.add(
        UserProfileImpl(
          it.profileFields,
          membershipStatus,
        ),
      )
    }
    return ret
  }

  fun toAccountData(
    account: AccountFields,
  ): AccountData {
    return AccountData(
      account.ownerGuid,
      account.profiles,
      account.isNonMember,
      account.membershipStatus,
    ).apply {
      // apply returns the same AccountData after logging it at debug level.
      Log.d("AccountHelper", "toAccountData:: $this")
    }
  }
}
