/*
 * Initializes the social UI with a user agent, database events and a delegate, and attaches a
 * state listener per player id.
 */
package com.netflix.games.social.ui.controller;

import com.netflix.games.social.db.SocialDatabaseEventsApi;
import com.netflix.mediaclient.service.games.social.SocialStateListener;
import com.netflix.mediaclient.service.user.UserAgent;

public interface SocialUiController {
    void initialize(UserAgent userAgent, SocialDatabaseEventsApi socialDatabaseEventsApi, SocialUiDelegate socialUiDelegate);

    void setListener(String playerId, SocialStateListener listener);
}
