/*
 * Declares the single entry point that builds an SdkInstance. It receives the game's context, the
 * platform and user agent, the logging and metrics collectors, SDK options, an external player id
 * and a player-access checker.
 */
package com.netflix.nfgsdk.internal;

import com.netflix.games.access.PlayerAccessChecker;
import com.netflix.games.cl.ClLogger;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.user.CompositeMetricsCollector;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.internal.options.SdkOptions;

public interface SdkInitializer {
  /**
   * The context parameter is typed as GameAppContext, not PlatformClientContext.
   */
  SdkInstance initialize(
      GameAppContext platformClientContext,
      NetflixPlatform netflixPlatform,
      UserAgent userAgent,
      ClLogger clLogger,
      CompositeMetricsCollector compositeMetricsCollector,
      SdkOptions sdkOptions,
      String externalPlayerId,
      PlayerAccessChecker playerAccessChecker);
}
