/*
 * Handles the outcome of one Widevine provisioning HTTP exchange for a WidevineCryptoManager,
 * using its mediaDrm, error logger and callbacks. A non-null response goes to the DRM and then
 * init(true) reruns the self test. A null response either starts provisioning once more or ends in
 * PROVISIONING_NO_RESPONSE. Each failure is logged through the manager's error reporter with a
 * WidevineProvisioningException before callbacks.onError.
 */
package com.netflix.mediaclient.service.deviceauth.crypto;

import android.media.DeniedByServerException;
import android.os.Build;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.android.app.CommonStatus;
import com.netflix.mediaclient.media.drm.MediaDrmClient;
import com.netflix.mediaclient.service.error.category.ErrorCategory;

class ProvisionCallback implements ProvisionListener {
  final WidevineCryptoManager manager;
  final MediaDrmClient.ProvisionRequest provisioner;
  /**
   * True when created by handleNotProvisioned and false when created by startProvisioning, so a
   * first null response retries and a second one fails: null, retry, null, then onError.
   */
  final boolean retryOnNull;
  final String url;

  ProvisionCallback(WidevineCryptoManager manager, MediaDrmClient.ProvisionRequest provisionRequest,
      boolean retryOnNull) {
    this.manager = manager;
    this.provisioner = provisionRequest;
    this.retryOnNull = retryOnNull;
    // The URL is read once here so every error message names the server the request went to.
    url = provisioner.getDefaultUrl();
  }

  @Override
  public void onResponse(byte[] provisionResp) {
    if (provisionResp != null) {
      if (Log.isLoggable()) {
        Log.d(WidevineCryptoManager.TAG, "Got CDM provisioning " + new String(provisionResp));
      }
      try {
        manager.mediaDrm.provideProvisionResponse(provisionResp);
        // Passing true means a NotProvisionedException after installing this response is reported
        // as DRM_FATAL_ERROR rather than starting provisioning again, which prevents an endless
        // loop.
        manager.init(true);
      } catch (DeniedByServerException dbse) {
        Status status = CommonStatus.PROVISIONING_DENIED;
        String extraInfo ="Server declined Widevine provisioning request. Server URL: "
            + url + ". Build: " + Build.DISPLAY;
        manager.mPreferenceReference.reportError(ErrorCategory.msl,
            status.getStatusCode(), new WidevineProvisioningException(extraInfo, dbse));
        manager.callbacks.onError(status);
      } catch (Throwable t) {
        Status status =
            CommonStatus.PROVISIONING_ERROR;
        String extraInfo = "Fatal error on setting Widevine provisioning response received from URL: "
            + url + ". Build: " + Build.DISPLAY;
        manager.mPreferenceReference.reportError(ErrorCategory.msl, status.getStatusCode(),
            new WidevineProvisioningException(extraInfo, t));
        if (manager.callbacks != null) {
          manager.callbacks.onError(status);
        }
      }
    } else {
      Status status =
          CommonStatus.PROVISIONING_NO_RESPONSE;
      String msg;
      if (retryOnNull) {
        msg = "Failed to get provisioning certificate. Response is null from URL " + url + ". Retrying...";
        manager.mPreferenceReference.reportError(ErrorCategory.msl, status.getStatusCode(),
            new WidevineProvisioningException(msg));
        // The retry builds a new callback with retryOnNull false, so at most one extra attempt is
        // made.
        manager.startProvisioning(false);
      } else {
        msg = "Failed to get provisioning certificate. Response is null from URL " + url;
        manager.mPreferenceReference.reportError(ErrorCategory.msl, status.getStatusCode(),
            new WidevineProvisioningException(msg));
        manager.callbacks.onError(status);
      }
    }
  }

  @Override
  public void onPluginBlacklisted() {
    Status status = CommonStatus.PLUGIN_BLACKLISTED;
    String msg = "Blacklisted Widevine plugin. URL " + url;
    manager.mPreferenceReference.reportError(ErrorCategory.msl, status.getStatusCode(),
        new WidevineProvisioningException(msg));
    manager.callbacks.onError(status);
  }
}
