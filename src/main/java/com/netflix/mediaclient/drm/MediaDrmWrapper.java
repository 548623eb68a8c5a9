/*
 * Adapts android.media.MediaDrm to the DrmApi interface. Each call forwards to the single MediaDrm
 * created in the constructor, and platform results are wrapped in small adapter objects so callers
 * see only DrmApi types. The session id returned by openSession is the handle that the key, crypto
 * and close methods take. Every method except release is final, so subclasses can change only how
 * the instance is torn down.
 */
package com.netflix.mediaclient.drm;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.drm.api.DrmApi;

import java.util.HashMap;
import java.util.UUID;

public class MediaDrmWrapper implements DrmApi {

    /**
     * Protected so subclasses such as WidevineDrm can reach the same platform object directly.
     */
    protected final MediaDrm mediaDrm;

    MediaDrmWrapper(UUID uuid) throws UnsupportedSchemeException {
        // A null UUID fails here with IllegalStateException before any platform object is made. A
        // scheme the device does not support surfaces as UnsupportedSchemeException from the
        // MediaDrm constructor.
        if (uuid == null) {
            throw new IllegalStateException("UUID can not be null");
        }
        this.mediaDrm = new MediaDrm(uuid);
    }

    @Override
    public final void setOnEventListener(final DrmApi.DrmEventListener onEncryptionListener) {
        // MediaDrm holds a single listener, so a later call replaces the earlier one.
        mediaDrm.setOnEventListener(new MediaDrm.OnEventListener() {
            @Override
            public void onEvent(MediaDrm mediaDrm, final byte[] sessionId, final int event, final int extra,
                    final byte[] data) {

                // The wrapper itself, not the platform MediaDrm, is passed as the source, so
                // listeners receive the DrmApi view.
                onEncryptionListener.onEvent(MediaDrmWrapper.this, sessionId, event, extra, data);
            }
        });
    }

    @Override
    public final byte[] openSession() throws NotProvisionedException, ResourceBusyException {
        return mediaDrm.openSession();
    }

    @Override
    public final byte[] provideKeyResponse(byte[] sessionId, byte[] response) throws NotProvisionedException,
            DeniedByServerException {
        return mediaDrm.provideKeyResponse(sessionId, response);
    }

    @Override
    public final void removeKeys(byte[] keySetId) {
        mediaDrm.removeKeys(keySetId);
    }

    @Override
    public final String getPropertyString(String propertyName) {
        return mediaDrm.getPropertyString(propertyName);
    }

    @Override
    public final void setPropertyString(String propertyName, String value) {
        mediaDrm.setPropertyString(propertyName, value);
    }

    @Override
    public final CryptoSession getCryptoSession(byte[] sessionId, String macAlgorithm, final String encryptAlgorithm) {
        // The platform crypto session is wrapped, and CryptoSessionImpl forwards each call
        // unchanged.
        return new CryptoSessionImpl(mediaDrm.getCryptoSession(sessionId, macAlgorithm, encryptAlgorithm));
    }

    @Override
    public final void provideProvisionResponse(byte[] response) throws DeniedByServerException {
        mediaDrm.provideProvisionResponse(response);
    }

    @Override
    public final byte[] getPropertyByteArray(String propertyName) {
        return mediaDrm.getPropertyByteArray(propertyName);
    }

    @Override
    public final ProvisionRequest getProvisionRequest() {
        // The platform request is fetched once here. The returned adapter reads its URL and data
        // from that captured object on each call.
        final MediaDrm.ProvisionRequest provisionRequest = mediaDrm.getProvisionRequest();
        return new ProvisionRequest() {

            @Override
            public String getDefaultUrl() {
                return provisionRequest.getDefaultUrl();
            }

            @Override
            public byte[] getData() {
                return provisionRequest.getData();
            }

        };
    }

    @Override
    public final void restoreKeys(byte[] sessionId, byte[] keySetId) {
        mediaDrm.restoreKeys(sessionId, keySetId);
    }

    @Override
    public final KeyRequest getKeyRequest(byte[] sessionId, byte[] scope, String mimeType,
            HashMap<String, String> optionalParameters) throws NotProvisionedException {

        // Key requests are always made for offline keys
        final MediaDrm.KeyRequest keyRequest = mediaDrm.getKeyRequest(sessionId, scope, mimeType,
                MediaDrm.KEY_TYPE_OFFLINE, optionalParameters);

        // The scope argument is passed to MediaDrm in its init-data position, and KeyRequestImpl
        // reduces the result to its request bytes.
        return new KeyRequestImpl(keyRequest);
    }

    @Override
    public final void closeSession(byte[] sessionId) {

        // Only IllegalStateException is swallowed; other runtime exceptions from closeSession
        // still propagate.
        try {
            mediaDrm.closeSession(sessionId);
        } catch (IllegalStateException e) {
            // ignore failures when closing the session
        }
    }

    /**
     * Left non-final so a subclass can choose how to free the MediaDrm; WidevineDrm uses close
     * instead.
     */
    @Override
    public void release() {
        mediaDrm.release();
    }

    /**
     * As an inner class, each instance also keeps a reference to the wrapper that created it.
     */
    public final class CryptoSessionImpl implements DrmApi.CryptoSession {
        protected MediaDrm.CryptoSession cryptoSession;

        CryptoSessionImpl(MediaDrm.CryptoSession cryptoSession) {
            this.cryptoSession = cryptoSession;
        }

        @Override
        public final boolean verify(byte[] keyId, byte[] message, byte[] signature) {
            return cryptoSession.verify(keyId, message, signature);
        }

        @Override
        public final byte[] sign(byte[] keyid, byte[] message) {
            return cryptoSession.sign(keyid, message);
        }

        @Override
        public final byte[] encrypt(byte[] keyid, byte[] input, byte[] iv) {
            return cryptoSession.encrypt(keyid, input, iv);
        }

        @Override
        public final byte[] decrypt(byte[] keyid, byte[] input, byte[] iv) {
            return cryptoSession.decrypt(keyid, input, iv);
        }
    }

    /**
     * Static adapter that exposes only the data of the platform key request.
     */
    public static final class KeyRequestImpl implements DrmApi.KeyRequest {

        private MediaDrm.KeyRequest keyRequest;

        KeyRequestImpl(MediaDrm.KeyRequest keyRequest) {
            this.keyRequest = keyRequest;
        }

        @Override
        public final byte[] getData() {
            return keyRequest.getData();
        }
    }
}
