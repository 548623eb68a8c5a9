/*
 * Discrete event reporting a push-credentials request: a status of local, notFound or remote, plus
 * error details.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.PushCredentialsRequestedStatus;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PushCredentialsRequested extends DiscreteEvent {
    private final ErrorDetails errorDetails;
    private final PushCredentialsRequestedStatus status;

    /**
     * The type list becomes Event, DiscreteEvent, PushCredentialsRequested. Both values are stored
     * unchecked, so either may be null, for instance errorDetails when the request succeeded.
     */
    public PushCredentialsRequested(ErrorDetails errorDetails, PushCredentialsRequestedStatus status) {
        addContextType("PushCredentialsRequested");
        this.errorDetails = errorDetails;
        this.status = status;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        ExtCLUtils.addObjectToJson(json, "status", status);
        return json;
    }
}
