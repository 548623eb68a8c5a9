/*
 * Returns an empty flow for a null id; otherwise builds the flow from the stored user agent.
 */
package com.netflix.games.social.ui.agent

import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

fun <R> SocialUiAgentImpl.validFlow(id: String?, flowFactory: (UserAgent) -> Flow<R>): Flow<R> =
    if (id == null) {
        emptyFlow()
    } else {
        // Throws NullPointerException when id is set but userAgent is null.
        flowFactory(userAgent!!)
    }
