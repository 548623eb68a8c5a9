package com.netflix.nfgsdk.internal

import android.app.Application
import com.netflix.games.NetflixGames
import com.netflix.games.SdkSetup
import com.netflix.mediaclient.service.dropProgram
import com.netflix.nfgsdk.internal.graphql.impl.client.ApolloConfigImpl
import gamesbackend.GamesBackend

/** The program's start from scratch: what an earlier test class started is dropped before SdkSetup and NetflixGames start it again. */
fun startGames(app: Application): NetflixGames {
    dropProgram()
    SdkSetup.configure(app)
    return NetflixGames.getInstance()
}

/** Starts the games backend stand-in and points the program's GraphQL client at it. */
fun GamesBackend.serve() {
    System.setProperty(ApolloConfigImpl.ENDPOINT_SETTING, start())
}

/** Stops the stand-in and clears the endpoint setting that [serve] set. */
fun GamesBackend.stopServing() {
    stop()
    System.clearProperty(ApolloConfigImpl.ENDPOINT_SETTING)
}
