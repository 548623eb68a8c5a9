/*
 * Base class for GraphQL requests sent over MSL through Volley. The request body is a JSON object
 * that holds the subclass's query text under graphqlQueryKey. performRequest merges the headers,
 * picks GET or POST from getMethod, and sends the payload through the MSL client, adding the
 * user's ID and credentials when a credential registry is present. executeMslRequest wraps that
 * call and turns MSL exceptions into IOException. On the way back, parseNetworkResponse records
 * the headers and the response size and builds an ApiHttpWrapper. readWrapper then checks it,
 * passes the headers and body text to the subclass's onResponse, times the step and turns failures
 * into Volley errors.
 */
package com.netflix.mediaclient.service.msl.volley

import android.os.SystemClock
import com.netflix.android.volley.Response
import com.netflix.android.volley.VolleyError
import com.netflix.games.progression.stats.StatsLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.net.NetTags
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.network.MslNetworkRequest
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MSLApiUnwrappedParams
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import com.netflix.msl.client.ApiHttpWrapper
import com.netflix.msl.client.network.NetworkResponse
import com.netflix.msl.j.UserAuthenticationData
import java.io.IOException
import java.nio.charset.StandardCharsets
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply the query through bodyAsString and turn the response text into the result in
 * onResponse. executeMslRequest, URL handling, default headers and response parsing are final, so
 * subclasses cannot change them.
 */
abstract class GraphQLMSLVolleyRequest : MSLVolleyRequest<String>() {
    /**
     * An MslErrorException is passed to handleMslError and then wrapped in an IOException. Any
     * other MslException is logged and turned into an IOException, so MSL failures reach Volley's
     * network layer as I/O errors.
     */
    @Throws(IOException::class, JSONException::class)
    final override fun executeMslRequest(headers: MutableMap<String, String>): NetworkResponse {
        try {
            return performRequest(headers)
        } catch (e: MslErrorException) {
            handleMslError(e)
            throw IOException(e)
        } catch (e: MslException) {
            Log.errorWithThrowable(
                logTag,
                e,
                mslErrorLog
            )
            // t is the exception itself when it has no cause; otherwise it is what
            // MSLVolleyRequest.findRootCause returns for the cause. An IOException t is thrown
            // directly, keeping the network error as it was. Any other kind of t leads to the MSL
            // exception being wrapped.
            val t: Throwable = if (e.cause == null) e else MSLVolleyRequest.findRootCause(
                e.cause!!
            )
            if (t is IOException) {
                throw t
            } else {
                throw IOException(e)
            }
        }
    }

    @Throws(VolleyError::class)
    fun readWrapper(wrapper: ApiHttpWrapper): Any {
        // elapsedTime first holds the start instant from SystemClock.elapsedRealtime and later the
        // duration, so wall-clock changes do not skew it. A failure leaves the method before the
        // subtraction.
        elapsedTime = SystemClock.elapsedRealtime()
        var body: String? = null
        try {
            // checkResponse runs before the body is read, so when it throws, onResponse is never
            // called.
            checkResponse(wrapper)
            val data = wrapper.getDataAsString()
            body = onResponse(wrapper.getHeaders(), data)
        } catch (e: Exception) {
            // Only debug builds log the failure, and a StatusCodeError is never logged here.
            if (DebugUtils.isDebugBuild() && e !is StatusCodeError) {
                Log.errorWithThrowableFormatted(
                    errorLogTag,
                    e,
                    readWrapperErrorLog + e.message
                )
            }
            // StatusCodeError and other VolleyError types are rethrown as they are. Anything else
            // is wrapped in a new VolleyError, with the original as its cause.
            if (e is StatusCodeError) {
                throw e
            } else if (e is VolleyError) {
                throw e
            } else {
                throw VolleyError(e)
            }
        }
        // For example, a start of 1000 ms and an end of 1250 ms leave elapsedTime at 250.
        elapsedTime = SystemClock.elapsedRealtime() - elapsedTime
        if (Log.enabled) {
            Log.verbose(
                logTag,
                elapsedTimeLogPrefix + elapsedTime + elapsedTimeLogSuffix
                        + javaClass
            )
        }
        if (body == null) {
            throw ParsingException()
        }
        return body
    }

    /**
     * Receives the response headers and the body that the wrapper decoded as a string. It returns
     * the text that parseNetworkResponse passes to Response.success.
     */
    abstract fun onResponse(httpHeaders: MutableMap<String, String>, httpBody: String): String

    abstract fun bodyAsString(): String

    /**
     * Defaults to the same text as bodyAsString. buildRequestBody reads bodyAsString, not this
     * method.
     */
    open fun bodyAsJson(): String = bodyAsString()

    @Throws(IOException::class, JSONException::class)
    override fun buildRequestBody(): String {
        // The query text goes into a new JSON object under graphqlQueryKey. If put throws a
        // JSONException, the error is only logged and the empty object "{}" is still returned as
        // the body.
        val query = bodyAsString()
        Log.debugFormatted(logTag, queryLog, query)
        val obj = JSONObject()
        try {
            obj.put(graphqlQueryKey, query)
        } catch (e: JSONException) {
            Log.errorWithThrowable(
                logTag,
                e,
                jsonExceptionLog
            )
        }
        return obj.toString()
    }

    /**
     * Final and always null, for this class and for every subclass.
     */
    final override fun getUrlOverride(): String? {
        return null
    }

    /**
     * The URL comes from the endpoint of networkRequest. If networkRequest is not an
     * MslNetworkRequest, the cast throws.
     */
    final override fun updateUrl() {
        applyUrl(
            (networkRequest as MslNetworkRequest).endpoint.getUrl()
                .toExternalForm()
        )
    }

    /**
     * Adds the JSON Accept and Content-Type entries on top of the parent's defaults, overwriting
     * any values already stored under those header names.
     */
    final override fun getDefaultHeaders(): MutableMap<String?, String?> {
        val headers = super.getDefaultHeaders()
        headers[acceptHeader] = acceptJson
        headers[contentTypeHeader] = contentTypeJson
        return headers
    }

    override fun getTag(): Any {
        return NetTags.MSL_REQUEST
    }

    /**
     * Executes the request through the MSL client.
     *
     * @return the MSL network response
     */
    @Throws(MslErrorException::class, MslException::class, IOException::class, JSONException::class)
    fun performRequest(headers: MutableMap<String, String>): NetworkResponse {
        Log.debugFormatted(
            logTag,
            executingLog,
            javaClass.simpleName
        )
        // This MSL client sends the finished request at the end of the method.
        val device = mslClient
        // Get a complete list of headers.
        val requestHeaders: Map<String, String>? = try {
            getHeaders()
        } catch (e: Throwable) {
            // If collecting headers fails, the error is logged and the request goes out with only
            // the headers passed in by the caller.
            Log.errorWithThrowable(
                errorLogTag,
                e,
                headerCollectionFailedLog
            )
            null
        }
        // putAll overwrites existing keys, so values from getHeaders replace caller entries that
        // have the same name.
        if (requestHeaders != null) {
            headers.putAll(requestHeaders)
        }
        val body = buildRequestBody()
        // 0 is Volley's GET method, so any other value selects the POST string.
        val method = if (getMethod() == 0) httpGet else httpPost
        val unwrappedParams = MSLApiUnwrappedParams(
            requestPath,
            method,
            headers,
            null,
            body
        )
        if (Log.enabled) {
            Log.debug(logTag, unwrappingRequestLog + requestUrl)
            Log.debug(logTag, paramsLog + unwrappedParams)
        }
        val userId: String?
        val credentials: UserAuthenticationData?
        val credentialRegistry: MSLUserCredentialRegistry? = userCredentialRegistry
        // With no registry, the request is sent with a null user ID and null credentials.
        if (credentialRegistry != null) {
            userId = credentialRegistry.getUserId()
            credentials = userCredentialRegistry!!.getUserAuthData()
            if (Log.enabled) {
                Log.debug(logTag, userIdLog + userId)
                Log.debug(logTag, userCredentialsLog + credentials)
            }
        } else {
            userId = null
            credentials = null
        }
        val msLResponse: NetworkResponse
        // The payload is sent as UTF-8 bytes, and the mslQuery text is used when mslPayload is
        // empty. The flag after the credentials is true exactly when credentials are present, and
        // the tag marks the request as an MSL request.
        msLResponse = device.sendRequest(
            requestUrl,
            (if (StringUtils.isEmpty(unwrappedParams.mslPayload)) unwrappedParams.mslQuery
            else unwrappedParams.mslPayload).toByteArray(StandardCharsets.UTF_8),
            unwrappedParams.mslHeaders,
            userId,
            credentials,
            if (credentials != null) true else false,
            NetTags.MSL_REQUEST,
            getRequestAnnotations(),
            shouldCache(),
            false
        )
        return msLResponse
    }

    /**
     * Parses the volley network response through the MSL wrapper.
     *
     * @param response network response returned by volley
     * @return the parsed response or an error
     */
    final override fun parseNetworkResponse(response: com.netflix.android.volley.NetworkResponse): Response<String> {
        super.parseNetworkResponse(response)
        val headers = response.headers
        if (headers != null) {
            val contentLength = headers[contentLengthHeader]
            val contentLengthLegacy = headers[contentLengthLowercaseHeader]
            // The MSL error header value is kept on the request and becomes null when the header
            // is absent.
            this.responseHeaderValue = headers[mslErrorResponseHeader]
            if (Log.enabled) {
                StatsLogger.appendAndLog(
                    StringBuilder(headersLogPrefix).append(contentLength).append(headersLogSeparator)
                        .append(contentLengthLegacy).append(headersLogSuffix),
                    this.responseHeaderValue,
                    logTag
                )
            }
            // Both length headers are only parsed as a check. A value that fails to parse is
            // logged, and parsing of the response continues.
            if (!StringUtils.isEmpty(contentLengthLegacy)) {
                try {
                    java.lang.Long.parseLong(contentLengthLegacy)
                } catch (tx: Throwable) {
                    Log.errorWithThrowable(
                        logTag,
                        tx,
                        legacyContentLengthParseError
                    )
                }
            }
            if (!StringUtils.isEmpty(contentLength)) {
                try {
                    java.lang.Long.parseLong(contentLength)
                } catch (tx: Throwable) {
                    Log.errorWithThrowable(
                        logTag,
                        tx,
                        contentLengthParseError
                    )
                }
            }
        } else {
            Log.warn(logTag, nullHeadersLog)
        }

        val data = response.data
        if (data != null) {
            // mResponseSizeInBytes keeps its previous value when the response carries no data.
            mResponseSizeInBytes = data.size
        }
        // Proceed to decode the response.
        val wrapper: ApiHttpWrapper
        try {
            Log.debug(logTag, wrapperCreatedLog)
            // Any failure while building the wrapper is logged and returned as a ParsingException
            // error response. Volley then gets an error result instead of an exception.
            wrapper = ApiHttpWrapper(
                wrapperUrl,
                response.headers,
                response.statusCode,
                data
            )
        } catch (e: Throwable) {
            Log.errorWithThrowable(
                logTag,
                e,
                unableToParseResponseLog
            )
            return Response.error(ParsingException(e))
        }
        val body: Any
        // A VolleyError from readWrapper is returned as it is. Any other exception is wrapped in a
        // VolleyError first.
        try {
            body = readWrapper(wrapper)
            if (Log.enabled) {
                Log.debugFormatted(
                    logTag,
                    readyLog,
                    body
                )
            }
        } catch (e: Exception) {
            if (e is VolleyError) {
                return Response.error(e)
            }
            return Response.error(VolleyError(e))
        }
        // The second argument is Volley's cache entry, left null here, so the successful response
        // carries no cache metadata.
        return Response.success(body as String, null)
    }

    /**
     * Holds this class's header names, content types, method strings and log texts as lateinit
     * fields. Reading one before initStrings has assigned it throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        internal lateinit var httpGet: String
        internal lateinit var headerCollectionFailedLog: String
        internal lateinit var elapsedTimeLogSuffix: String
        internal lateinit var legacyContentLengthParseError: String
        internal lateinit var nullHeadersLog: String
        internal lateinit var unableToParseResponseLog: String
        internal lateinit var userCredentialsLog: String
        internal lateinit var userIdLog: String
        internal lateinit var paramsLog: String
        internal lateinit var contentTypeJson: String
        internal lateinit var headersLogSeparator: String
        internal lateinit var contentLengthParseError: String
        internal lateinit var exceptionParamName: String
        internal lateinit var graphqlQueryKey: String
        internal lateinit var elapsedTimeLogPrefix: String
        internal lateinit var mslErrorResponseHeader: String
        internal lateinit var contentTypeHeader: String
        internal lateinit var acceptJson: String
        internal lateinit var wrapperUrl: String
        internal lateinit var readyLog: String
        internal lateinit var logTag: String
        internal lateinit var httpPost: String
        internal lateinit var readWrapperErrorLog: String
        internal lateinit var acceptHeader: String
        internal lateinit var queryLog: String
        internal lateinit var wrapperCreatedLog: String
        internal lateinit var unwrappingRequestLog: String
        internal lateinit var contentLengthLowercaseHeader: String
        internal lateinit var executingLog: String
        internal lateinit var jsonExceptionLog: String
        internal lateinit var headersLogSuffix: String
        internal lateinit var mslErrorLog: String
        internal lateinit var headersLogPrefix: String
        internal lateinit var contentLengthHeader: String
        internal lateinit var errorLogTag: String

        init {
            // Runs once when the class is initialized, before any request instance can read the
            // fields.
            initStrings(false)
        }

        // Decodes the string constants used by this class.
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            // With reinit set to true, the nested call assigns every field and the lines below
            // then assign them all a second time.
            if (reinit) {
                initStrings(false)
            }
            headersLogPrefix = VolleyStrings.decode("")
            elapsedTimeLogPrefix = VolleyStrings.decode("")
            contentLengthParseError = VolleyStrings.decode("")
            contentTypeHeader = VolleyStrings.decode("")
            paramsLog = VolleyStrings.decode("")
            contentLengthLowercaseHeader = VolleyStrings.decode("")
            logTag = VolleyStrings.decode("")
            acceptHeader = VolleyStrings.decode("")
            wrapperUrl = VolleyStrings.decode("")
            elapsedTimeLogSuffix = VolleyStrings.decode("")
            queryLog = VolleyStrings.decode("")
            headersLogSuffix = VolleyStrings.decode("")
            contentLengthHeader = VolleyStrings.decode("")
            mslErrorLog = VolleyStrings.decode("")
            wrapperCreatedLog = VolleyStrings.decode("")
            errorLogTag = VolleyStrings.decode("")
            contentTypeJson = VolleyStrings.decode("")
            userIdLog = VolleyStrings.decode("")
            readyLog = VolleyStrings.decode("")
            readWrapperErrorLog = VolleyStrings.decode("")
            executingLog = VolleyStrings.decode("")
            nullHeadersLog = VolleyStrings.decode("")
            mslErrorResponseHeader = VolleyStrings.decode("")
            jsonExceptionLog = VolleyStrings.decode("")
            headersLogSeparator = VolleyStrings.decode("")
            graphqlQueryKey = VolleyStrings.decode("")
            httpGet = VolleyStrings.decode("")
            httpPost = VolleyStrings.decode("")
            userCredentialsLog = VolleyStrings.decode("")
            exceptionParamName = VolleyStrings.decode("")
            unwrappingRequestLog = VolleyStrings.decode("")
            headerCollectionFailedLog = VolleyStrings.decode("")
            acceptJson = VolleyStrings.decode("")
            legacyContentLengthParseError = VolleyStrings.decode("")
            unableToParseResponseLog = VolleyStrings.decode("")
        }
    }
}
