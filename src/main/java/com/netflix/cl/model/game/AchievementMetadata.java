/*
 * AchievementMetadata holds three parallel-looking String arrays of unlocked keys, names and
 * locked keys. toJSONObject writes each as a JSON array on top of Data's JSON.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AchievementMetadata extends Data {
    /**
     * The arrays are stored as given, so later changes by the caller show up in the next
     * serialization.
     */
    private final String[] unlockedKeys;
    private final String[] names;
    private final String[] lockedKeys;

    public AchievementMetadata(String[] unlockedKeys, String[] names, String[] lockedKeys) {
        this.unlockedKeys = unlockedKeys;
        this.names = names;
        this.lockedKeys = lockedKeys;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // Each array becomes a JSONArray, and a null element inside it is written as JSON null.
        // For example, {"a", null} gives ["a",null], while a null array omits its key.
        ExtCLUtils.addObjectToJson(json, "unlockedKeys", unlockedKeys);
        ExtCLUtils.addObjectToJson(json, "names", names);
        ExtCLUtils.addObjectToJson(json, "lockedKeys", lockedKeys);
        return json;
    }
}
