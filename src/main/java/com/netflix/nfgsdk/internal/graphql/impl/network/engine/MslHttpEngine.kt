/*
 * Runs Apollo's HTTP requests through a data request queue. execute wraps each HttpRequest in a
 * NetflixApolloMslVolleyRequest, adds it to the queue, and suspends until the request's callback
 * resumes the coroutine. ResponseCallback turns each callback into either an Apollo HttpResponse
 * or an exception. If the coroutine is cancelled, the queued request gets setIsValid.
 */
package com.netflix.nfgsdk.internal.graphql.impl.network.engine

import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.network.http.HttpEngine
import com.netflix.mediaclient.service.network.RequestSender as DataRequestQueue
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.BufferedSource

internal class MslHttpEngine(private val serviceSet: DataRequestQueue) : HttpEngine {
    override fun dispose() {
    }

    override suspend fun execute(request: HttpRequest): HttpResponse = suspendCancellableCoroutine { continuation ->
        val responseCallback = ResponseCallback(continuation)
        val mslVolleyRequest = NetflixApolloMslVolleyRequest(
            request,
            responseCallback,
        )
        val addToQueue = serviceSet.addDataRequest(mslVolleyRequest)
        // When the queue refuses the request, the error path resumes the coroutine at once with an
        // ApolloNetworkException wrapping this IOException, so the caller does not wait for a
        // callback that will never come.
        if (!addToQueue) {
            responseCallback.onError(IOException("Could not add to queue, likely sending when profile not ready?"))
        }
        // Invalidate the pending request when the coroutine is cancelled
        continuation.invokeOnCancellation {
            mslVolleyRequest.setIsValid()
        }
    }

    private class ResponseCallback(private val continuation: CancellableContinuation<HttpResponse>) : NetflixApolloMslVolleyRequest.ResponseCallback {
        override fun onResponse(statusCode: Int, headers: List<HttpHeader>, bodySource: BufferedSource?) {
            // A null source fails the call with the status code in the message, even for a 200,
            // instead of building a response with no body.
            if (bodySource == null) {
                continuation.resumeWithException(NullPointerException("bodySource was null, statusCode = $statusCode"))
                return
            }
            continuation.resume(
                HttpResponse.Builder(
                    statusCode = statusCode
                ).body(bodySource).addHeaders(headers).build(),
            )
        }

        /**
         * Queue and transport failures reach Apollo as an ApolloNetworkException with the original
         * IOException as its cause.
         */
        override fun onError(e: IOException) {
            continuation.resumeWithException(
                ApolloNetworkException(
                    "Failed to execute GraphQL http network request", e,
                ),
            )
        }
    }

    override fun close() {
        super.close()
    }
}
