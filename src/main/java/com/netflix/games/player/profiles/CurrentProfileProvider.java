/*
 * Reads the current profile as a result and selects one by string.
 */
package com.netflix.games.player.profiles;

import com.netflix.games.NetflixResult;

public interface CurrentProfileProvider {
    NetflixResult<CurrentProfile> currentProfile();

    void select(String str);
}
