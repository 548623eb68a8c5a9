package com.netflix.games.social.ui.agent

import com.netflix.games.social.loader.SocialDataLoader
import com.netflix.mediaclient.service.user.UserAgent

// The agent argument only fills the callback shape; the loader gets the stored user agent.
suspend fun SocialUiAgentImpl.fetchSocialData(id: String, agent: UserAgent) =
    SocialDataLoader(networkClient, userAgent, socialDatabaseManager, sessionConfig).load(id)
