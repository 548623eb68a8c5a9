package com.netflix.nfgsdk.internal.graphql.impl.request

import com.apollographql.apollo.api.http.DefaultHttpRequestComposer
import com.apollographql.apollo.api.http.HttpRequestComposer

/**
 * Composes each GraphQL HTTP request for the given endpoint: operation name, variables and document
 * as a JSON body (or URL parameters for GET), with Apollo's operation headers.
 */
internal class NetflixHttpRequestComposer(endpoint: String) : HttpRequestComposer by DefaultHttpRequestComposer(endpoint)
