package com.netflix.mediaclient.service.msl.volley;

import android.os.Handler;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.Response;
import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.logging.LoggingAgent;
import com.netflix.mediaclient.service.msl.MSLRequest;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.client.ApiHttpWrapper;
import com.netflix.msl.client.MslClient;
import com.netflix.msl.client.network.NetworkResponse;

import org.json.JSONException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Volley request whose exchange goes through the MSL client (see MslHurlStack): the MSL agent
 * gives it the client, the user's credentials and its collaborators before it is queued.
 */
public abstract class MSLVolleyRequest<T> extends Request<T> implements NetflixDataRequest, MSLRequest {
    private static final String TAG = "nf_msl_volley";

    private Map<String, String> headers;
    private String url;
    private MslClient mslClient;
    private MSLUserCredentialRegistry userCredentialRegistry;
    private Object networkRequest;
    private LoggingAgent loggingAgent;
    private com.netflix.mediaclient.service.msl.MslClient mslManager;
    private Object agentContext;
    private Handler handler;
    private Status mslStatus;
    /** Read by the logout listener, so it is a plain field. */
    public UserAgent userAgent;
    protected long elapsedTime;
    protected int mResponseSizeInBytes;
    protected String responseHeaderValue;

    public MSLVolleyRequest() {
        super(Method.POST, null, null);
        setShouldCache(false);
    }

    /** Sends the request through the MSL client and returns what the peer answered. */
    public abstract NetworkResponse executeMslRequest(Map<String, String> headers) throws IOException, JSONException;

    /** The body of the request, as the MSL client sends it. */
    protected abstract String buildRequestBody() throws IOException, JSONException;

    /** A url that replaces the endpoint's, or null. */
    protected abstract String getUrlOverride();

    /** Sets the url from the endpoint (see applyUrl). */
    protected abstract void updateUrl();

    protected final void applyUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        if (url == null) {
            String override = getUrlOverride();
            if (override != null) {
                applyUrl(override);
            } else {
                updateUrl();
            }
        }
        return url;
    }

    public String getRequestUrl() {
        return getUrl();
    }

    /** The path of the url, which the MSL message carries. */
    public String getRequestPath() {
        String requestUrl = getUrl();
        return requestUrl == null ? null : android.net.Uri.parse(requestUrl).getPath();
    }

    public List<Object> getRequestAnnotations() {
        return Collections.emptyList();
    }

    public String getLogTag() {
        return TAG;
    }

    @Override
    public final void changeHostUrl(String host) {
        url = Request.buildNewUrlString(getUrl(), host);
    }

    protected Map<String, String> getDefaultHeaders() {
        return new HashMap<>();
    }

    @Override
    public Map<String, String> getHeaders() {
        if (headers == null) {
            headers = getDefaultHeaders();
        }
        return headers;
    }

    /** Cancels the request: its answer is no longer wanted. */
    public final void setIsValid() {
        cancel();
    }

    public String getRequestType() {
        return null;
    }

    public void setRequestType(String requestType) {
    }

    /** Whether the request is sent with the user's tokens. */
    public boolean shouldUseUserTokens() {
        return userCredentialRegistry != null;
    }

    /** Told of a failed request, with the status it failed with. */
    public void onFailure(Status status) {
        Log.w(getLogTag(), "MSL request failed: " + status);
    }

    /** An MSL error answer: the MSL agent tells what status it means. */
    protected final void handleMslError(MslErrorException e) {
        if (mslManager != null) {
            mslStatus = mslManager.toStatus(e);
        }
    }

    /** Throws a StatusCodeError when the wrapped HTTP answer is not a success. */
    protected final void checkResponse(ApiHttpWrapper wrapper) throws VolleyError {
        int code = wrapper.getStatusCode();
        if (code < 200 || code > 299) {
            throw new StatusCodeError(code >= 500 ? StatusCode.SERVER_ERROR : StatusCode.NETWORK_ERROR,
                    "HTTP " + code + " from " + getUrl());
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(com.netflix.android.volley.NetworkResponse response) {
        mResponseSizeInBytes = response.data == null ? 0 : response.data.length;
        return null;
    }

    @Override
    protected void deliverResponse(T response) {
    }

    @Override
    public void deliverError(VolleyError error) {
        Status status = mslStatus;
        if (status == null) {
            StatusCode code = error instanceof StatusCodeError ? ((StatusCodeError) error).getStatusCode() : StatusCode.NETWORK_ERROR;
            status = new NetflixStatus(code);
        }
        onFailure(status);
    }

    /** The innermost cause of a failure. */
    public static Throwable findRootCause(Throwable throwable) {
        Throwable root = throwable;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return root;
    }

    public MslClient getMslClient() {
        return mslClient;
    }

    public void setMslClient(MslClient mslClient) {
        this.mslClient = mslClient;
    }

    public MSLUserCredentialRegistry getUserCredentialRegistry() {
        return userCredentialRegistry;
    }

    public void setUserCredentialRegistry(MSLUserCredentialRegistry userCredentialRegistry) {
        this.userCredentialRegistry = userCredentialRegistry;
    }

    public Object getNetworkRequest() {
        return networkRequest;
    }

    public void setNetworkRequest(Object networkRequest) {
        this.networkRequest = networkRequest;
    }

    public void setLoggingAgent(LoggingAgent loggingAgent) {
        this.loggingAgent = loggingAgent;
    }

    public void setUserAgent(UserAgent userAgent) {
        this.userAgent = userAgent;
    }

    public void setMslManager(com.netflix.mediaclient.service.msl.MslClient mslManager) {
        this.mslManager = mslManager;
    }

    public void setAgentContext(Object agentContext) {
        this.agentContext = agentContext;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
