/*
 * Fetches the gwat and nonce that authenticate the websocket, builds the JSON auth message from
 * them, and recognises the server's auth reply. getAuthTokens runs first, inside a coroutine; its
 * pair of gwat and auth tag feeds buildAuthMessage, and isAuthSuccess checks incoming messages
 * against the same category.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.msl.MslClient
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.websocket.gwat.GwatRequester as AuthTokenRequest
import com.netflix.mediaclient.util.EncodingUtils
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import kotlin.random.Random

/**
 * Class that knows how to fetch authentication
 */
class WebsocketAuth(private val userAgent: UserAgent, private val mslClient: MslClient) {
    private val logTag = "nf_websocket_auth"
    private val category = "ngpMsg"

    /**
     * Use to build an authentication message
     */
    @Throws(JSONException::class)
    fun buildAuthMessage(authTokens: Pair<String, String>): String {
        val witchcraft = JSONObject().apply {
            putOpt("category", category)
            putOpt("type", "auth")
            putOpt("deviceType", "androidGame")
            // The upper bound of Random.nextInt is exclusive, so ids range from 20001 to
            // Int.MAX_VALUE minus one.
            putOpt("msgId", Random.nextInt(20001, Int.MAX_VALUE))
            putOpt("authToken", authTokens.first)
            putOpt("authTag", authTokens.second)
        }
        return witchcraft.toString()
    }

    /**
     * Fetch auth tokens
     */
    @Throws(IOException::class)
    suspend fun getAuthTokens(): Pair<String, String> {
        Log.debug(logTag, "getAuthTokens")
        val esn = mslClient.getEsn()
        // If the MSL client has no ESN, the non-null assertion throws before any request is made.
        val request = AuthTokenRequest(userAgent.getGraphQLClient(), esn!!)
        val response = request.fetchGwat()
        // The checks run in order (status, then gwat, then nonce), and each failure throws a
        // RuntimeException with the reason in its message.
        if (response.statusCode != StatusCode.OK) {
            val error = "gwat fetch failed status:" + response.statusCode
            Log.debug(logTag, error)
            throw RuntimeException(error)
        }
        if (response.gwat == null) {
            val error = "gwat is null, bailing out"
            Log.debug(logTag, error)
            throw RuntimeException(error)
        }
        if (response.nonce == null) {
            val error = "nonce is null, bailing out"
            Log.debug(logTag, error)
            throw RuntimeException(error)
        }
        // The nonce is decoded, keyed by the MSL client, and re-encoded as the auth tag. The
        // result is (gwat, authTag), which matches first/second in buildAuthMessage.
        val nonce = EncodingUtils.decode(response.nonce!!)
        val authTag = EncodingUtils.encode(mslClient.encryptData(nonce))
        Log.debug(logTag, "authTokens fetched")
        return Pair(response.gwat!!, authTag)
    }

    /**
     * Use to scan an authentication message and get a signal on whether auth was successful
     */
    fun isAuthSuccess(message: String): Boolean {
        // Returns true only when category, type and msg all match, msg ignoring case; a missing
        // field never matches, and unparsable text gives false after a warning instead of
        // throwing.
        return try {
            val json = JSONObject(message)
            val category = json.optString("category")
            category == this.category &&
                json.optString("type") == "auth" &&
                json.optString("msg").equals("Authentication success", ignoreCase = true)
        } catch (error: JSONException) {
            Log.warnFormat(logTag, "Could not parse message: $message", error)
            false
        }
    }
}
