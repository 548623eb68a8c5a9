/*
 * Exposes player social data as suspending calls: resolving a player id from a profile id,
 * fetching or loading profiles, and fetching presence for a list of player ids as a string-keyed
 * map. Blocking, unblocking and removal complete with Unit, while value-returning calls wrap their
 * result in NetflixResult. Social event handlers can be registered and unregistered.
 */
package com.netflix.games.social;

import com.netflix.games.NetflixResult;
import com.netflix.games.player.profiles.Profile;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SocialRepository {
    Object blockPlayer(String playerId, Continuation<? super Unit> continuation);

    Object fetchPlayerId(String profileId, Continuation<? super NetflixResult<String>> continuation);

    Object fetchPresence(List<String> playerIds, Continuation<? super NetflixResult<Map<String, PresenceInfoResult>>> continuation);

    Object fetchProfiles(Continuation<? super NetflixResult<List<Profile>>> continuation);

    Object loadProfiles(Continuation<? super NetflixResult<List<Profile>>> continuation);

    void registerHandler(SocialEventHandler socialEventHandler);

    Object removeProfile(String profileId, Continuation<? super Unit> continuation);

    Object unblockPlayer(String playerId, Continuation<? super Unit> continuation);

    void unregisterHandler(SocialEventHandler socialEventHandler);
}
