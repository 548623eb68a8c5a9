package com.netflix.msl;

import com.netflix.msl.b.KeyExchangeSession;
import com.netflix.msl.c.KeyRequestData;
import com.netflix.msl.c.KeyResponseData;
import com.netflix.msl.client.a.ClientContext;
import com.netflix.msl.i.MslContext;

/**
 * The client's side of a finished key exchange: its request, the server's response (with the new
 * master token) and the context they were made in.
 */
final class ClientKeyExchangeSession extends KeyExchangeSession {
    private final ClientContext clientConfig;
    private final MslContext mslContext;
    private final KeyRequestData request;
    private final KeyResponseData response;

    ClientKeyExchangeSession(ClientContext clientConfig, MslContext mslContext, KeyRequestData request, KeyResponseData response) {
        this.clientConfig = clientConfig;
        this.mslContext = mslContext;
        this.request = request;
        this.response = response;
    }
}
