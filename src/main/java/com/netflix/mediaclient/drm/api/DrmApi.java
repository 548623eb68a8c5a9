package com.netflix.mediaclient.drm.api;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import java.util.HashMap;
import java.util.UUID;

/**
 * Abstraction over a platform DRM engine: sessions, provisioning, license keys and per-session
 * crypto.
 */
public interface DrmApi {

    /**
     * Kinds of key a session can hold, each tagged with an integer code.
     */
    enum KeyUsage {
        STREAMING(0, 1),
        OFFLINE(1, 2),
        PersistentUsageRecord(2, 1);

        private int code;

        KeyUsage(int code, int value) {
            this.code = code;
        }
    }

    /**
     * The Drm universal unique identifier(UUID)
     */
    UUID SCHEME_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);

    /**
     * Register a callback to be invoked when an event occurs
     * 
     * @param onEncryptionListener
     *            the callback that will be invoked when the Drm event occurs
     */
    void setOnEventListener(DrmApi.DrmEventListener onEncryptionListener);

    /**
     * Open a new media session receiving a session identifier
     * 
     * @return byte[] - sessionId
     * @throws NotProvisionedException
     *             device is not provisioned
     * @throws ResourceBusyException
     *             there are no sessions currently available
     */
    byte[] openSession() throws NotProvisionedException, ResourceBusyException;

    /**
     * Process the provisioning response
     * 
     * @param response
     * @throws DeniedByServerException
     */
    void provideProvisionResponse(byte[] response) throws DeniedByServerException;

    /**
     * Process the license response.
     * 
     * @param sessionId
     * @param response
     * @return keySetId
     * @throws NotProvisionedException
     *             device is not provisioned
     * @throws DeniedByServerException
     *             license request has been denied
     */
    byte[] provideKeyResponse(byte[] sessionId, byte[] response) throws NotProvisionedException, DeniedByServerException;

    /**
     * Restore a saved key set into a media session
     * 
     * @param sessionId
     *            - id of the session
     * @param keySetId
     */
    void restoreKeys(byte[] sessionId, byte[] keySetId);

    /**
     * Remove all keys from a media session
     * 
     * @param sessionId
     *            id of the session
     */
    void removeKeys(byte[] sessionId);

    /**
     * Get value of property with name
     * 
     * @param name
     * @return String
     */
    String getPropertyString(String name);

    /**
     * Return a crypto session that can be used to encrypt/decrypt/sign/verify
     * 
     * @param mac
     *            Algorithm - MAC Algorithm name when signing/verifying null if
     *            not used
     * @param encrypt
     *            Algorithm - Encrypt/decrypt cipher algorithm name, null if not
     *            used
     * @param sessionId
     *            - sessionId
     * @return a new CryptoSession object
     */
    CryptoSession getCryptoSession(byte[] sessionId, String mac, String encrypt);

    /**
     * Get a media license request message for a key request
     * 
     * @param sessionId
     *            - sessionId
     * @param initData
     *            = Data required for the key request to be generated
     * @param mimeType
     *            the mime type of the content
     * @param optionalParameters
     *            an optional list of parameters
     * @return a KeyRequest object
     * @throws NotProvisionedException
     *             device is not provisioned
     */
    KeyRequest getKeyRequest(byte[] sessionId, byte[] initData, String mimeType,
            HashMap<String, String> optionalParameters) throws NotProvisionedException;

    /**
     * Get a provision request
     * 
     * @return a ProvisionRequest object
     */
    ProvisionRequest getProvisionRequest();

    /**
     * Get value of byte array property with name
     * 
     * @param name
     * @return byte[]
     */
    byte[] getPropertyByteArray(String name);

    /**
     * Set the name of the property with value
     * 
     * @param name
     * @param value
     */
    void setPropertyString(String name, String value);

    /**
     * 
     * Release resources associated with instance
     */
    void release();

    /**
     * Close a media session.
     * 
     * @param sessionId
     *            id of the session
     */
    void closeSession(byte[] sessionId);

    /**
     * Receives events raised by the DRM engine for any of its sessions.
     */
    public static interface DrmEventListener {

        /**
         * This method is called by a Drm to notify the application with a Drm
         * event.
         * 
         * @param drm
         *            - Drm associated with event
         * @param sessionId
         *            the encryption session id
         * @param event
         *            - event type
         * @param extra
         *            - additional information about the event
         * @param data
         *            any data associated with the event
         */
        void onEvent(DrmApi drm, byte[] sessionId, int event, int extra, byte[] data);
    }

    /**
     * Used when openSession or getKeyRequest throws NotProvisionedException: send getData to the
     * provisioning server, then pass its reply to provideProvisionResponse.
     */
    interface ProvisionRequest {
        /**
         * Get the default provision URL
         * 
         * @return the default provisioning URL
         */
        String getDefaultUrl();

        /**
         * Get opaque binary provision request data to be delivered to the
         * provisioning server.
         * 
         * @return the provisioning request data
         */
        byte[] getData();
    }

    /**
     * License request for one session, produced by getKeyRequest.
     */
    interface KeyRequest {
        /**
         * Opaque bytes to send to the license server; its reply goes to provideKeyResponse with
         * the same session id.
         */
        byte[] getData();
    }

    /**
     * Crypto bound to one open session; keyid must name a key already loaded into that session.
     */
    public interface CryptoSession {
        /**
         * Returns false on a signature mismatch rather than throwing.
         */
        boolean verify(byte[] keyid, byte[] message, byte[] signature);

        byte[] sign(byte[] keyid, byte[] message);

        /**
         * The iv is passed through unchanged, so its length must suit the cipher chosen in
         * getCryptoSession.
         */
        byte[] encrypt(byte[] keyid, byte[] input, byte[] iv);

        byte[] decrypt(byte[] keyid, byte[] input, byte[] iv);
    }
}
