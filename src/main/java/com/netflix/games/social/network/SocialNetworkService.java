/*
 * Performs social network calls as suspending functions whose results come back wrapped in
 * NetflixResult. Friend calls create, fetch or update a friend for a player, and lists of
 * SocialPlayerData come from fetching friends, groups or summaries and from searching by query and
 * cursor. Player entries are fetched and updated in batches, and the presence list returns GraphQL
 * query entries. A GraphQL listener can be registered.
 */
package com.netflix.games.social.network;

import com.netflix.games.NetflixResult;
import com.netflix.games.social.db.SocialPlayerEntry;
import com.netflix.nfgsdk.internal.graphql.data.PresenceListQuery;
import com.netflix.nfgsdk.internal.graphql.listener.GraphQLListener;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SocialNetworkService {
    Object createFriend(String playerId, String friendId, Continuation<? super NetflixResult<SocialPlayerData>> continuation);

    Object fetchFriend(String playerId, String friendId, Continuation<? super NetflixResult<SocialPlayerData>> continuation);

    Object fetchFriends(String playerId, Continuation<? super NetflixResult<List<SocialPlayerData>>> continuation);

    Object fetchGroups(String playerId, Continuation<? super NetflixResult<List<SocialPlayerData>>> continuation);

    Object fetchPlayerEntries(List<SocialPlayerEntry> entries, Continuation<? super NetflixResult<List<SocialPlayerEntry>>> continuation);

    Object fetchPresenceList(Continuation<? super NetflixResult<List<PresenceListQuery.Entry>>> continuation);

    Object fetchSummaries(String playerId, Continuation<? super NetflixResult<List<SocialPlayerData>>> continuation);

    void registerListener(GraphQLListener listener);

    Object searchFriends(String playerId, String query, String cursor, Continuation<? super NetflixResult<List<SocialPlayerData>>> continuation);

    /**
     * Unlike createFriend and fetchFriend, this returns a list of SocialPlayerData rather than a
     * single entry.
     */
    Object updateFriend(String playerId, String friendId, Continuation<? super NetflixResult<List<SocialPlayerData>>> continuation);

    Object updatePlayerEntries(List<SocialPlayerEntry> entries, Continuation<? super NetflixResult<List<SocialPlayerEntry>>> continuation);
}
