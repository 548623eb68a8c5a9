/*
 * Builds a SocialApi by wrapping a new SocialDataSource, built from the given context, user agent,
 * environment and game data, in SocialApiImpl; both receive the same gameScope.
 */
package com.netflix.games.social

import android.content.Context
import com.netflix.games.base.GameScope
import com.netflix.games.data.GameDataSource
import com.netflix.mediaclient.service.user.UserAgent

object SocialApiFactory {
  @JvmStatic
  fun create(context: Context, userAgent: UserAgent, socialEnvironment: SocialEnvironment, gameDataSource: GameDataSource, gameScope: GameScope): SocialApi {
    return SocialApiImpl(
      SocialDataSource(
        context,
        userAgent,
        socialEnvironment,
        gameDataSource,
        gameScope
      ),
      gameScope
    )
  }
}
