/*
 * Suspending fetch of configuration from a string map, completing with a NetflixResult of String.
 */
package com.netflix.games.gameconfiguration.e;

import com.netflix.games.NetflixResult;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ConfigFetcher {
    Object fetchConfig(Map<String, String> map, Continuation<? super NetflixResult<String>> continuation);
}
