/*
 * SourceCodeReference names a branch, a commit and a repository, and appends the non-null ones to
 * Data's JSON under those keys.
 */
package com.netflix.cl.model.pft;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SourceCodeReference extends Data {
    private final String branch;
    private final String commit;
    private final String repository;

    /**
     * No argument is checked. A reference with only a commit set serializes to Data's keys plus
     * "commit".
     */
    public SourceCodeReference(String branch, String commit, String repository) {
        this.branch = branch;
        this.commit = commit;
        this.repository = repository;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "branch", branch);
        ExtCLUtils.addObjectToJson(json, "commit", commit);
        ExtCLUtils.addObjectToJson(json, "repository", repository);
        return json;
    }
}
