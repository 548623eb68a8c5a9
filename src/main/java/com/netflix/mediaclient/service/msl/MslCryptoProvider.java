/*
 * Adapts a CryptoManager to the MSL library's crypto context interface by passing each call
 * straight to the wrapped manager with the same arguments and returning its result. Its id is the
 * manager's crypto type name, which MslClientServiceProvider uses as its cache key.
 */
package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.service.deviceauth.crypto.CryptoManager;
import com.netflix.msl.client.error.ProvideKeyResponseFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;

final class MslCryptoProvider implements com.netflix.msl.client.a.MslCryptoContext
{
  private final CryptoManager delegate;
  
  MslCryptoProvider(CryptoManager cryptoManager)
  {
    delegate = cryptoManager;
  }
  
  @Override
  public com.netflix.msl.CryptoSession provideKeyResponse(com.netflix.msl.keyx.WidevineKeyRequestData keyRequest, byte[] keyResponse)
    throws ProvideKeyResponseFailedException
  {
    return delegate.provideKeyResponse(keyRequest, keyResponse);
  }
  
  @Override
  public boolean verify(com.netflix.msl.CryptoSession session, com.netflix.msl.KeyId keyId, byte[] data, byte[] signature)
  {
    return delegate.verify(session, keyId, data, signature);
  }
  
  @Override
  public byte[] sign(com.netflix.msl.CryptoSession session, com.netflix.msl.KeyId keyId, byte[] data)
  {
    return delegate.sign(session, keyId, data);
  }
  
  @Override
  public void setCryptoContext(com.netflix.msl.CryptoSession session) {
    // Closes the given session in the delegate rather than storing it here.
    delegate.closeSession(session);
  }
  
  @Override
  public String getCryptoContextId() {
    // Must match the id that callers look up by, or getCryptoContext stores providers under a key
    // its lookups never hit.
    return delegate.getCryptoType().name();
  }
  
  @Override
  public byte[] encrypt(com.netflix.msl.CryptoSession session, com.netflix.msl.KeyId keyId, byte[] data, byte[] iv)
  {
    return delegate.encrypt(session, keyId, data, iv);
  }
  
  @Override
  public com.netflix.msl.CryptoSession restoreKey(com.netflix.msl.KeyId keyId) throws RestoreKeyFailedException {
    return delegate.restoreKeys(keyId);
  }
  
  @Override
  public byte[] decrypt(com.netflix.msl.CryptoSession session, com.netflix.msl.KeyId keyId, byte[] data, byte[] iv) {
    return delegate.decrypt(session, keyId, data, iv);
  }
}
