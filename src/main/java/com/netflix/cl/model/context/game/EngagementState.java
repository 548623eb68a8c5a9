/*
 * Context recording an engagement type, stored as any enum constant, under the namespaced type
 * "game.EngagementState".
 */
package com.netflix.cl.model.context.game;

import com.netflix.cl.model.context.Context;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EngagementState extends Context {
    /**
     * Because the field is typed Enum<?>, a constant of any enum is accepted; how it renders is
     * decided by ExtCLUtils.addObjectToJson.
     */
    private final Enum<?> engagementType;

    public EngagementState(Enum<?> engagementType) {
        // The type list becomes Event, Context, game.EngagementState.
        addContextType("game.EngagementState");
        this.engagementType = engagementType;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "engagementType", engagementType);
        return json;
    }
}
