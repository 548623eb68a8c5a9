package com.netflix.mediaclient.service.logging.client.volley;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.net.NetTags;
import com.netflix.mediaclient.service.logging.client.RequestCallback;
import com.netflix.mediaclient.service.network.MslNetworkRequest;
import com.netflix.mediaclient.util.StringDecoder;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.client.network.NetworkResponse;
import com.netflix.msl.j.UserAuthenticationData;

import java.io.IOException;
import java.util.Map;

/**
 * The upload of one batch of client-logging events (an envelope's JSON) to the MSL endpoint, with
 * the send mode of a priority batch among its headers. Its callback hears, by the batch's cache
 * key, whether the server took the batch.
 */
public final class LoggingEventsCLv2MslRequest extends ClientLoggingMslRequest<String> {
    private final String key;
    public final String body;
    private final Map<String, String> params;
    private final RequestCallback callback;

    public LoggingEventsCLv2MslRequest(String key, String body, Map<String, String> params, RequestCallback callback) {
        this.key = key;
        this.body = body;
        this.params = params;
        this.callback = callback;
    }

    /** The hidden-strings resolver of the logging requests: decodes nothing (static, as the base's static init calls it). */
    public static String decode(String value) {
        return StringDecoder.decode(value);
    }

    @Override
    protected String buildRequestBody() {
        return body;
    }

    @Override
    protected String getUrlOverride() {
        return null;
    }

    @Override
    protected void updateUrl() {
        applyUrl(((MslNetworkRequest) getNetworkRequest()).getEndpoint().getUrl().toExternalForm());
    }

    @Override
    protected Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = super.getDefaultHeaders();
        if (params != null) {
            headers.putAll(params);
        }
        return headers;
    }

    @Override
    public NetworkResponse sendMslRequest(byte[] requestBody, Map<String, String> requestHeaders, String userId, UserAuthenticationData userAuthData)
            throws MslErrorException, MslException, IOException {
        return getMslClient().sendRequest(getRequestUrl(), requestBody, requestHeaders, userId, userAuthData, userAuthData != null,
                NetTags.LOGGING, getRequestAnnotations(), false, false);
    }

    /** The server's answer to an upload carries nothing the client reads: its arrival is the success. */
    @Override
    public void processResponseData(byte[] responseBytes) {
    }

    @Override
    protected void deliverResponse(String response) {
        callback.onSuccess(key);
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        callback.onFailure(key);
    }
}
