package com.netflix.nfgsdk.internal

import android.app.Application
import com.netflix.games.NetflixGames
import com.netflix.games.SdkSetup
import com.netflix.mediaclient.service.dropProgram

/** The program's start from scratch: what an earlier test class started is dropped before SdkSetup and NetflixGames start it again. */
fun startGames(app: Application): NetflixGames {
    dropProgram()
    SdkSetup.configure(app)
    return NetflixGames.getInstance()
}
