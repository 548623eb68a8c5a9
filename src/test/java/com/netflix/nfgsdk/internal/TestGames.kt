package com.netflix.nfgsdk.internal

import android.app.Application
import com.netflix.games.NetflixGames
import com.netflix.games.SdkSetup
import com.netflix.mediaclient.service.dropPlatform

/**
 * The program's start from scratch: the process keeps NetflixGames, its context and its platform in statics that the
 * test JVM shares across test classes, so they are dropped before SdkSetup and NetflixGames start them again.
 */
fun startGames(app: Application): NetflixGames {
    NetflixGames::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    GameAppContext::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    dropPlatform()
    SdkSetup.configure(app)
    return NetflixGames.getInstance()
}
