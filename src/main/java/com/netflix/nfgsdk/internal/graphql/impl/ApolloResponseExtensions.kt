package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.toJsonString
import com.apollographql.apollo.network.http.HttpInfo

/**
 * True when any error's extensions carry errorType PERMISSION_DENIED; false when the error list is
 * null or empty.
 */
internal fun <D : Operation.Data> ApolloResponse<D>.isPermissionDenied(): Boolean =
    errors?.firstOrNull { it.extensions?.get("errorType") == "PERMISSION_DENIED" } != null

// null on success, -3 when permission was denied, -1 for any other failure
fun <D : Operation.Data> ApolloResponse<D>.errorCode() =
    if (!hasErrors() && data != null) null
    else if (isPermissionDenied()) -3
    else -1

/**
 * The header name matches in any case; null without HTTP info or that header.
 */
internal fun <D : Operation.Data> ApolloResponse<D>.traceId() =
    executionContext[HttpInfo]?.headers?.firstOrNull { it.name.equals("X-Netflix-TraceId", true) }?.value

/**
 * The response's data written back as JSON by the operation's own adapter; empty without data.
 */
fun <D : Operation.Data> ApolloResponse<D>.rawData(): String =
    data?.let { operation.adapter().toJsonString(it) } ?: ""
