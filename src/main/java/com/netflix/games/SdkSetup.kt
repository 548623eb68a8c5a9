package com.netflix.games

import android.content.Context

/**
 * The SDK's first step at start-up, run by NetflixSdkInitializer before NetflixGames is created.
 */
object SdkSetup {
  @JvmStatic
  fun configure(context: Context) {
    ApplicationHolder.initialize(context)
  }
}
