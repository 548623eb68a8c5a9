/*
 * Session that carries a profile GUID string. The value is readable through getProfileGuid and is
 * written under "profileGuid" in the JSON.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileGuid extends Session {
    private final String profileGuid;

    public ProfileGuid(String profileGuid) {
        addContextType("ProfileGuid");
        this.profileGuid = profileGuid;
    }

    public String getProfileGuid() {
        return profileGuid;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "profileGuid", profileGuid);
        return json;
    }
}
