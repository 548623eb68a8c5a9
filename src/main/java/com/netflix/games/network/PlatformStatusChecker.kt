/*
 * Reports the platform as reachable when fetchStatus on the injected platform succeeds.
 */
package com.netflix.games.network

import com.netflix.mediaclient.service.NetflixPlatform

class PlatformStatusChecker(private val platform: NetflixPlatform) : PlatformCheck {
  override suspend fun check(): Boolean = platform.fetchStatus().isSuccess()
}
