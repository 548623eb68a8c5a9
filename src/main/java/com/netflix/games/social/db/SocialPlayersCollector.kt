/*
 * Converts each emitted list of database entries into UI players, dropping entries without a
 * handle or avatar URL, and forwards the resulting list.
 */
package com.netflix.games.social.db

import com.netflix.games.social.ui.models.SocialPlayer
import kotlinx.coroutines.flow.FlowCollector

class SocialPlayersCollector(private val collector: FlowCollector<List<SocialPlayer>>) :
    FlowCollector<@JvmSuppressWildcards List<SocialPlayerEntry>> {

  override suspend fun emit(socialPlayerEntries: List<SocialPlayerEntry>) {
    val socialPlayers = socialPlayerEntries.toSocialPlayers()
    collector.emit(socialPlayers)
  }
}
