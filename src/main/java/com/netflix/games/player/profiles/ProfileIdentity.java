/*
 * Returns the current profile's id and name, each as a NetflixResult.
 */
package com.netflix.games.player.profiles;

import com.netflix.games.NetflixResult;

public interface ProfileIdentity {
    NetflixResult<String> currentId();
    NetflixResult<String> currentName();
}
