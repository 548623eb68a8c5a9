/*
 * Read-only view of a profile with its status, version and timestamp.
 */
package com.netflix.games.e.e;

import com.netflix.games.player.profiles.Profile;

public interface ProfileSnapshot {
    int status();

    Profile profile();

    int version();

    long timestamp();
}
