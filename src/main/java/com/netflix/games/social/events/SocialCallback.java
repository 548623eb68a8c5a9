/*
 * Receives the outcomes of social operations, most keyed by a string id: progress signals such as
 * started, pending, loaded, saved, updated and removed, presence changes for one player or a
 * batch, and presence and profile results wrapped in NetflixResult with a timestamp. Failures
 * arrive through onCancelled, onError and onFailure, which share one shape of timestamp, id,
 * message and error. The static helpers pass null for the trailing arguments a caller leaves out.
 */
package com.netflix.games.social.events;

import com.netflix.games.NetflixResult;
import com.netflix.games.player.profiles.Profile;
import com.netflix.games.social.PresenceInfoResult;
import com.netflix.games.social.PresenceStatus;
import com.netflix.games.social.db.SocialPlayerEntry;

import java.util.List;
import java.util.Map;

public interface SocialCallback {
    void onBatchChanged(List<String> playerIds, String status);

    void onCancelled(long timestamp, String id, String message, com.netflix.games.Error error);

    void onChanged(String id, String value);

    void onEntriesLoaded(String id, List<SocialPlayerEntry> entries);

    void onError(long timestamp, String id, String message, com.netflix.games.Error error);

    void onFailure(long timestamp, String id, String message, com.netflix.games.Error error);

    void onLoaded(String id);

    void onLoadedDetails(String id, String value);

    void onMatched(String id);

    void onPending(String id, String value);

    void onPresenceChanged(String playerId, PresenceStatus presenceStatus);

    void onPresenceFetched(NetflixResult<Map<String, PresenceInfoResult>> result, long timestamp, String id);

    void onProfilesFetched(NetflixResult<List<Profile>> result, long timestamp, String id);

    void onProfilesSaved(NetflixResult<List<Profile>> result, long timestamp, String id);

    void onRemoved(String id);

    void onResult(String id, NetflixResult<String> result, long timestamp, String message, String details);

    void onSaved(String id);

    void onSavedDetails(String id, String value);

    void onStarted(String id);

    void onUpdated(String id);

    /**
     * Message and error both arrive as null, so implementations have to handle a bare
     * cancellation.
     */
    static void onCancelled$default(SocialCallback socialCallback, long timestamp, String id) {
        socialCallback.onCancelled(timestamp, id, null, null);
    }

    static void onError$default(SocialCallback socialCallback, long timestamp, String id) {
        socialCallback.onError(timestamp, id, null, null);
    }

    static void onFailure$default(SocialCallback socialCallback, long timestamp, String id) {
        socialCallback.onFailure(timestamp, id, null, null);
    }

    /**
     * Unlike the other helpers, only the details argument is dropped; the message is passed
     * through as given.
     */
    static void onResult$default(SocialCallback socialCallback, String id, NetflixResult result, long timestamp, String message) {
        socialCallback.onResult(id, result, timestamp, message, null);
    }
}
