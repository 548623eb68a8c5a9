/*
 * Describes a social action a player picked, as a discrete event holding the game-play session id,
 * a social DB record, the current and parent app views, the command and tracking info. The
 * constructor tags the event and stores each argument as given; toJSONObject starts from the base
 * event's JSON and adds one key per field, named after the field.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.SocialDbRecord;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialActionSelected extends DiscreteEvent {
    private final String gamePlaySessionId;
    private final SocialDbRecord socialDbRecord;
    /**
     * view and parentView share a type, so only their keys tell them apart in the output, and
     * swapping the two constructor arguments would compile without complaint.
     */
    private final AppView view;
    private final AppView parentView;
    private final CommandValue command;
    private final TrackingInfo trackingInfo;

    public SocialActionSelected(String gamePlaySessionId, SocialDbRecord socialDbRecord, AppView view, AppView parentView, CommandValue command, TrackingInfo trackingInfo) {
        addContextType("game.SocialActionSelected");
        this.gamePlaySessionId = gamePlaySessionId;
        this.socialDbRecord = socialDbRecord;
        this.view = view;
        this.parentView = parentView;
        this.command = command;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "socialDbRecord", socialDbRecord);
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "parentView", parentView);
        ExtCLUtils.addObjectToJson(json, "command", command);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
