/*
 * Adapts an Apollo HttpRequest into a GraphQLMSLVolleyRequest. The constructor copies the
 * request's headers into the Volley headers and reads a user-tokens flag from one of them. The
 * body is serialized on demand as UTF-8 text. Volley success and failure results are passed back
 * as calls on the optional ResponseCallback, and nothing is reported when it is null.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.api.http.HttpRequest
import com.netflix.android.volley.AuthFailureError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.net.RequestType
import com.netflix.mediaclient.service.msl.volley.GraphQLMSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject

internal class NetflixApolloMslVolleyRequest @Throws(AuthFailureError::class) constructor(
    private val request: HttpRequest,
    private val callback: ResponseCallback?
) : GraphQLMSLVolleyRequest() {
    private val userTokensRequested: Boolean

    init {
        request.headers.forEach { header ->
            getHeaders().put(header.name, header.value)
        }
        // The header name must match exactly, and only its first occurrence counts; a missing
        // header, or any value other than "true" ignoring case, gives false.
        this.userTokensRequested = request
            .headers.firstOrNull { it.name == "X-Netflix-Internal-Request-User-Tokens" }
            ?.value
            ?.toBoolean()
            ?: false
    }

    override fun getLogTag() = "nf_NetflixApolloMslVolleyRequest"

    /**
     * Parses the body as JSON and re-serializes it, so a body that is not a JSON object throws
     * JSONException.
     */
    override fun bodyAsJson(): String = JSONObject(bodyAsString()).toString()

    override fun bodyAsString(): String {
        val requestBuffer = Buffer()
        val body = request.body
            ?: throw IllegalStateException("request.body() was null in NetflixApolloVolleyWebClientRequest")
        // Each call writes the body again into a fresh buffer.
        body.writeTo(requestBuffer)
        return requestBuffer.readUtf8()
    }

    override fun getRequestType(): String? {
        return RequestType.BROWSE
    }

    // The request type is fixed; values set here are ignored
    override fun setRequestType(requestType: String?) {
    }

    override fun shouldUseUserTokens(): Boolean = this.userTokensRequested

    override fun onResponse(httpHeaders: MutableMap<String, String>, httpBody: String): String {
        val responseHeaders = httpHeaders.map { entry -> HttpHeader(entry.key, entry.value) }
        // Success is always reported as HTTP 200, because only the headers and the body string
        // arrive here; the body is wrapped as an in-memory source.
        callback?.onResponse(
            statusCode = HttpURLConnection.HTTP_OK,
            headers = responseHeaders,
            bodySource = httpBody.toResponseBody().source()
        )
        return httpBody
    }

    override fun onFailure(status: Status) {
        // The failure status code is carried in a StatusCodeError inside an IOException, and a
        // null message is replaced by a generated one.
        callback?.onError(
            IOException(
                StatusCodeError(
                    status.getStatusCode(),
                    status.getMessage() ?: "Null Status message in NetflixApolloMslVolleyRequest.onFailure with code ${status.getStatusCode()}"
                )
            )
        )
    }

    internal interface ResponseCallback {
        fun onResponse(statusCode: Int, headers: List<HttpHeader>, bodySource: BufferedSource?)
        fun onError(e: IOException)
    }

    companion object
}
