/*
 * Logs clicks and impressions against an app view with a name and value.
 */
package com.netflix.games.social.logging;

import com.netflix.cl.model.AppView;

public interface SocialViewLogger {
    void logClick(AppView appView, String name, String value);

    void logImpression(AppView appView, String name, String value);
}
