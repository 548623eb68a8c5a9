package com.netflix.msl.client;

import org.json.JSONException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.WidevineContextException;
import com.netflix.msl.client.c2.CompositeMetricsCollector;
import com.netflix.msl.io.MslEncoderException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Every call that talks to the peer can fail with I/O or MSL errors, which callers must handle.
 */
public interface MslClient {
    public CompositeMetricsCollector sendRequest(String url, byte[] data, Map<String, String> httpRequestHeaders, String userAgent, com.netflix.msl.j.diff msMessageContext, Boolean stats, Object tag, List<Object> extra, boolean debug_enableJson, boolean debug_enableMslHandshakes) throws IOException, MslException, MslErrorException;
    public CompositeMetricsCollector handleMessage(byte[] data, Map<String, String> httpRequestHeaders, String userAgent, com.netflix.msl.j.diff msMessageContext, List<Object> extra) throws IOException, MslException, MslErrorException;
	public void setUserData(String name, String newValue) throws MslException;
	public String getSessionId() throws IOException, MslEncoderException;
    /**
     * wrapJson takes a user id and wrapMessage does not; otherwise both take and return the same
     * JSON type.
     */
    public org.json.JSONObject wrapJson(String userId, org.json.JSONObject originalJson, List<Object> extra) throws MslException, MslErrorException, IOException, JSONException;
    public org.json.JSONObject wrapMessage(org.json.JSONObject originalJson, List<Object> extra) throws MslException, MslErrorException, IOException, JSONException;
    public org.json.JSONObject createJson() throws JSONException;
    /**
     * Encryption failures come as two types: one from the crypto layer and one from the Widevine
     * context.
     */
    public byte[] encrypt(byte[] data) throws MslCryptoException, WidevineContextException;
    /**
     * Reports the outcome as a boolean rather than throwing, so callers must check the result.
     */
    public boolean authenticate(String netflixId, String secureNetflixId);
    public com.netflix.msl.f.toString getUser(String userId);
    public void reset();
    public boolean isConnected();
    public com.netflix.msl.getMetrics getSnapshot();
}
