/*
 * Checks whether the DRM plug-in in the inherited drm wrapper is provisioned and, when it is not,
 * starts provisioning and reports the outcome. provision probes by opening a session and building
 * a key request; a NotProvisionedException leads to requestProvisioning, which runs a
 * ProvisionRequestTask with a ProvisionResponseCallback. That callback hands the server reply to
 * MediaDrm and calls provision(true), so the two form a loop, and the afterProvisioning flag stops
 * it after one more probe. Results reach the inherited listener through onSuccess or onError, and
 * failures also go to the inherited reporter with a status code.
 */
package com.netflix.mediaclient.service.deviceauth.crypto;

import com.netflix.mediaclient.util.StringDecoder;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.AppStateTracker;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.android.app.CommonStatus;
import com.netflix.mediaclient.drm.DrmKeyRequest;
import com.netflix.mediaclient.drm.MediaDrmWrapper;
import com.netflix.mediaclient.drm.interface_.DrmSessionType;
import com.netflix.mediaclient.drm.interface_.ProvisioningSession;
import com.netflix.mediaclient.service.deviceauth.CredentialStore;
import com.netflix.mediaclient.service.deviceauth.KeyProvisioningManager;
import com.netflix.mediaclient.util.UuidConstants;

import java.util.HashMap;
import java.util.UUID;

/**
 * Abstract, so a concrete subclass supplies the instance; drm, listener, reporter and isRetryable
 * used below come from the superclass.
 */
public abstract class DrmProvisioner extends WidevineKeyRequestSource {
    public static final UUID widevineUuid = UuidConstants.SCHEME_UUID;

    /**
     * Creates a new DRM-specific provisioner.
     * @throws UnsupportedSchemeException if the DRM scheme is not supported.
     */
    public DrmProvisioner(final KeyProvisioningManager manager, final CredentialStore store, final DeviceAuthCryptoManager cryptoManager, final AppStateTracker appStateTracker) throws UnsupportedSchemeException {
        super(manager, store, cryptoManager, appStateTracker);
    }

    /**
     * Attempt to provision.  This is a callback loop with
     * {@link ProvisionResponseCallback}.
     *
     * @param afterProvisioning true if provisioning has already been attempted; no further attempt is made.
     */
    public final void provision(final boolean afterProvisioning) {
        // Try to open a session and request a key
        byte[] sessionId = null;
        // The probe: if the plug-in already holds a certificate, opening a session and building a
        // key request both succeed and control reaches onSuccess at the end.
        try {
            final MediaDrmWrapper sessionDrm = drm;
            final DrmSessionType sessionType = DrmSessionType.STANDARD;
            // sessionId is declared outside the try so each catch can release whatever session was
            // opened; it stays null if openSession itself throws.
            sessionId = sessionDrm.mediaDrm.openSession();
            final MediaDrmWrapper keyDrm = drm;
            final byte[] initData = KeyRequestData.initData;
            // Key type 2 is MediaDrm.KEY_TYPE_OFFLINE; the request is built only to test
            // provisioning, and the session is closed right after.
            final MediaDrm.KeyRequest keyRequest = keyDrm.mediaDrm.getKeyRequest(sessionId, initData, StringDecoder.decode(""), 2, new HashMap<String, String>());
            new DrmKeyRequest(keyRequest);
            drm.closeSession(sessionId);
        } catch (NotProvisionedException e) {
            // closeSession ignores the null left when openSession threw, so this is correct
            // whichever call raised the exception.
            closeSession(sessionId);
            // True when ProvisionResponseCallback has already installed a provisioning response;
            // still being unprovisioned then ends with KEY_REQUEST_FAILED instead of starting
            // another provisioning round.
            if (afterProvisioning) {
                final Status status = CommonStatus.KEY_REQUEST_FAILED;
                reporter.report(status.code, e);
                Log.e(StringDecoder.decode(""), e,
                        StringDecoder.decode(""));
                listener.onError(status);
                return;
            }

            Log.e(StringDecoder.decode(""), e,
                    StringDecoder.decode(""));
            try {
                // true allows one more request if the first reply is empty; the network exchange
                // runs asynchronously, so this call returns before the outcome is known.
                requestProvisioning(true);
            } catch (Throwable t) {
                Log.e(StringDecoder.decode(""), t,
                        StringDecoder.decode(""));
                final Status status = CommonStatus.PROVISION_FAILED;
                // The reported cause is the original NotProvisionedException, not the throwable
                // from requestProvisioning.
                reporter.report(status.code, e);
                listener.onError(status);
            }
            return;
        } catch (Throwable t) {
            closeSession(sessionId);
            final ProvisioningListener listener = this.listener;
            // Cleared because the probe session was just closed; if the retry's openSession
            // throws, the inner catch then sees null and does not close it a second time.
            sessionId = null;
            // A retryable error gets one more key request through drm.requestKey; any failure
            // there, NotProvisionedException included, ends as KEY_REQUEST_FAILED with no
            // provisioning.
            if (isRetryable(t)) {
                try {
                    final MediaDrmWrapper retryDrm = drm;
                    final DrmSessionType sessionType = DrmSessionType.STANDARD;
                    sessionId = retryDrm.mediaDrm.openSession();
                    drm.requestKey(sessionId, KeyRequestData.initData, new HashMap());
                    drm.closeSession(sessionId);
                } catch (Throwable innerT) {
                    closeSession(sessionId);
                    Log.e(StringDecoder.decode(""), t, StringDecoder.decode(""));
                    listener.onError(CommonStatus.KEY_REQUEST_FAILED);
                    return;
                }
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                listener.onSuccess();
            } else {
                Log.e(StringDecoder.decode(""), t, StringDecoder.decode(""));
                listener.onError(CommonStatus.KEY_REQUEST_FAILED);
            }
            return;
        }
        // Reached only when the probe built a key request without error, so the device counts as
        // provisioned.
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        listener.onSuccess();
    }

    /**
     * Close a session, swallowing any exceptions.
     * @param sessionId key request session identifier to close.
     */
    public final void closeSession(final byte[] sessionId) {
        // A null id means no session was opened, so there is nothing to release.
        if (sessionId == null) {
            return;
        }
        // Errors are logged and dropped so cleanup inside a catch block cannot replace the failure
        // already being handled.
        try {
            drm.closeSession(sessionId);
        } catch (Throwable t) {
            Log.e(StringDecoder.decode(""), t, StringDecoder.decode(""));
        }
    }

    /**
     * Requests a provisioning certificate.  This method will request a new
     * provisioning certificate from the server and then call
     * {@link MediaDrm#provideProvisionResponse(byte[])}
     * with the result.
     *
     * @param retryOnFailure true to retry provisioning if the response is
     *                empty, typically due to HTTP failure.  The retried
     *                response is not checked.
     */
    public final void requestProvisioning(final boolean retryOnFailure) {
        ProvisioningSession provisioningSession;
        // Session creation gets one retry on a retryable error; a second failure, or a
        // non-retryable first one, propagates to the caller, where provision reports it as
        // PROVISION_FAILED.
        try {
            provisioningSession = drm.createProvisioningSession();
        } catch (Throwable t) {
            if (isRetryable(t)) {
                provisioningSession = drm.createProvisioningSession();
            } else {
                throw t;
            }
        }
        // The callback keeps this provisioner and session so the reply is applied to this drm and
        // the loop can continue; retryOnFailure travels with it.
        final ProvisionRequestTask task = new ProvisionRequestTask(provisioningSession, new ProvisionResponseCallback(this, provisioningSession, retryOnFailure));
        task.execute();
    }
}
