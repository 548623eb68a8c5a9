/*
 * Gives discovery code a user agent, which may be null, the discovery API and a billboard source.
 */
package com.netflix.games.discovery.uiInfra.api

import com.netflix.games.discovery.data.GameDiscoveryApi
import com.netflix.mediaclient.service.user.UserAgent

interface DiscoveryUiAgent {
    fun userAgent(): UserAgent?
    fun discoveryApi(): GameDiscoveryApi
    fun kidsBillboardSource(): KidsBillboardSource
}
