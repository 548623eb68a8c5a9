package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.service.deviceauth.crypto.CryptoManager;
import com.netflix.msl.client.error.ProvideKeyResponseFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;

/**
 * Thin adapter that forwards every call to one CryptoManager. Any exception from the manager
 * reaches the caller unchanged.
 */
final class MslCryptoProvider implements com.netflix.msl.client.a.diff
{
  private final CryptoManager delegate;
  
  MslCryptoProvider(CryptoManager cryptoManager)
  {
    delegate = cryptoManager;
  }
  
  @Override
  public com.netflix.msl.putMetric CompositeMetrics(com.netflix.msl.c.toString keyRequest, byte[] keyResponse)
    throws ProvideKeyResponseFailedException
  {
    // A ProvideKeyResponseFailedException from the manager propagates as declared.
    return delegate.provideKeyResponse(keyRequest, keyResponse);
  }
  
  @Override
  public boolean CompositeMetrics(com.netflix.msl.putMetric session, com.netflix.msl.getMetric keyId, byte[] data, byte[] signature)
  {
    return delegate.verify(session, keyId, data, signature);
  }
  
  @Override
  public byte[] CompositeMetrics(com.netflix.msl.putMetric session, com.netflix.msl.getMetric keyId, byte[] data)
  {
    return delegate.sign(session, keyId, data);
  }
  
  @Override
  public void diff(com.netflix.msl.putMetric session) {
    delegate.closeSession(session);
  }
  
  @Override
  public String getMetric() {
    // The crypto type name is also the key under which MslClientServiceProvider caches this
    // provider, so it must stay stable for one manager.
    return delegate.getCryptoType().name();
  }
  
  @Override
  public byte[] getMetric(com.netflix.msl.putMetric session, com.netflix.msl.getMetric keyId, byte[] data, byte[] iv)
  {
    return delegate.encrypt(session, keyId, data, iv);
  }
  
  @Override
  public com.netflix.msl.putMetric set(com.netflix.msl.getMetric keyId) throws RestoreKeyFailedException {
    // A RestoreKeyFailedException from the manager propagates as declared.
    return delegate.restoreKeys(keyId);
  }
  
  @Override
  public byte[] set(com.netflix.msl.putMetric session, com.netflix.msl.getMetric keyId, byte[] data, byte[] iv) {
    return delegate.decrypt(session, keyId, data, iv);
  }
}
