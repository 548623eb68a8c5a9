/*
 * Client-side key exchange factory for the SET scheme. It wraps the encoder into request data and
 * the master token plus encoder into response data. When a session is created it casts both back
 * to those concrete types, clears the context's MSL store, and builds a ClientKeyExchangeSession
 * with the client configuration kept from construction. Both role queries throw, so callers must
 * not ask this factory which side of an exchange it plays.
 */
package com.netflix.msl;

import com.netflix.msl.b.KeyExchangeSession;
import com.netflix.msl.c.KeyExchangeFactory;
import com.netflix.msl.c.KeyExchangeRequest;
import com.netflix.msl.c.KeyExchangeResponse;
import com.netflix.msl.c.KeyExchangeScheme;
import com.netflix.msl.c.KeyRequestData;
import com.netflix.msl.c.KeyResponseData;
import com.netflix.msl.client.a.ClientContext;
import com.netflix.msl.f.MasterToken;
import com.netflix.msl.i.MslContext;
import com.netflix.msl.io.MslEncoder;

public final class ClientKeyExchangeFactory extends KeyExchangeFactory {
    private ClientContext clientConfig;

    public ClientKeyExchangeFactory(ClientContext clientConfig) {
        super(KeyExchangeScheme.SET);
        this.clientConfig = clientConfig;
    }

    @Override
    public final KeyExchangeRequest generateRequest(MslEncoder encoder) throws MslEncodingException, MslKeyExchangeException, MslCryptoException {
        return new KeyRequestData(encoder);
    }

    @Override
    public final KeyExchangeResponse generateResponse(MslContext mslContext, MasterToken masterToken, MslEncoder encoder) throws MslEncodingException, MslKeyExchangeException {
        return new KeyResponseData(masterToken, encoder);
    }


    @Override
    public final KeyExchangeSession createSession(MslContext mslContext, KeyExchangeRequest keyExchangeRequest, KeyExchangeResponse keyExchangeResponse) throws MslKeyExchangeException, MslCryptoException {
        // These casts throw ClassCastException unless the request and response are the
        // KeyRequestData and KeyResponseData objects this factory's own generate methods produce.
        KeyRequestData keyRequestData = (KeyRequestData) keyExchangeRequest;
        KeyResponseData keyResponseData = (KeyResponseData) keyExchangeResponse;
        // The store is cleared before the session object is built, so anything held from an
        // earlier exchange is gone when the new session starts.
        mslContext.getMslStore(null).clear();
        return new ClientKeyExchangeSession(this.clientConfig, mslContext, keyRequestData, keyResponseData);
    }

    @Override
    public final KeyExchangeFactory.Role getRequestRole() {
        // Both role getters throw MslInternalException instead of returning a role, so any code
        // path that asks this factory for a role fails at runtime.
        throw new MslInternalException("Client will not generate a keyx  response");
    }

    @Override
    public final KeyExchangeFactory.Role getResponseRole() {
        throw new MslInternalException("Client will not generate a keyx  response");
    }


}
