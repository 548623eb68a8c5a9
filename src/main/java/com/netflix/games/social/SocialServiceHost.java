/*
 * Hands out the social database and network services, reports enabled, ready and connected status,
 * and lets event handlers be added and removed.
 */
package com.netflix.games.social;

import com.netflix.games.social.db.SocialDbServiceApi;
import com.netflix.games.social.network.SocialNetworkService;

public interface SocialServiceHost {
    void addEventHandler(SocialEventHandler socialEventHandler);

    SocialDbServiceApi getDbService();

    SocialNetworkService getNetworkService();

    boolean isConnected();

    boolean isEnabled();

    boolean isReady();

    void removeEventHandler(SocialEventHandler socialEventHandler);
}
