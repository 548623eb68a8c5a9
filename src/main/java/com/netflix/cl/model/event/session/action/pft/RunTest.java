/*
 * RunTest records a test run. It holds the run id, run type, source reference, device name, build
 * id, root id, world id, scenario and tracking info. The constructor stores all nine unchecked,
 * and toJSONObject appends the non-null ones after the base Action keys.
 */
package com.netflix.cl.model.event.session.action.pft;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.action.Action;
import com.netflix.cl.model.pft.RunType;
import com.netflix.cl.model.pft.SourceCodeReference;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RunTest extends Action {
    private final String runId;
    private final RunType runType;
    private final SourceCodeReference sourceCodeReference;
    private final String deviceName;
    private final String buildId;
    private final String rootId;
    private final String worldId;
    private final String scenario;
    private final TrackingInfo trackingInfo;

    /**
     * Nine positional arguments, six of them Strings, means a swapped pair of ids compiles without
     * complaint. Keep call sites in this order.
     */
    public RunTest(String runId, RunType runType, SourceCodeReference sourceCodeReference, String deviceName, String buildId, String rootId, String worldId, String scenario, TrackingInfo trackingInfo) {
        addContextType("pft.RunTest");
        this.runId = runId;
        this.runType = runType;
        this.sourceCodeReference = sourceCodeReference;
        this.deviceName = deviceName;
        this.buildId = buildId;
        this.rootId = rootId;
        this.worldId = worldId;
        this.scenario = scenario;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "runId", runId);
        // runType is an enum, so it is written as its name. For example, RunType.development
        // becomes the string "development".
        ExtCLUtils.addObjectToJson(json, "runType", runType);
        // The source reference is converted by toJsonValue, which emits a nested object when the
        // value is a JsonSerializer and its toString otherwise.
        ExtCLUtils.addObjectToJson(json, "sourceCodeReference", sourceCodeReference);
        ExtCLUtils.addObjectToJson(json, "deviceName", deviceName);
        ExtCLUtils.addObjectToJson(json, "buildId", buildId);
        ExtCLUtils.addObjectToJson(json, "rootId", rootId);
        ExtCLUtils.addObjectToJson(json, "worldId", worldId);
        ExtCLUtils.addObjectToJson(json, "scenario", scenario);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
