package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

import kotlin.jvm.JvmStatic

object AccountHelper {

  @JvmStatic
  fun allProfilesResolved(
    account: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields,
  ): Boolean {
    // Returns false at the first entry whose set().set() is null. An empty list yields true.
    account.profiles.forEach {
      if (it.profileFields.name == null) {
        return false
      }
    }
    return true
  }

  @JvmStatic
  fun toUserProfiles(
    profiles: List<com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile>,
    membershipStatus: MembershipStatus?,
  ): List<UserProfile> {
    val ret = mutableListOf<UserProfile>()
    // Keeps input order, one profile per entry. Every profile gets the same membershipStatus,
    // which may be null.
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
    account: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields,
  ): com.netflix.mediaclient.service.webclient.model.leafs.getMetric {
    return com.netflix.mediaclient.service.webclient.model.leafs.getMetric(
      account.ownerGuid,
      account.profiles,
      com.netflix.mediaclient.service.webclient.model.leafs.game.CompositeMetrics(),
      account.membershipStatus,
    ).apply {
      // Logs the whole object through its toString on every conversion.
      Log.getMetric("AccountHelper", "toAccountData:: $this")
    }
  }
}
