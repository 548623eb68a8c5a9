/*
 * Profile store: fetchProfiles suspends for a string-keyed map of results for a set of requests,
 * refresh and setDisplayName suspend for string results, and event handlers can be added or
 * removed.
 */
package com.netflix.games.player.profiles;

import com.netflix.games.NetflixResult;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

public interface ProfileRepository {
    void addEventHandler(ProfileEventHandler profileEventHandler);

    Object fetchProfiles(Set<ProfileRequest> set, Continuation<? super NetflixResult<Map<String, ProfileResult>>> continuation);

    Object refresh(Continuation<? super NetflixResult<String>> continuation);

    void removeEventHandler(ProfileEventHandler profileEventHandler);

    Object setDisplayName(String str, Continuation<? super NetflixResult<String>> continuation);
}
