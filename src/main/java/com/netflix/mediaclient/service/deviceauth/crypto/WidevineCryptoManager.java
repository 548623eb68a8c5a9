/*
 * Runs a self test on Widevine: it opens a MediaDrm session, requests a key with PROVISION_DATA
 * and closes the session, then reports onSuccess. When the device is not yet provisioned, it
 * fetches a provision request and runs a task whose ProvisionCallback installs the response and
 * calls init(true). Other errors go to tryRecover, and if that returns true a repeated test
 * request decides the result. Concrete subclasses supply everything not shown here.
 */
package com.netflix.mediaclient.service.deviceauth.crypto;

import android.content.Context;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.android.app.ErrorLogger;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.android.app.CommonStatus;
import com.netflix.mediaclient.media.drm.MediaDrmClient;
import com.netflix.mediaclient.service.deviceauth.AsyncProxy;
import com.netflix.mediaclient.service.error.source.ErrorSource;
import com.netflix.mediaclient.util.DrmUtils;

import java.util.HashMap;
import java.util.UUID;

public abstract class WidevineCryptoManager extends BaseCryptoManager {
  /**
   * ProvisionCallback also logs under this tag.
   */
  protected static String TAG = "nf_msl_WidevineCryptoManager";

  /* The widevine key system ID. */
  private static UUID WIDEVINE_UUID = DrmUtils.WIDEVINE_UUID;

  WidevineCryptoManager(Context context, MslCryptoDelegate msl,
      AsyncProxy asyncProxy, MslCrypto.Callbacks cb, DelegatingMslCryptoListener delegatingMslCryptoListener,
      ErrorLogger msg)
          throws UnsupportedSchemeException {
    super(context, msl, asyncProxy, cb, delegatingMslCryptoListener, msg);
  }

  /**
   * Entered only from init(false). The callback gets retryOnNull true, so a null response triggers
   * one more provisioning round.
   */
  private void handleNotProvisioned(NotProvisionedException nprException) {
    Log.e(TAG, nprException, "Device is not provisioned, start provisioning workflow!");
    try {
      MediaDrmClient.ProvisionRequest provisioner = getProvisioner();
      ProvisionCallback widevineProvisioned = new ProvisionCallback(this, provisioner, true);
      ProvisionTaskFactory.create(provisioner, widevineProvisioned).execute(new Void[0]);
    } catch (Throwable t) {
      Log.e(TAG, t, "Fatal error, can not recover on start provisioning!");
      Status status = CommonStatus.PROVISIONING_ERROR;
      // The original NotProvisionedException is reported, not the failure from starting
      // provisioning.
      mPreferenceReference.reportError(ErrorSource.msl, status.getStatusCode(),
          nprException);
      callbacks.onError(status);
    }
  }

  /**
   * Makes at most two attempts: if the first throws and tryRecover returns true, a second call is
   * made and its exception propagates. If tryRecover returns false, the first error is rethrown.
   */
  private MediaDrmClient.ProvisionRequest getProvisioner() {
    try {
      return mediaDrm.getProvisionRequest();
    } catch (Throwable t) {
      if (tryRecover(t)) {
        return mediaDrm.getProvisionRequest();
      }
      throw t;
    }
  }

  /**
   * Returns true only if tryRecover succeeds and a repeated test key request throws nothing. Every
   * false return has already sent DRM_FATAL_ERROR to callbacks, so callers just return. A
   * NotProvisionedException in the repeat test also counts as fatal here and never starts
   * provisioning.
   */
  private boolean shouldProceedOnGenericError(Throwable t) {
    byte[] test = null;
    if (tryRecover(t)) {
      try {
        MediaDrmClient client = this.mediaDrm;
        MediaDrmClient.KeyType type = MediaDrmClient.KeyType.OFFLINE;
        test = client.openSession();
        // Repeats the self test key request from init.
        mediaDrm.getKeyRequest(test, PROVISION_DATA, "application/xml", new HashMap<String, String>());
        mediaDrm.closeSession(test);
      } catch (Throwable ignored) {
        if (test != null) {
          try {
            mediaDrm.closeSession(test);
          } catch (Throwable e) {
            Log.e(TAG, e, "Failed to close test session!");
          }
        }
        Log.e(TAG, t, "Fatal error, can not recover!");
        Status status = CommonStatus.DRM_FATAL_ERROR;
        callbacks.onError(status);
        return false;
      }
      Log.d(TAG, "shouldProceedOnGenericError:: able to recover, proceed with init and report that crypto manager is ready.");
      return true;
    } else {
      Log.e(TAG, t, "Fatal error, can not recover!");
      Status status = CommonStatus.DRM_FATAL_ERROR;
      callbacks.onError(status);
    }
    return false;
  }

  /**
   * Opens a test session and requests a key to check that Widevine is provisioned.
   *
   * @param isInitRecoveryAttempt
   */
  void init(boolean isInitRecoveryAttempt) {
    // test stays null until openSession succeeds, so the catch blocks close only a session that
    // was actually opened.
    byte[] test = null;
    try {
      MediaDrmClient client = this.mediaDrm;
      MediaDrmClient.KeyType type = MediaDrmClient.KeyType.OFFLINE;
      test = client.openSession();
      mediaDrm.getKeyRequest(test, PROVISION_DATA, "application/xml", new HashMap<String, String>());
      // If getKeyRequest throws, this line is skipped and the catch blocks close the session
      // instead.
      mediaDrm.closeSession(test);
    } catch (NotProvisionedException e) {
      if (test != null) {
        try {
          mediaDrm.closeSession(test);
        } catch (Throwable ignored) {
          Log.e(TAG, ignored, "Failed to close test session!");
        }
      }
      // A recovery attempt comes after a provisioning response was installed, so a second
      // not-provisioned result is final.
      if (isInitRecoveryAttempt) {
        Status status = CommonStatus.DRM_FATAL_ERROR;
        mPreferenceReference.reportError(ErrorSource.msl, status.getStatusCode(), e);
        Log.e(TAG, e, "Fatal error, can not recover!");
        callbacks.onError(status);
      } else {
        handleNotProvisioned(e);
      }
      return;
    } catch (Throwable e) {
      if (test != null) {
        try {
          mediaDrm.closeSession(test);
        } catch (Throwable ignored) {
          Log.e(TAG, ignored, "Failed to close test session!");
        }
      }
      // When this returns true, control falls through to the success path below as if the test had
      // passed.
      if (!shouldProceedOnGenericError(e)) {
        return;
      }
    }
    Log.d(TAG, "MSLWidevineCryptoManager::init: Widevine is provisioned. Ready!");
    callbacks.onSuccess();
  }

  void startProvisioning(boolean proceedWithInit) {
    try {
      MediaDrmClient.ProvisionRequest provisioner = getProvisioner();
      // retryOnNull false makes a null response end in PROVISIONING_NO_RESPONSE instead of another
      // retry.
      ProvisionCallback widevineProvisioned = new ProvisionCallback(this, provisioner, false);
      ProvisionTaskFactory.create(provisioner, widevineProvisioned).execute(new Void[0]);
    } catch (Throwable t) {
      Log.e(TAG, t, "Fatal error, can not recover on start provisioning!");
      Status status = CommonStatus.PROVISIONING_ERROR;
      callbacks.onError(status);
    }
  }

  @Override
  public final void initialize() {
    Log.d(TAG, "MSLWidevineCryptoManager::init:");
    // false permits one provisioning round if the device turns out not to be provisioned.
    init(false);
  }

  @Override
  protected final String getTag() {
    return TAG;
  }

  @Override
  protected final UUID getSchemeUuid() {
    return WIDEVINE_UUID;
  }

  @Override
  public final MslCryptoDelegate getDelegate() {
    return delegate;
  }
}
