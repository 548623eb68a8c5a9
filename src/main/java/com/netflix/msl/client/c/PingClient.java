package com.netflix.msl.client.c;

import com.netflix.msl.MslErrorException;
import com.netflix.msl.MSLApiUnwrappedParams;
import com.netflix.msl.MslException;
import com.netflix.msl.client.network.NetworkResponse;
import com.netflix.msl.i.MslContext;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Sends MSL ping requests over HTTP.
 *
 */
public final class PingClient extends HttpClient {

    public PingClient(final com.netflix.msl.client.set client) { super(client); }

    /**
     * Sends a ping request.
     *
     * @param keySet passed to the channel factory.
     * @param scheme passed on to request creation.
     * @param authdata passed on to request creation.
     * @throws IOException if there is a problem communicating with the MSL
     *         endpoint.
     * @throws MslException
     * @throws MslErrorException if an MSL error code is received
     * @throws org.json.JSONException if the request or the answer is not the JSON expected
     */
    public final void ping(final MslContext keySet,
                             final String scheme, final com.netflix.msl.j.UserAuthenticationData authdata)
            throws IOException, MslException, MslErrorException, org.json.JSONException {

        // The method is fixed to GET and the path value is passed already percent-encoded.
        final MSLApiUnwrappedParams request = new MSLApiUnwrappedParams(client.getLatestDiffAndReset().getEndpoint().getPath(), "GET", null, "path%3D%5B%27ping%27%5D", null);
        final String path = request.mslPath;
        final String MsHttpMethod = request.mslMethod;
        final Map<String, String> requestHeaders = request.mslHeaders;
        final Object payloadData = request.mslQuery;
        final String jsonPayload = request.mslPayload;
        // Element 0 is an empty object and element 1 carries the request, matching the layout that
        // parse reads.
        org.json.JSONObject mJsonObject = new org.json.JSONObject();

        final org.json.JSONObject pathObject = new org.json.JSONObject();
        pathObject.put("path", path);

        final org.json.JSONObject headersObject = new org.json.JSONObject();
        if(requestHeaders != null) {
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                headersObject.put(entry.getKey(), entry.getValue());
            }
        }
        // A null query is sent as an empty object.
        pathObject.put("query", payloadData == null ? new org.json.JSONObject() : payloadData);
        pathObject.put("headers", headersObject);
        // Payload and method are added only when non-blank.
        if (jsonPayload != null && !"".equals(jsonPayload.trim())) {
            final org.json.JSONObject payloadObject = new org.json.JSONObject();
            pathObject.put("payload", payloadObject);
            payloadObject.put("data", jsonPayload);
        }
        if (MsHttpMethod != null && !"".equals(MsHttpMethod.trim())) {
            pathObject.put("method", MsHttpMethod);
        }

        final org.json.JSONArray jarray = new org.json.JSONArray();
        jarray.put(mJsonObject);
        jarray.put(pathObject);
        final String mslRequest = jarray.toString();
        final byte[] rawRequest = mslRequest.getBytes(StandardCharsets.UTF_8);
        // Goes through requestWithStore, so gzip and enableMgk are off; verify is false and the
        // log tag is "PING".
        final NetworkResponse response = requestWithStore(client.getLatestDiffAndReset().getEndpoint().getUrl().toExternalForm(), rawRequest,
                keySet, scheme, authdata, Boolean.FALSE,
                "PING", Collections.emptyList());
        // The result is unused, but parse still runs, so an unparsable status or unsupported json
        // type surfaces as an exception from ping.
        final String decrypted = parse(response.payload).getDataAsString();
    }
}
