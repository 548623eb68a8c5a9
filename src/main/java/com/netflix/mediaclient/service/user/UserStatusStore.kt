package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * Whether a user is signed in on this device (the preference the sign-in sets and the user data's
 * clearing removes), and the user status that a terms-of-use step reports through its [delegate].
 */
class UserStatusStore private constructor() {
    /** What reports a pending terms-of-use acceptance; none means none is pending. */
    interface Delegate {
        val isTosPending: Boolean
    }

    @Volatile var delegate: Delegate? = null

    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context
    }

    fun setSignedIn(context: Context, signedIn: Boolean) {
        PreferenceUtils.putBooleanPref(context, "nf_user_status_loggedin", signedIn)
    }

    companion object {
        private val instance = UserStatusStore()

        fun create(): UserStatusStore = instance
    }
}
