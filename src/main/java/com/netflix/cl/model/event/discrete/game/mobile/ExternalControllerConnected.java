/*
 * Records that an external game controller connected, with its characteristics, id, name and
 * number alongside the session, SDK type and tracking values. The constructor tags the context
 * type and stores all seven values. Four getters expose only the controller fields. The session,
 * SDK and tracking values leave the object only through toJSONObject, which appends each stored
 * value to the superclass's JSON under a key named like its field.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ExternalControllerConnected extends DiscreteEvent {
    private final ControllerCharacteristics controllerCharacteristics;
    private final String controllerId;
    private final String controllerName;
    /**
     * Boxed Long, so null is allowed; the number is stored as passed with no range check.
     */
    private final Long controllerNbr;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public ExternalControllerConnected(ControllerCharacteristics controllerCharacteristics, String controllerId, String controllerName, Long controllerNbr, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.ExternalControllerConnected");
        this.controllerCharacteristics = controllerCharacteristics;
        this.controllerId = controllerId;
        this.controllerName = controllerName;
        this.controllerNbr = controllerNbr;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    /**
     * Returns the stored reference itself, so callers share the same object that toJSONObject
     * serializes.
     */
    public ControllerCharacteristics getControllerCharacteristics() {
        return controllerCharacteristics;
    }

    public String getControllerId() {
        return controllerId;
    }

    public String getControllerName() {
        return controllerName;
    }

    public Long getControllerNbr() {
        return controllerNbr;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The characteristics object is handed over whole, and turning it into JSON is left to
        // ExtCLUtils.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "controllerCharacteristics", controllerCharacteristics);
        ExtCLUtils.addObjectToJson(json, "controllerId", controllerId);
        ExtCLUtils.addObjectToJson(json, "controllerName", controllerName);
        ExtCLUtils.addObjectToJson(json, "controllerNbr", controllerNbr);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
