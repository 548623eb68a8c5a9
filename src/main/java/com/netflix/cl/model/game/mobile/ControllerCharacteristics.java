/*
 * ControllerCharacteristics records which inputs a game controller reports: face buttons, d-pad,
 * start, select, home, both sticks, triggers, bumpers, motion sensor, vibration and microphone.
 * Each of the twelve is a boxed Boolean so it can also be unknown. The constructor stores them in
 * argument order, and toJSONObject writes each known one as a JSON boolean after Data's keys.
 */
package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ControllerCharacteristics extends Data {
    private final Boolean hasFace;
    private final Boolean hasDpad;
    private final Boolean hasStart;
    private final Boolean hasMotionSensor;
    private final Boolean hasTriggers;
    private final Boolean hasSelect;
    private final Boolean hasRightStick;
    private final Boolean hasVibrator;
    private final Boolean hasLeftStick;
    private final Boolean hasBumpers;
    private final Boolean hasHome;
    private final Boolean hasMicrophone;

    /**
     * All twelve parameters have the same type, so callers must keep this exact order. A swap such
     * as hasLeftStick and hasRightStick compiles and silently writes wrong data.
     */
    public ControllerCharacteristics(Boolean hasFace, Boolean hasDpad, Boolean hasStart, Boolean hasMotionSensor, Boolean hasTriggers, Boolean hasSelect, Boolean hasRightStick, Boolean hasVibrator, Boolean hasLeftStick, Boolean hasBumpers, Boolean hasHome, Boolean hasMicrophone) {
        this.hasFace = hasFace;
        this.hasDpad = hasDpad;
        this.hasStart = hasStart;
        this.hasMotionSensor = hasMotionSensor;
        this.hasTriggers = hasTriggers;
        this.hasSelect = hasSelect;
        this.hasRightStick = hasRightStick;
        this.hasVibrator = hasVibrator;
        this.hasLeftStick = hasLeftStick;
        this.hasBumpers = hasBumpers;
        this.hasHome = hasHome;
        this.hasMicrophone = hasMicrophone;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // A null flag omits its key rather than writing false. A controller built with only
        // hasDpad true and hasVibrator false yields exactly those two keys, and the other ten stay
        // absent.
        ExtCLUtils.addObjectToJson(json, "hasFace", hasFace);
        ExtCLUtils.addObjectToJson(json, "hasDpad", hasDpad);
        ExtCLUtils.addObjectToJson(json, "hasStart", hasStart);
        ExtCLUtils.addObjectToJson(json, "hasMotionSensor", hasMotionSensor);
        ExtCLUtils.addObjectToJson(json, "hasTriggers", hasTriggers);
        ExtCLUtils.addObjectToJson(json, "hasSelect", hasSelect);
        ExtCLUtils.addObjectToJson(json, "hasRightStick", hasRightStick);
        ExtCLUtils.addObjectToJson(json, "hasVibrator", hasVibrator);
        ExtCLUtils.addObjectToJson(json, "hasLeftStick", hasLeftStick);
        ExtCLUtils.addObjectToJson(json, "hasBumpers", hasBumpers);
        ExtCLUtils.addObjectToJson(json, "hasHome", hasHome);
        ExtCLUtils.addObjectToJson(json, "hasMicrophone", hasMicrophone);
        return json;
    }
}
