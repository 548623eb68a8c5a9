package com.netflix.mediaclient.service.user;

/**
 * Told of the user's sign-in state and profile changes; each method does nothing unless
 * overridden.
 */
public interface UserStatusListener {
    default void onLogin() {
    }

    default void onLogout(UserAgent.LogoutReason reason) {
    }

    default void onProfileChange(boolean changed) {
    }

    default void onCurrentProfileReadyToUse() {
    }

    default void onPlayerTransfer() {
    }

    default void onHandleUpdated(Object handleData) {
    }
}
