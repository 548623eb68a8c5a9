/*
 * Holds the options for one outgoing client request: protection flags, remote and user identity,
 * user auth data, a payload, a supplier for key request data and per-name service-token crypto
 * contexts. Instances come from the nested builder, whose build passes every collected value to
 * the private constructor, where unset flags and a null map get defaults. After that the state is
 * fixed and the getters hand it back. getCryptoSet asks the supplier again on each call, and
 * writeTo writes the payload and then closes the stream.
 */
package com.netflix.msl.client;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.d.CompositeMetricsCollectorBuilder;
import com.netflix.msl.d.createMetrics;
import com.netflix.msl.io.SystemMetricsCollector;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public final class ClientRequestMessageContext
        implements com.netflix.msl.d.toString {
    /**
     * Set only in the constructor; when the builder leaves them unset, encrypted and
     * integrityProtected become true and nonReplayable becomes false.
     */
    private final boolean encrypted;
    private final boolean integrityProtected;
    private final boolean nonReplayable;
    private final boolean sendEntityauthdataWithMasterToken;
    private final boolean restrictEntityauthdataWithMasterTokenToRenewal;
    private final String remoteEntityIdentity;
    private final com.netflix.msl.msg.MessageDebugContext debugContext;
    private final String userId;
    private final com.netflix.msl.j.UserAuthenticationData userAuthData;
    /**
     * The constructor keeps the caller's array without copying it, so later changes to that array
     * change what writeTo sends; null means nothing is written.
     */
    private final byte[] payload;
    /**
     * getCryptoSet calls this on every call, so it must be non-null by then, and its answer can
     * differ from one call to the next.
     */
    private final DataSupplier<com.netflix.msl.c.KeyRequestData> keyRequestDataProvider;
    /**
     * Never null after construction, because a null argument is replaced with an empty map.
     */
    private final Map<String, com.netflix.msl.b.toString> serviceTokenCryptoContexts;

    /**
     * The three protection flags arrive as boxed Boolean so that null can mean "not set" and pick
     * a default; the two entity-auth flags are primitives, so an unset one is simply false.
     */
    @Builder
    private ClientRequestMessageContext(
            final Boolean encrypted,
            final Boolean integrityProtected,
            final Boolean nonReplayable,
            final String remoteEntityIdentity,
            final com.netflix.msl.msg.MessageDebugContext debugContext,
            final com.netflix.msl.j.UserAuthenticationData userAuthData,
            final byte[] payload,
            final String userId,
            final DataSupplier<com.netflix.msl.c.KeyRequestData> keyRequestDataProvider,
            final Map<String, com.netflix.msl.b.toString> serviceTokenCryptoContexts,
            final boolean sendEntityauthdataWithMasterToken,
            final boolean restrictEntityauthdataWithMasterTokenToRenewal
    ) {
        // Example: a builder that never calls encrypted(...) passes null here, which yields true;
        // passing Boolean.FALSE yields false.
        this.encrypted = encrypted != null ? encrypted : true;
        this.integrityProtected = integrityProtected != null ? integrityProtected : true;
        this.nonReplayable = nonReplayable != null ? nonReplayable : false;
        this.remoteEntityIdentity = remoteEntityIdentity;
        this.debugContext = debugContext;
        this.userAuthData = userAuthData;
        this.payload = payload;
        this.userId = userId;
        this.keyRequestDataProvider = keyRequestDataProvider;
        this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken;
        this.restrictEntityauthdataWithMasterTokenToRenewal = restrictEntityauthdataWithMasterTokenToRenewal;
        // Collections.emptyMap() is immutable; a non-null map is stored as given, so the caller
        // and this object share it.
        this.serviceTokenCryptoContexts = (serviceTokenCryptoContexts == null)
                ? Collections.emptyMap()
                : serviceTokenCryptoContexts;
    }

    public static ClientRequestMessageContextBuilder builder() {
        return new ClientRequestMessageContextBuilder();
    }

    @Override
    public boolean isEncrypted() {
        return encrypted;
    }

    @Override
    public boolean isIntegrityProtected() {
        return integrityProtected;
    }

    @Override
    public boolean isNonReplayable() {
        return nonReplayable;
    }

    @Override
    @Nullable
    public String getRemoteEntityIdentity() {
        return remoteEntityIdentity;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public com.netflix.msl.msg.MessageDebugContext getDebugContext() {
        return debugContext;
    }

    /**
     * Returns the stored map itself rather than a copy, so changes to a caller-supplied map show
     * through here.
     */
    @Override
    public Map<String, com.netflix.msl.b.toString> getServiceTokenCryptoContexts() {
        return serviceTokenCryptoContexts;
    }

    @Override
    public void verify(final createMetrics ctx,
                       final boolean encryptionKeySuccess)
            throws MslException {

    }

    @Override
    public com.netflix.msl.f.isValid getUserIdentity() {
        return null;
    }

    /**
     * Returns the stored data only when reauthCode is null and renewedUserIdToken is true, and
     * newTokens plays no part. Example: (null, false, true) gives userAuthData; any non-null
     * reauthCode, or renewedUserIdToken false, gives null.
     */
    @Override
    public com.netflix.msl.j.UserAuthenticationData getUserAuthData(
            final com.netflix.msl.d.toString.CompositeMetrics reauthCode,
            final boolean newTokens,
            final boolean renewedUserIdToken) {
        return (reauthCode == null && renewedUserIdToken)
                ? userAuthData
                : null;
    }

    @Override
    public boolean isRenewable() {
        return false;
    }

    @Override
    public boolean isRestrictEntityauthdataWithMasterTokenToRenewal() {
        return restrictEntityauthdataWithMasterTokenToRenewal;
    }

    @Override
    public boolean isSendEntityauthdataWithMasterToken() {
        return sendEntityauthdataWithMasterToken;
    }

    /**
     * Wraps at most one item from the supplier: a non-null result becomes a one-element set and
     * null becomes an empty set. Both of these Collections sets are immutable.
     */
    @Override
    public Set<com.netflix.msl.c.KeyRequestData> getCryptoSet()
            throws MslKeyExchangeException {
        final com.netflix.msl.c.KeyRequestData result = keyRequestDataProvider.get();
        return (result != null)
                ? Collections.singleton(result)
                : Collections.<com.netflix.msl.c.KeyRequestData>emptySet();
    }

    @Override
    public void read(final SystemMetricsCollector ctx, final InputStream source) {

    }

    /**
     * After writing a non-null payload this closes out, so callers must not write to the stream
     * afterwards; with a null payload the stream is left open and untouched.
     */
    @Override
    public void writeTo(final CompositeMetricsCollectorBuilder out)
            throws IOException {
        if (payload != null) {
            out.write(payload);
            out.close();
        }
    }

    /**
     * Created through builder(); each setter stores one value and returns this for chaining, and
     * nothing is checked until build.
     */
    public static class ClientRequestMessageContextBuilder {
        private boolean sendEntityauthdataWithMasterToken;

        ClientRequestMessageContextBuilder() {
        }

        public ClientRequestMessageContextBuilder sendEntityauthdataWithMasterToken(boolean sendEntityauthdataWithMasterToken) {
            this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken;
            return this;
        }

        /**
         * The arguments follow the constructor's parameter order exactly, so reordering either
         * list would silently mix up values of the same type, such as the two boolean flags.
         */
        public ClientRequestMessageContext build() {
            return new ClientRequestMessageContext(this.encrypted, this.integrityProtected, this.nonReplayable, this.remoteEntityIdentity, this.debugContext, this.userAuthData, this.payload, this.userId, this.keyRequestDataProvider, this.serviceTokenCryptoContexts, this.sendEntityauthdataWithMasterToken, this.restrictEntityauthdataWithMasterTokenToRenewal);
        }

        public ClientRequestMessageContextBuilder keyRequestDataProvider(DataSupplier<com.netflix.msl.c.KeyRequestData> keyRequestDataProvider) {
            this.keyRequestDataProvider = keyRequestDataProvider;
            return this;
        }

        /**
         * Takes a boxed Boolean: passing null gives the same result as never calling it, and the
         * constructor then chooses false.
         */
        public ClientRequestMessageContextBuilder nonReplayable(Boolean nonReplayable) {
            this.nonReplayable = nonReplayable;
            return this;
        }

        public ClientRequestMessageContextBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public ClientRequestMessageContextBuilder restrictEntityauthdataWithMasterTokenToRenewal(boolean restrictEntityauthdataWithMasterTokenToRenewal) {
            this.restrictEntityauthdataWithMasterTokenToRenewal = restrictEntityauthdataWithMasterTokenToRenewal;
            return this;
        }

        public ClientRequestMessageContextBuilder payload(byte[] payload) {
            this.payload = payload;
            return this;
        }

        public ClientRequestMessageContextBuilder debugContext(com.netflix.msl.msg.MessageDebugContext debugContext) {
            this.debugContext = debugContext;
            return this;
        }

        public ClientRequestMessageContextBuilder userAuthData(com.netflix.msl.j.UserAuthenticationData userAuthData) {
            this.userAuthData = userAuthData;
            return this;
        }

        @Override
        public String toString() {
            // The payload is printed with Arrays.toString so that its byte contents appear, not
            // the array's identity.
            return "ClientRequestMessageContext.ClientRequestMessageContextBuilder(encrypted=" + this.encrypted + ", integrityProtected=" + this.integrityProtected + ", nonReplayable=" + this.nonReplayable + ", userId=" + this.userId + ", debugContext=" + this.debugContext + ", userAuthData=" + this.userAuthData + ", payload=" + Arrays.toString(this.payload) + ", remoteEntityIdentity=" + this.remoteEntityIdentity + ", keyRequestDataProvider=" + this.keyRequestDataProvider + ", serviceTokenCryptoContexts=" + this.serviceTokenCryptoContexts + ", sendEntityauthdataWithMasterToken=" + this.sendEntityauthdataWithMasterToken + ", restrictEntityauthdataWithMasterTokenToRenewal=" + this.restrictEntityauthdataWithMasterTokenToRenewal + ")";
        }
    }
}
