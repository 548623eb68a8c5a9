/*
 * Closes a RegisterForPushNotifications session with its outcome: a debugOnly flag, the token and
 * its state, whether the user was logged in, the registration type, whether a token provider was
 * available, whether it is enabled, and a result string. The session goes to SessionEnded, whose
 * toJSONObject writes its id and name. This class then appends its eight keys.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.PushNotificationsRegistrationType;
import com.netflix.cl.model.event.session.action.RegisterForPushNotifications;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterForPushNotificationsEnded extends SessionEnded {
    private final Boolean debugOnly;
    private final String token;
    private final String tokenState;
    private final Boolean isUserLoggedIn;
    private final PushNotificationsRegistrationType registrationType;
    private final Boolean tokenProviderAvailable;
    private final Boolean isEnabled;
    /**
     * result is a free-form String, while registrationType is the enum
     * PushNotificationsRegistrationType.
     */
    private final String result;

    /**
     * Because the parameter is RegisterForPushNotifications rather than any Session, the compiler
     * rejects attaching this end event to another kind of session.
     */
    public RegisterForPushNotificationsEnded(RegisterForPushNotifications session, Boolean debugOnly, String token, String tokenState, Boolean isUserLoggedIn, PushNotificationsRegistrationType registrationType, Boolean tokenProviderAvailable, Boolean isEnabled, String result) {
        // SessionEnded stores the session and adds its tag before this class adds
        // "RegisterForPushNotificationsEnded".
        super(session);
        addContextType("RegisterForPushNotificationsEnded");
        this.debugOnly = debugOnly;
        this.token = token;
        this.tokenState = tokenState;
        this.isUserLoggedIn = isUserLoggedIn;
        this.registrationType = registrationType;
        this.tokenProviderAvailable = tokenProviderAvailable;
        this.isEnabled = isEnabled;
        this.result = result;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "debugOnly", debugOnly);
        ExtCLUtils.addObjectToJson(json, "token", token);
        ExtCLUtils.addObjectToJson(json, "tokenState", tokenState);
        ExtCLUtils.addObjectToJson(json, "isUserLoggedIn", isUserLoggedIn);
        ExtCLUtils.addObjectToJson(json, "registrationType", registrationType);
        ExtCLUtils.addObjectToJson(json, "tokenProviderAvailable", tokenProviderAvailable);
        ExtCLUtils.addObjectToJson(json, "isEnabled", isEnabled);
        ExtCLUtils.addObjectToJson(json, "result", result);
        return json;
    }
}
