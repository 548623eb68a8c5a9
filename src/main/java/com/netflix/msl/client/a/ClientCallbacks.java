/*
 * Callbacks a client supplies: an endpoint, start/stop hooks, fetching a key request, settings,
 * named and default crypto contexts, description, label and name accessors, and error reporting
 * with a string context map.
 */
package com.netflix.msl.client.a;

import com.netflix.msl.client.error.KeyRequestFailedException;

import java.util.Map;

public interface ClientCallbacks {
    EndpointProvider getEndpoint();

    void onStart();

    void onStop();

    /**
     * Declared to throw KeyRequestFailedException when no key request can be obtained.
     */
    com.netflix.msl.keyx.WidevineKeyRequestData getResponse() throws KeyRequestFailedException;

    StringAttributes getSettings();

    MslCryptoContext getCryptoContext(String name);

    String getDescription();

    void setDescription(String description);

    String getLabel();

    String getName();

    String getName(String name);

    void onError(final String message, final Throwable throwable, final Map<String, String> context);

    MslCryptoContext getDefaultCryptoContext();
}
