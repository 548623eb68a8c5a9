/*
 * Generates a deep link URL for the current profile. With a profile GUID, it asks the deep link
 * service using a fresh random seed. Without one, it returns an error outcome with code -3 and no
 * URL.
 */
package com.netflix.games.messaging.deeplinks.usecase

import com.netflix.games.NetflixResult
import com.netflix.games.ResultHolder as Outcome
import com.netflix.games.messaging.deeplinks.impl.DeepLinkService
import com.netflix.mediaclient.service.user.UserAgent
import java.net.URL
import java.util.UUID

internal class DeepLinkGenerator(
    private val userAgent: UserAgent,
private val service: DeepLinkService) {

     suspend fun generateDeepLink(path: String?): Outcome<URL> {
        val profileGuid = userAgent.currentProfileGuid
        if (profileGuid != null) {
            val seed = UUID.randomUUID().toString()
            // The path goes through as given, null included, unlike the context call, which
            // substitutes an empty string.
            return service.generateLink(profileGuid, seed, path)
        }
        return Outcome(
            NetflixResult.withError(
                -3,
                "Profile cuid not found. Generating a deep link requires a player to be present."
            ),
            null
        )
    }
}
