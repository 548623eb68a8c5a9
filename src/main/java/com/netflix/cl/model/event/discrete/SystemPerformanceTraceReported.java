/*
 * Performance trace report with the same fields as its parent, marked by one extra type entry.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemPerformanceTraceReported extends PerformanceTraceReported {
    public SystemPerformanceTraceReported(JSONObject data, Long contextId, long timestamp) {
        super(data, contextId, timestamp);
        // This entry is added after super, so the type list ends with PerformanceTraceReported,
        // SystemPerformanceTraceReported, and getName returns the latter.
        addContextType("SystemPerformanceTraceReported");
    }
}
