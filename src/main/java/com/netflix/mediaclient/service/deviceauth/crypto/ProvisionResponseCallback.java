/*
 * Applies the provisioning server's reply to the provisioner's MediaDrm and picks the next step of
 * the provisioning loop. A body goes to provideProvisionResponse, and if that is accepted
 * provision(true) runs the key-request probe again; a denial or other error is reported and passed
 * to the listener. A null body leads to one more requestProvisioning(false) when retryOnFailure is
 * set and to an error otherwise, while onFailure ends with PROVISION_REJECTED. Every report
 * carries the session id captured at construction.
 */
package com.netflix.mediaclient.service.deviceauth.crypto;

import com.netflix.mediaclient.util.StringDecoder;
import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.os.Build;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.android.app.CommonStatus;
import com.netflix.mediaclient.drm.interface_.ProvisioningSession;

import java.util.UUID;

class ProvisionResponseCallback implements CryptoCallback {
    static String logTag;
    static String fieldSeparator;
    static String deniedPrefix;
    static String emptyResponsePrefix;
    static String retrySuffix;
    static String cancelPrefix;
    static String dataPrefix;
    static String genericErrorPrefix;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }
        logTag = StringDecoder.decode("");
        fieldSeparator = StringDecoder.decode("");
        deniedPrefix = StringDecoder.decode("");
        emptyResponsePrefix = StringDecoder.decode("");
        cancelPrefix = StringDecoder.decode("");
        retrySuffix = StringDecoder.decode("");
        dataPrefix = StringDecoder.decode("");
        genericErrorPrefix = StringDecoder.decode("");
    }

    /**
     * Supplies drm, reporter and listener, and receives the follow-up provision or
     * requestProvisioning call.
     */
    final DrmProvisioner provisioner;
    final ProvisioningSession session;
    /**
     * Set to true only for the first request of a round; the retry passes false, so an empty reply
     * causes at most one extra request.
     */
    final boolean retryOnFailure;
    /**
     * Copied once so each message can include the id without going back to the session.
     */
    final String sessionId;

    /**
     * Creates a callback to asynchronously process a ProvisionResponse
     *
     * @param provisioner    provisioner that started the request.
     * @param session        provisioning session.
     * @param retryOnFailure true to retry provisioning if the response is empty.
     */
    public ProvisionResponseCallback(final DrmProvisioner provisioner, final ProvisioningSession session, final boolean retryOnFailure) {
        this.provisioner = provisioner;
        this.session = session;
        this.retryOnFailure = retryOnFailure;
        this.sessionId = session.getId();
    }

    @Override
    public void onResponse(final byte[] response) {
        if (response != null) {
            if (Log.debugEnabled) {
                final UUID schemeUuid = DrmProvisioner.widevineUuid;
                final StringBuilder message = new StringBuilder(dataPrefix);
                // Decodes the bytes with the platform default charset, only for the debug log.
                message.append(new String(response));
                Log.d(logTag, message.toString());
            }
            try {
                // Hand the response back to the DRM plug-in.
                final MediaDrm mediaDrm = provisioner.drm.mediaDrm;
                // Throws DeniedByServerException when the server refused the device; anything else
                // thrown here lands in the generic branch.
                mediaDrm.provideProvisionResponse(response);
                // Success: retry the key request
                provisioner.provision(true);
            } catch (DeniedByServerException e) {
                // A denial is final with no retry; the message joins the session id and
                // Build.DISPLAY with fieldSeparator.
                final Status status = CommonStatus.PROVISION_DENIED;
                final StringBuilder message = new StringBuilder(deniedPrefix);
                message.append(sessionId);
                message.append(fieldSeparator);
                message.append(Build.DISPLAY);
                provisioner.reporter.report(status.code, new ProvisioningException(message.toString(), e));
                provisioner.listener.onError(status);
            } catch (Throwable t) {
                // Any other error becomes PROVISION_FAILED, with the same message layout as a
                // denial but a different prefix.
                final Status status = CommonStatus.PROVISION_FAILED;
                final StringBuilder message = new StringBuilder(genericErrorPrefix);
                message.append(sessionId);
                message.append(fieldSeparator);
                message.append(Build.DISPLAY);
                provisioner.reporter.report(status.code, new ProvisioningException(message.toString(), t));
                // Unspecified failure
                final ProvisioningListener listener = provisioner.listener;
                if (listener != null) {
                    listener.onError(status);
                }
            }
        } else {
            // A null body is reported as PROVISION_EMPTY_RESPONSE on both attempts, so a round
            // that fails twice produces two reports.
            final Status status = CommonStatus.PROVISION_EMPTY_RESPONSE;
            // Server returned empty response. This is likely HTTP failure.
            if (retryOnFailure) {
                // First empty reply: report with retrySuffix, then open a new provisioning
                // session; passing false makes the next empty reply final.
                final StringBuilder message = new StringBuilder(emptyResponsePrefix);
                message.append(sessionId);
                message.append(retrySuffix);
                provisioner.reporter.report(status.code, new ProvisioningException(message.toString()));
                // Failed on first attempt, try again
                provisioner.requestProvisioning(false);
            } else {
                final StringBuilder message = new StringBuilder(emptyResponsePrefix);
                message.append(sessionId);
                provisioner.reporter.report(status.code, new ProvisioningException(message.toString()));
                // Failed on second attempt
                provisioner.listener.onError(status);
            }
        }
    }

    @Override
    public void onFailure() {
        // A server rejection is final whatever retryOnFailure says: reported and then sent to the
        // listener as PROVISION_REJECTED.
        final Status status = CommonStatus.PROVISION_REJECTED;
        final StringBuilder message = new StringBuilder(cancelPrefix);
        message.append(sessionId);
        provisioner.reporter.report(status.code, new ProvisioningException(message.toString()));
        // The server rejected the provisioning request
        provisioner.listener.onError(status);
    }
}
