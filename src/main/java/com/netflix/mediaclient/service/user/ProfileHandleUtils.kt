package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** The gamer handle rules of a profile. */
object ProfileHandleUtils {
    /** The backend requires this profile to have a handle. */
    @JvmStatic
    fun isHandleRequired(profile: UserProfile): Boolean = profile.handleConfiguration?.isHandleRequired == true

    /** The handle is required and the profile has none yet: the handle creation flow comes next. */
    @JvmStatic
    fun needsHandleCreation(profile: UserProfile): Boolean = isHandleRequired(profile) && profile.fullHandle.isNullOrEmpty()
}
