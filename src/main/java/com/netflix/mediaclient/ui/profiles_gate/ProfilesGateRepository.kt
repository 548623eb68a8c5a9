/*
 * A suspend interface for the profiles gate that refreshes, lists and selects profiles and logs
 * out.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfilesResult

/**
 * @description Repository interface for the profiles gate
 */
interface ProfilesGateRepository {
     suspend fun refreshProfiles(): Status
     suspend fun getProfilesList(): ProfilesResult
     /**
      * Selection takes the profile GUID together with a PIN.
      */
     suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.SelectProfileResult
     suspend fun logout(): Status
}
