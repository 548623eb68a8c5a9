/*
 * Converts each emitted nullable database entry into a UI player, forwarding null unchanged, and
 * passes it to the wrapped collector.
 */
package com.netflix.games.social.db

import com.netflix.games.social.ui.models.SocialPlayer
import kotlinx.coroutines.flow.FlowCollector

class SocialPlayerByHandleCollector(private val collector: FlowCollector<SocialPlayer?>) :
    FlowCollector<SocialPlayerEntry?> {

  override suspend fun emit(socialPlayerEntry: SocialPlayerEntry?) {
    val socialPlayers = socialPlayerEntry?.toSocialPlayer()
    collector.emit(socialPlayers)
  }
}
