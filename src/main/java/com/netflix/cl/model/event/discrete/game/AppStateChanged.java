/*
 * Discrete event for a game app-state change, giving the new state, the previous state and a game
 * play session id.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AppStateChanged extends DiscreteEvent {
    private final String gamePlaySessionId;
    private final AppStateType appState;
    private final AppStateType previousAppState;

    /**
     * appState and previousAppState share the type AppStateType, so swapping them compiles
     * silently. Nothing checks that they differ or that either is non-null.
     */
    public AppStateChanged(String gamePlaySessionId, AppStateType appState, AppStateType previousAppState) {
        // The type string carries a "game." prefix, so getName returns "game.AppStateChanged".
        addContextType("game.AppStateChanged");
        this.gamePlaySessionId = gamePlaySessionId;
        this.appState = appState;
        this.previousAppState = previousAppState;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "appState", appState);
        ExtCLUtils.addObjectToJson(json, "previousAppState", previousAppState);
        return json;
    }
}
