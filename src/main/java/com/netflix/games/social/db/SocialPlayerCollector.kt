/*
 * Maps each emitted database entry to a UI player, or to null when the entry is null, and emits
 * that downstream.
 */
package com.netflix.games.social.db

import com.netflix.games.social.ui.models.SocialPlayer
import kotlinx.coroutines.flow.FlowCollector

class SocialPlayerCollector(private val collector: FlowCollector<SocialPlayer?>) :
    FlowCollector<SocialPlayerEntry?> {

  override suspend fun emit(socialPlayerEntry: SocialPlayerEntry?) {
    val socialPlayers = socialPlayerEntry?.toSocialPlayer()
    collector.emit(socialPlayers)
  }
}
