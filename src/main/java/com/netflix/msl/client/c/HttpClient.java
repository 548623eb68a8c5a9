package com.netflix.msl.client.c;

import org.json.JSONException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.client.ApiHttpWrapper;
import com.netflix.msl.client.j.JsonConverter;
import com.netflix.msl.client.network.NetworkResponse;
import com.netflix.msl.i.MslContext;

import android.util.Base64;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MSL over HTTP client.
 */
public class HttpClient extends BaseClient {
    public HttpClient(com.netflix.msl.client.set client) {
        super(client);
    }

    /**
     * Parses the JSON response payload. A payload that is not valid JSON is
     * returned unparsed with status 200.
     * @param payload : the HTTP payload
     * @return a {@link ApiHttpWrapper} object
     * @throws JSONException : if any error happened during parsing
     */
    public static ApiHttpWrapper parse(byte[] payload) throws JSONException {
        // The payload is decoded as UTF-8 before JSON parsing, so the raw bytes are kept for the
        // fallback below.
        final String rawPayload = new String(payload, StandardCharsets.UTF_8);
        String protocol = "";
        byte[] decryptedData = null;
        Map<String, String> parsedHeaders = new HashMap<>();
        try {
            final org.json.JSONArray jarray = new org.json.JSONArray(rawPayload);
            // Element 0 is read with the key "edgemsl-version" for the protocol; element 1
            // supplies headers, status and payload.
            protocol = jarray.getJSONObject(0).optString("edgemsl-version", null);
            final org.json.JSONObject jobject = jarray.getJSONObject(1);
            final boolean hasHeaders = jobject.has("headers");
            if (hasHeaders) {
                final Map<?, ?> headers = JsonConverter.toMap(jobject.getJSONObject("headers"));
                for (final Map.Entry<?, ?> entry : headers.entrySet()) {
                    parsedHeaders.put((String) entry.getKey(), entry.getValue().toString());
                }
            }
            final String statusProto = jobject.optString("status", null);
            // A missing or blank status becomes 520. A non-numeric status makes Integer.parseInt
            // throw NumberFormatException, which the JSONException handler does not catch.
            final int code = (statusProto == null || "".equals(statusProto.trim())) ? 520 : Integer.parseInt(statusProto);
            final org.json.JSONObject payloadObject = jobject.getJSONObject("payload");
            // "data" wins over "json"; with neither key, decryptedData stays null.
            if(payloadObject.has("data")) {
                final String encrypted = payloadObject.getString("data");
                decryptedData = Base64.decode(encrypted, Base64.DEFAULT);
            } else if (payloadObject.has("json")) {
                Object obj = payloadObject.get("json");
                if(obj instanceof String) {
                    decryptedData = ((String)obj).getBytes(StandardCharsets.UTF_8);
                }
                else if(obj instanceof org.json.JSONObject) {
                    decryptedData = ((org.json.JSONObject)obj).toString(2).getBytes(StandardCharsets.UTF_8); // pretty print
                }
                else if(obj instanceof org.json.JSONArray) {
                    decryptedData = ((org.json.JSONArray) obj).toString(2).getBytes(StandardCharsets.UTF_8); // pretty print
                }
                else {
                    // Not a JSONException, so it propagates instead of falling back to the raw
                    // payload.
                    throw new IllegalStateException("Only String/JSONObject/JSONArray are supported");
                }
            }
            return new ApiHttpWrapper(protocol, parsedHeaders, code, decryptedData);
        }
        catch (JSONException e) {
            // Any JSON error, even after headers were parsed, discards them and returns the raw
            // bytes with a null protocol and status 200.
            return new ApiHttpWrapper(null, new HashMap<>(), 200, payload);
        }
    }

    public final NetworkResponse request(final String urlSpec, final byte[] mslEncodedHttpRequest, final Map<String, String> headers, final String scheme, final com.netflix.msl.j.UserAuthenticationData authdata, final Boolean verify,
                                   final Object tag, final List<Object> annotations, final boolean gzip, final boolean enableMgk)
            throws IOException, MslException, MslErrorException {
        final URL url = client.putMetric(urlSpec, tag);

        // Create the request.
        final com.netflix.msl.d.toString mslRequest = client.CompositeMetrics(mslEncodedHttpRequest, scheme, authdata, verify, gzip, enableMgk);

        // Send and receive the response.
        final com.netflix.msl.client.set.diff pair = new com.netflix.msl.client.set.diff();
        // This collector carries the custom headers and tag; the one in requestWithStore carries
        // neither.
        pair.getMetric = new UrlCollector(client.getLatestDiffAndReset(),
                new HeaderCollector(client.getClientContext()),
                url,
                headers,
                tag, annotations);
        // Uses the client's default from build(), where requestWithStore passes the caller's
        // keySet instead.
        pair.putMetric = client.SystemMetrics().set(client.build(), mslRequest, pair.getMetric);
        try {
            return readResponse(pair);
        } finally {
            // Runs whether readResponse returns or throws, so the pair is always passed on.
            pair.getMetric.flush();
        }
    }

    /**
     * Sends an MSL request to the specified URL.
     *
     * @param urlSpec the destination URL.
     * @param mslData MSL data.
     * @param keySet passed to the channel factory in place of the client's default.
     * @param scheme passed on to request creation.
     * @param authdata passed on to request creation.
     * @param verify passed on to request creation.
     * @param tag request log tag.
     * @param annotations request log annotations.
     * @return MSL response.
     * @throws IOException if there is a problem communicating with the MSL
     *         endpoint.
     * @throws MslException
     * @throws MslErrorException if an MSL error code is received
     */
    public final NetworkResponse requestWithStore(final String urlSpec, final byte[] mslData, final MslContext keySet, final String scheme, final com.netflix.msl.j.UserAuthenticationData authdata, final Boolean verify,
                                            final Object tag, final List<Object> annotations)
            throws IOException, MslException, MslErrorException {
        final URL url = client.putMetric(urlSpec, tag);

        // Create the request.
        final com.netflix.msl.d.toString mslRequest = client.CompositeMetrics(mslData, scheme, authdata, verify, false, false);

        // Send and receive the response.
        final com.netflix.msl.client.set.diff pair = new com.netflix.msl.client.set.diff();
        pair.getMetric = new UrlCollector(client.getLatestDiffAndReset(),
                new HeaderCollector(client.getClientContext()),
                url,
                annotations);
        pair.putMetric = client.SystemMetrics().set(keySet, mslRequest, pair.getMetric);
        try {
            return readResponse(pair);
        } finally {
            pair.getMetric.flush();
        }
    }
}
