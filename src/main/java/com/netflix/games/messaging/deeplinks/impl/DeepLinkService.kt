package com.netflix.games.messaging.deeplinks.impl

import com.netflix.games.ResultHolder
import com.netflix.games.messaging.deeplinks.DeepLinkContext
import java.net.URL

/**
 * The backend's link operations (DeepLinkServiceImpl), each answered with the call's trace id.
 */
internal interface DeepLinkService {
    suspend fun generateLink(contentId: String, sessionId: String, metadata: String?): ResultHolder<URL>

    suspend fun getLinkContext(sessionId: String, profileId: String, linkId: String): ResultHolder<DeepLinkContext>
}
