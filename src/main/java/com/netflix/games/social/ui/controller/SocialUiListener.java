/*
 * Is told when work starts, when a message arrives, and when it completes.
 */
package com.netflix.games.social.ui.controller;

public interface SocialUiListener {
    void onComplete();

    void onMessage(String message);

    void onStarted();
}
