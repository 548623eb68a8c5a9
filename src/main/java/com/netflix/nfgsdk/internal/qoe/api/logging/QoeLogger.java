/*
 * Logging contract that supplies an Apollo HTTP interceptor, records Apollo GraphQL call responses
 * and operation names, and accepts events, errors, property pairs and JSON text. logJson declares
 * the checked JSONException, so every caller must handle it.
 */
package com.netflix.nfgsdk.internal.qoe.api.logging;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.ApolloResponse;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.network.http.HttpInterceptor;

import org.json.JSONException;

public interface QoeLogger {
    HttpInterceptor getHttpInterceptor();

    <O extends Operation.Data> void logResponse(ApolloCall<O> apolloCall, ApolloResponse<O> apolloResponse, String str);

    void logEvent(String str);

    void logEvent(String str, String str2);

    <O extends Operation.Data> String getOperationName(ApolloCall<O> apolloCall);

    void logError(String str);

    void logJson(String str) throws JSONException;

    void logProperty(String str, String str2);
}
