/*
 * Carries a profile's settings (name, avatar key, public handle, language, kids flag, maturity
 * level, autoplay flag and email) and serializes them as extra fields on top of the JSON object
 * that Data builds.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSettings extends Data {
    private final String profileName;
    private final String avatarKey;
    private final String publicHandle;
    private final String language;
    private final Boolean kidsProfile;
    private final String maturityLevel;
    private final Boolean autoplay;
    private final String email;

    /**
     * Every argument is a String or a boxed type, so a caller may pass null for any setting; what
     * reaches the JSON in that case is decided by ExtCLUtils.addObjectToJson.
     */
    public ProfileSettings(String profileName, String avatarKey, String publicHandle, String language, Boolean kidsProfile, String maturityLevel, Boolean autoplay, String email) {
        this.profileName = profileName;
        this.avatarKey = avatarKey;
        this.publicHandle = publicHandle;
        this.language = language;
        this.kidsProfile = kidsProfile;
        this.maturityLevel = maturityLevel;
        this.autoplay = autoplay;
        this.email = email;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Each key matches its field name, so renaming a field leaves the wire format unchanged,
        // but editing a key string here changes it.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "profileName", profileName);
        ExtCLUtils.addObjectToJson(json, "avatarKey", avatarKey);
        ExtCLUtils.addObjectToJson(json, "publicHandle", publicHandle);
        ExtCLUtils.addObjectToJson(json, "language", language);
        ExtCLUtils.addObjectToJson(json, "kidsProfile", kidsProfile);
        ExtCLUtils.addObjectToJson(json, "maturityLevel", maturityLevel);
        ExtCLUtils.addObjectToJson(json, "autoplay", autoplay);
        ExtCLUtils.addObjectToJson(json, "email", email);
        return json;
    }
}
