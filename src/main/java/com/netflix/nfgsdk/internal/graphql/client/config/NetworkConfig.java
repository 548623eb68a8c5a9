/*
 * Supplies the coroutine dispatcher, Apollo HTTP engine and server URL a GraphQL client needs.
 */
package com.netflix.nfgsdk.internal.graphql.client.config;

import com.apollographql.apollo.network.http.HttpEngine;

import kotlinx.coroutines.CoroutineDispatcher;

public interface NetworkConfig {
    CoroutineDispatcher dispatcher();

    HttpEngine httpEngine();

    String serverUrl();
}
