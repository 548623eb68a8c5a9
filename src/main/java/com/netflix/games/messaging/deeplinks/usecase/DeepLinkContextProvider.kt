/*
 * Gets the deep link context for the current profile. When the user agent has a profile GUID, it
 * asks the deep link service using a fresh random seed. Otherwise it returns an error outcome with
 * code -3 and no value.
 */
package com.netflix.games.messaging.deeplinks.usecase

import com.netflix.games.NetflixResult
import com.netflix.games.ResultHolder as Outcome
import com.netflix.games.messaging.deeplinks.DeepLinkContext
import com.netflix.games.messaging.deeplinks.impl.DeepLinkService
import com.netflix.mediaclient.service.user.UserAgent
import java.util.UUID

internal class DeepLinkContextProvider(
    private val userAgent: UserAgent,
    private val service: DeepLinkService) {

     suspend fun getDeepLinkContext(link: String?): Outcome<DeepLinkContext> {
         val profileGuid = userAgent.currentProfileGuid
         if (profileGuid != null) {
             val seed = UUID.randomUUID().toString()
             // A null link becomes an empty string here, so the service never receives null.
             return service.getLinkContext(seed, profileGuid, link.orEmpty())
         }
         return Outcome(
             NetflixResult.withError(
                 -3,
                 "Profile cuid not found. Getting the deep link context requires a player to be present."
             ),
             null
         )
    }
}
