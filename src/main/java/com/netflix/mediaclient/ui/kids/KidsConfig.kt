package com.netflix.mediaclient.ui.kids

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent

/** Whether the SDK's screens run in kids mode. */
interface KidsConfig {
    fun isKidsModeEnabled(): Boolean
}

/** Kids mode is on while the signed-in user's current profile is a kids profile. */
class KidsConfigImpl(private val context: Context) : KidsConfig {
    override fun isKidsModeEnabled(): Boolean =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()
            ?.getAgent(UserAgent::class.java)
            ?.currentProfile?.isKidsProfile == true
}
