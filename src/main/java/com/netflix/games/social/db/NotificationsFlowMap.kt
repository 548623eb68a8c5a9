package com.netflix.games.social.db

import com.netflix.games.social.notification.SocialNotification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every list of [SocialNotification] emitted by [flow] through a [NotificationsFlowCollector]
 * bound to [dao].
 */
internal class NotificationsFlowMap(
    private val flow: Flow<@JvmSuppressWildcards List<@JvmSuppressWildcards SocialNotification>>,
    private val dao: SocialDao
) : Flow<@JvmSuppressWildcards List<@JvmSuppressWildcards SocialNotification>> {
  /**
   * Each collect call collects the upstream flow again through a new NotificationsFlowCollector,
   * so nothing is shared between separate collectors.
   */
  override suspend fun collect(
      collector: FlowCollector<@JvmSuppressWildcards List<@JvmSuppressWildcards SocialNotification>>
  ) {
    flow.collect(NotificationsFlowCollector(collector, dao))
  }
}
