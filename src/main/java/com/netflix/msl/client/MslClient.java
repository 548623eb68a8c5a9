/*
 * Declares the operations of an MSL client, which ClientFactory.createClient builds from a
 * ClientContext and ClientCallbacks. Callers send or handle MSL messages and get a NetworkResponse
 * back. They can also wrap JSON payloads, encrypt bytes and authenticate with a pair of
 * identifiers. Other operations look up user ID tokens, reset the client and inspect its
 * connection state, context snapshot, token store and metrics.
 */
package com.netflix.msl.client;

import org.json.JSONException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.WidevineContextException;
import com.netflix.msl.client.a.ClientCallbacks;
import com.netflix.msl.client.network.NetworkResponse;
import com.netflix.msl.f.UserIdToken;
import com.netflix.msl.i.MslContext;
import com.netflix.msl.j.UserAuthenticationData;
import com.netflix.msl.util.MslStore;
import com.netflix.msl.io.MslEncoderException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface MslClient {
    /**
     * Unlike handleMessage, this takes a target URL plus the stats flag, a tag and two debug
     * switches for JSON and MSL handshakes.
     */
    public NetworkResponse sendRequest(String url, byte[] data, Map<String, String> httpRequestHeaders, String userAgent, UserAuthenticationData msMessageContext, Boolean stats, Object tag, List<Object> extra, boolean debug_enableJson, boolean debug_enableMslHandshakes) throws IOException, MslException, MslErrorException;
    /**
     * Takes no URL, stats flag, tag or debug switches, but the same headers, user agent, user
     * authentication data and extra list as sendRequest.
     */
    public NetworkResponse handleMessage(byte[] data, Map<String, String> httpRequestHeaders, String userAgent, UserAuthenticationData msMessageContext, List<Object> extra) throws IOException, MslException, MslErrorException;
	public void setUserData(String name, String newValue) throws MslException;
	public String getSessionId() throws IOException, MslEncoderException;
    /**
     * Same inputs as wrapMessage, plus a user ID.
     */
    public org.json.JSONObject wrapJson(String userId, org.json.JSONObject originalJson, List<Object> extra) throws MslException, MslErrorException, IOException, JSONException;
    public org.json.JSONObject wrapMessage(org.json.JSONObject originalJson, List<Object> extra) throws MslException, MslErrorException, IOException, JSONException;
    public org.json.JSONObject createJson() throws JSONException;
    public byte[] encrypt(byte[] data) throws MslCryptoException, WidevineContextException;
    public boolean authenticate(String netflixId, String secureNetflixId);
    public UserIdToken getUser(String userId);
    public void reset();
    public boolean isConnected();
    public MslContext getSnapshot();
    /**
     * The callbacks the client was created with; the error handlers report through them.
     */
    public ClientCallbacks getLatestDiffAndReset();
    public MslStore getTokenStore();
    public void collectMetrics();

    /**
     * Where a client's MSL channel goes; JsonConverter.connect opens it.
     */
    public static final class Config {
        /**
         * Public and mutable; it stays null until a caller assigns an Endpoint.
         */
        public Endpoint url;

        public interface Endpoint {
            void open();
        }
    }
}
