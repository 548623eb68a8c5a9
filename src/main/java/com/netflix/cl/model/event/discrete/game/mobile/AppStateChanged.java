/*
 * Records a transition between two AppStateType values, together with session, SDK and tracking
 * values, and writes both states onto the base event's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.mobile.AppStateType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AppStateChanged extends DiscreteEvent {
    /**
     * Nothing checks that appState differs from previousAppState or that either is non-null, so a
     * same-to-same transition is stored as given.
     */
    private final AppStateType appState;
    /**
     * Supplied by the caller. The class keeps no memory of earlier events, so the caller has to
     * track the prior state itself.
     */
    private final AppStateType previousAppState;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public AppStateChanged(AppStateType appState, AppStateType previousAppState, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.AppStateChanged");
        this.appState = appState;
        this.previousAppState = previousAppState;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // The new state is written before the previous one, each under its own key.
        ExtCLUtils.addObjectToJson(json, "appState", appState);
        ExtCLUtils.addObjectToJson(json, "previousAppState", previousAppState);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
