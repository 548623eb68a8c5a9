/*
 * Action session for editing a profile. It holds the view and parent view, the profile GUID, the
 * profile settings, a command value and tracking data. Building one adds the Session, Action and
 * EditProfile tags in that order. Its JSON is the inherited JSON plus these six keys.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.ProfileSettings;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfile extends Action {
    private final AppView view;
    private final String profileGuid;
    /**
     * parentView sits beside view, so the JSON records both the screen and the one above it under
     * separate keys.
     */
    private final AppView parentView;
    private final ProfileSettings profileSettings;
    private final CommandValue command;
    private final TrackingInfo trackingInfo;

    public EditProfile(AppView view, String profileGuid, AppView parentView, ProfileSettings profileSettings, CommandValue command, TrackingInfo trackingInfo) {
        addContextType("EditProfile");
        this.view = view;
        this.profileGuid = profileGuid;
        this.parentView = parentView;
        this.profileSettings = profileSettings;
        this.command = command;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "profileGuid", profileGuid);
        ExtCLUtils.addObjectToJson(json, "parentView", parentView);
        ExtCLUtils.addObjectToJson(json, "profileSettings", profileSettings);
        ExtCLUtils.addObjectToJson(json, "command", command);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
