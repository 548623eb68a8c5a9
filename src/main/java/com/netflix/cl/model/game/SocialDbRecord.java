/*
 * SocialDbRecord stores one player entry from a social list: the list source, friendship status,
 * handle, presence status and an id called ucid. toJSONObject writes the non-null ones after
 * Data's keys, with the two status enums as their constant names.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialDbRecord extends Data {
    /**
     * The list source is a free String here, not a GamePlayerList value, so any text is accepted
     * and written as given.
     */
    private final String playerListSource;
    private final FriendshipStatus friendshipStatus;
    private final String handle;
    private final PresenceStatus presenceStatus;
    private final String ucid;

    public SocialDbRecord(String playerListSource, FriendshipStatus friendshipStatus, String handle, PresenceStatus presenceStatus, String ucid) {
        this.playerListSource = playerListSource;
        this.friendshipStatus = friendshipStatus;
        this.handle = handle;
        this.presenceStatus = presenceStatus;
        this.ucid = ucid;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "playerListSource", playerListSource);
        // The statuses become names. For example, FriendshipStatus.blocked with
        // PresenceStatus.online adds "friendshipStatus":"blocked" and "presenceStatus":"online".
        ExtCLUtils.addObjectToJson(json, "friendshipStatus", friendshipStatus);
        ExtCLUtils.addObjectToJson(json, "handle", handle);
        ExtCLUtils.addObjectToJson(json, "presenceStatus", presenceStatus);
        ExtCLUtils.addObjectToJson(json, "ucid", ucid);
        return json;
    }
}
