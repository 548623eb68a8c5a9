/*
 * Defines the crypto operations the MSL layer needs from a DRM-backed key store, along with the
 * callbacks that report whether initialization worked. openSession yields key request data, and
 * provideKeyResponse takes that data plus the server's response bytes to produce a CryptoSession.
 * restoreSession recovers a session by key id. sign, verify, encrypt and decrypt all act on a
 * session plus key id, and closeSession releases the session.
 */
package com.netflix.mediaclient.service.deviceauth.crypto;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.msl.client.error.KeyRequestFailedException;
import com.netflix.msl.client.error.ProvideKeyResponseFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;

public interface MslCrypto {
  // Provision data for self test
  static final byte[] PROVISION_DATA = new byte[] { 10, 122, 0, 108, 56, 43 };

  /**
   * WidevineCryptoManager calls onSuccess once its test key request succeeds, and onError(Status)
   * with a provisioning or DRM status when it fails.
   */
  public interface Callbacks {
    void onSuccess();
    void onError();
    void onError(Status error);
  }

  /**
   * The returned key request data is what provideKeyResponse later takes back together with the
   * server's key response.
   */
  com.netflix.msl.keyx.WidevineKeyRequestData openSession() throws KeyRequestFailedException;

  com.netflix.msl.CryptoSession restoreSession(com.netflix.msl.KeyId keyRequestData) throws RestoreKeyFailedException;

  void restoreKeys() throws RestoreKeyFailedException;

  void closeSession(com.netflix.msl.CryptoSession msl);

  void reset();

  MslCryptoDelegate getDelegate();
  /**
   * In WidevineCryptoManager this runs the provisioning self test and reports the outcome only
   * through Callbacks, not through a return value.
   */
  void initialize();

  boolean verify(com.netflix.msl.CryptoSession msl, com.netflix.msl.KeyId keyRequestData, byte[] message,
      byte[] signature);

  byte[] sign(com.netflix.msl.CryptoSession msl, com.netflix.msl.KeyId keyRequestData, byte[] message,
      byte[] signature);

  byte[] encrypt(com.netflix.msl.CryptoSession msl, com.netflix.msl.KeyId keyRequestData, byte[] plainText);

  byte[] decrypt(com.netflix.msl.CryptoSession msl, com.netflix.msl.KeyId keyRequestData, byte[] cipherText,
      byte[] iv);

  com.netflix.msl.CryptoSession provideKeyResponse(com.netflix.msl.keyx.WidevineKeyRequestData msl, byte[] keyResponseData)
      throws ProvideKeyResponseFailedException;
}
