/*
 * Base class for low-priority logging requests sent over MSL through Volley. executeMslRequest
 * gathers headers and builds the body, and when logging is on it logs the request details and user
 * credentials. It then passes the UTF-8 body to the subclass's sendMslRequest, turning JSON and
 * MSL failures into IOException. On the way back, parseNetworkResponse reads the size and
 * server-time headers, records the response size, and calls processResponseBytes. That method
 * times processResponseData and turns any failure into a VolleyError. Subclasses supply only
 * sendMslRequest and processResponseData.
 */
package com.netflix.mediaclient.service.logging.client.volley

import android.os.SystemClock
import org.json.JSONException
import com.netflix.android.volley.Request
import com.netflix.android.volley.Response
import com.netflix.android.volley.VolleyError
import com.netflix.games.progression.stats.StatsLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.net.NetTags
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.network.MslNetworkRequest
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import com.netflix.msl.client.network.NetworkResponse
import com.netflix.msl.j.UserAuthenticationData
import java.io.IOException
import java.nio.charset.StandardCharsets

abstract class ClientLoggingMslRequest<T> : MSLVolleyRequest<T>() {

    /**
     * Log texts and header names shared by all instances, decoded once when the class loads.
     */
    companion object {

        private val headersFailureMsg = LoggingEventsCLv2MslRequest.decode("")
        private val valueSeparator = LoggingEventsCLv2MslRequest.decode("")
        private val exceptionPrefix = LoggingEventsCLv2MslRequest.decode("")
        private val mslExceptionMsg = LoggingEventsCLv2MslRequest.decode("")
        private val userIdLabel = LoggingEventsCLv2MslRequest.decode("")
        private val userAuthLabel = LoggingEventsCLv2MslRequest.decode("")
        private val emptyResult = LoggingEventsCLv2MslRequest.decode("")
        private val urlLabel = LoggingEventsCLv2MslRequest.decode("")
        private val jsonExceptionMsg = LoggingEventsCLv2MslRequest.decode("")
        private val contentLengthHeader = LoggingEventsCLv2MslRequest.decode("")
        private val contentSizeHeader = LoggingEventsCLv2MslRequest.decode("")
        private val bodyLabel = LoggingEventsCLv2MslRequest.decode("")
        private val headerLogPrefix = LoggingEventsCLv2MslRequest.decode("")
        private val invalidHeaderMsg = LoggingEventsCLv2MslRequest.decode("")
        private val requestKey = LoggingEventsCLv2MslRequest.decode("")
        private val headerSeparator = LoggingEventsCLv2MslRequest.decode("")
        private val noHeadersMsg = LoggingEventsCLv2MslRequest.decode("")
        private val paramPrefix = LoggingEventsCLv2MslRequest.decode("")
        private val responseLogPrefix = LoggingEventsCLv2MslRequest.decode("")
        private val serverTimeHeader = LoggingEventsCLv2MslRequest.decode("")
        private val elapsedLabel = LoggingEventsCLv2MslRequest.decode("")
        private val mslErrorMsg = LoggingEventsCLv2MslRequest.decode("")
        private val sizeParseErrorMsg = LoggingEventsCLv2MslRequest.decode("")
        private val headerEntryPrefix = LoggingEventsCLv2MslRequest.decode("")
        private val nullResponseMsg = LoggingEventsCLv2MslRequest.decode("")
        private val headersLogTag = LoggingEventsCLv2MslRequest.decode("")
        private val noParamsMsg = LoggingEventsCLv2MslRequest.decode("")
        private val elapsedSuffix = LoggingEventsCLv2MslRequest.decode("")
        private val classLabel = LoggingEventsCLv2MslRequest.decode("")
        private val requestLabel = LoggingEventsCLv2MslRequest.decode("")
        private val responseSuffix = LoggingEventsCLv2MslRequest.decode("")
        private val logTag = LoggingEventsCLv2MslRequest.decode("")
        private val responsePrefix = LoggingEventsCLv2MslRequest.decode("")
        private val doneMsg = LoggingEventsCLv2MslRequest.decode("")
    }

    /**
     * Volley dispatches higher-priority requests first, so logging traffic yields to other
     * requests.
     */
    override fun getPriority(): com.android.volley.Request.Priority = com.android.volley.Request.Priority.LOW

    /**
     * Requests that share this tag can be cancelled together through the request queue.
     */
    override fun getTag(): Any = NetTags.LOGGING

    /**
     * Reads the bytes stored under requestKey in the network request's data store and hands them
     * directly to processResponseData. A missing store or entry passes null. The cast throws if
     * networkRequest is not an MslNetworkRequest.
     */
    fun prepareRequestBody() {
        val request = networkRequest as MslNetworkRequest
        val requestResponse = request.dataStore?.getBytes(requestKey)
        processResponseData(requestResponse)
    }

    @Throws(MslErrorException::class, MslException::class, IOException::class)
    abstract fun sendMslRequest(requestBody: ByteArray, requestHeaders: Map<String, String>?, userId: String?, userAuthData: UserAuthenticationData?): NetworkResponse

    abstract fun processResponseData(responseBytes: ByteArray?)

    @Throws(IOException::class, org.json.JSONException::class)
    final override fun executeMslRequest(queryParams: MutableMap<String, String>): NetworkResponse {
        // A failure to get headers is only logged; headers stays null and the request goes on.
        var headers: Map<String, String>? = null
        try {
            headers = getHeaders()
        } catch (e : Throwable) {
            Log.errorWithThrowable(headersLogTag, e, headersFailureMsg)
        }

        try {
            val requestBody = buildRequestBody()
            val responseBefore = requestPath

            // All detail logging sits inside this check, so none of these strings are built when
            // logging is off.
            if (Log.enabled) {
                Log.debug(logTag, classLabel + javaClass.simpleName)
                Log.debug(logTag, requestLabel + method)
                Log.debug(logTag, bodyLabel + requestBody)
                Log.debug(logTag, responsePrefix + responseBefore)
                Log.debug(logTag, urlLabel + requestUrl)

                if (headers != null && headers.size >= 1) {
                    val headerKeys = headers.keys
                    for (key in headerKeys) {
                        Log.debug(logTag, headerEntryPrefix + key + headerSeparator + headers[key])
                    }
                } else {
                    Log.debug(logTag, noHeadersMsg)
                }

                if (queryParams != null && queryParams.size >= 1) {
                    val queryParamKeys = queryParams.keys
                    for (key in queryParamKeys) {
                        Log.debug(logTag, paramPrefix + key + headerSeparator + queryParams[key])
                    }
                } else {
                    Log.debug(logTag, noParamsMsg)
                }
            }

            // Without a credential registry, userId and userAuthData stay null and are passed on
            // as null.
            val credReg = userCredentialRegistry
            var userId : String? = null
            var userAuthData : UserAuthenticationData? = null

            if (credReg != null) {
                userId = credReg.getUserId()
                userAuthData = credReg.getUserAuthData()
                if (Log.enabled) {
                    Log.debug(logTag, userIdLabel + userId)
                    Log.debug(logTag, userAuthLabel + userAuthData)
                }
            }

            Log.debug(logTag, doneMsg)
            // The body is encoded as UTF-8 bytes, and the headers come from a fresh getHeaders
            // call.
            return sendMslRequest(requestBody.toByteArray(StandardCharsets.UTF_8), getHeaders(), userId, userAuthData)
        } catch (e : JSONException) {
            Log.errorWithThrowable(logTag, e, jsonExceptionMsg)
            throw IOException(e)
        } catch (e : MslErrorException) {
            Log.errorWithThrowable(logTag, e, mslErrorMsg)
            handleMslError(e)
            throw IOException(e)
        } catch (e : MslException) {
            Log.errorWithThrowable(logTag, e, mslExceptionMsg)
            throw IOException(e)
        }
    }

    @Throws(VolleyError::class)
    fun processResponseBytes(responseBytes: ByteArray?): Any? {
        // elapsedTime first holds the start timestamp and is turned into a duration below; for
        // example, a start of 10000 ms and an end of 10250 ms gives 250.
        elapsedTime = SystemClock.elapsedRealtime()
        var result : Any?
        try {
            processResponseData(responseBytes)
            // The result never depends on the response content; the subclass handles the data
            // inside processResponseData.
            result = emptyResult
        } catch (e : Exception) {
            // A StatusCodeError is never logged here, and in strict mode no exception is logged at
            // all.
            if (!DeviceUtils.strictMode && e !is StatusCodeError) {
                Log.errorWithThrowableFormatted(logTag, e, exceptionPrefix + e.message)
            }

            // ParsingException and StatusCodeError are rethrown unchanged. Any other exception is
            // wrapped, so callers only ever see a VolleyError.
            if (e is ParsingException || e is StatusCodeError) {
                throw e as VolleyError
            } else {
                throw VolleyError(e)
            }
        }

        elapsedTime = SystemClock.elapsedRealtime() - elapsedTime
        if (Log.enabled) {
            Log.v(logTag, elapsedLabel + elapsedTime + elapsedSuffix + javaClass)
        }

        return result
    }

    @Suppress("UNCHECKED_CAST")
    final override fun parseNetworkResponse(response: com.netflix.android.volley.NetworkResponse?): Response<T> {
        if (response != null && response.headers != null) {
            val getContentLength = response.headers?.get(contentLengthHeader)
            val maxReqSize = response.headers?.get(contentSizeHeader)
            // Stored on the instance, and only updated when the response has headers.
            responseHeaderValue = response.headers?.get(serverTimeHeader)
            if (Log.enabled) {
                StatsLogger.appendAndLog(StringBuilder(headerLogPrefix).append(getContentLength).append(
                        valueSeparator).append(
                        maxReqSize).append(
                        responseSuffix), responseHeaderValue, logTag)
            }
            // Size headers are only validated here
            if (!StringUtils.isEmpty(maxReqSize)) {
                // The parsed number is discarded. A non-numeric value only logs an error and never
                // fails the response.
                try {
                    java.lang.Long.parseLong(maxReqSize)
                } catch (t : Throwable) {
                    Log.errorWithThrowable(logTag, t, invalidHeaderMsg)
                }
            }

            if (!StringUtils.isEmpty(getContentLength)) {
                try {
                    // Same check as above, applied to the content-length header.
                    java.lang.Long.parseLong(getContentLength)
                } catch (t : Throwable) {
                    Log.errorWithThrowable(logTag, t, sizeParseErrorMsg)
                }
            }
        } else {
            Log.w(logTag, nullResponseMsg)
        }

        // If there is no data, mResponseSizeInBytes keeps its earlier value.
        if (response != null && response.data != null) {
            mResponseSizeInBytes = response.data.size
        }

        try {
            // A null response throws NullPointerException here, and the catch below turns it into
            // an error response wrapped in VolleyError.
            processResponseBytes(response!!.data)
            if (Log.enabled) {
                Log.debug(logTag, responseLogPrefix + String(response.data))
            }
        } catch (e : Exception) {
            // A VolleyError from processResponseBytes is passed through as it is; any other
            // exception is wrapped first.
            if (e is VolleyError) {
                return Response.error(e)
            } else {
                return Response.error(VolleyError(e))
            }
        }
        // Success always carries emptyResult cast to T and no cache entry, so the response is not
        // cached.
        return Response.success(emptyResult as T, null)
    }

}
