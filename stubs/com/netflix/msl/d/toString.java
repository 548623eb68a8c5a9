package com.netflix.msl.d;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.c.KeyRequestData;
import com.netflix.msl.io.SystemMetricsCollector;
import com.netflix.msl.j.UserAuthenticationData;
import com.netflix.msl.msg.MessageDebugContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the message-security-layer library's message context (the maker's library, not
 * fetched): how one message is to be protected, for whom, with which keys and payload.
 */
public interface toString {
    boolean isEncrypted();

    boolean isIntegrityProtected();

    boolean isNonReplayable();

    String getRemoteEntityIdentity();

    String getUserId();

    MessageDebugContext getDebugContext();

    Map<String, com.netflix.msl.b.toString> getServiceTokenCryptoContexts();

    void verify(createMetrics ctx, boolean encryptionKeySuccess) throws MslException;

    com.netflix.msl.f.isValid getUserIdentity();

    UserAuthenticationData getUserAuthData(CompositeMetrics reauthCode, boolean newTokens, boolean renewedUserIdToken);

    boolean isRenewable();

    boolean isRestrictEntityauthdataWithMasterTokenToRenewal();

    boolean isSendEntityauthdataWithMasterToken();

    Set<KeyRequestData> getCryptoSet() throws MslKeyExchangeException;

    void read(SystemMetricsCollector ctx, InputStream source);

    void writeTo(CompositeMetricsCollectorBuilder out) throws IOException;

    /** Why the peer asks for user authentication again. */
    enum CompositeMetrics {
    }
}
