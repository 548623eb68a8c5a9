package com.netflix.msl.client.a;

import com.netflix.msl.client.error.DecryptFailedException;
import com.netflix.msl.client.error.EncryptFailedException;
import com.netflix.msl.client.error.ProvideKeyResponseFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;
import com.netflix.msl.client.error.SignFailedException;
import com.netflix.msl.client.error.VerifyFailedException;

/**
 * Each operation reports failure through its own checked exception type.
 */
public interface  MslCryptoContext {
    String getCryptoContextId();

    void setCryptoContext(com.netflix.msl.putMetric data);

    byte[] encrypt(com.netflix.msl.putMetric data, com.netflix.msl.getMetric context, byte[] payload, byte[] encryptionEnvelope) throws EncryptFailedException;

    byte[] decrypt(com.netflix.msl.putMetric data, com.netflix.msl.getMetric context, byte[] payload, byte[] encryptionEnvelope) throws DecryptFailedException;

    byte[] sign(com.netflix.msl.putMetric data, com.netflix.msl.getMetric context, byte[] payload) throws SignFailedException;

    boolean verify(com.netflix.msl.putMetric data, com.netflix.msl.getMetric context, byte[] signaturePayload, byte[] signature) throws VerifyFailedException;

    /**
     * Both methods return the type that setCryptoContext accepts, so the result can be installed
     * directly.
     */
    com.netflix.msl.putMetric provideKeyResponse(com.netflix.msl.c.toString data, byte[] keyResponseData) throws ProvideKeyResponseFailedException;

    com.netflix.msl.putMetric restoreKey(com.netflix.msl.getMetric context) throws RestoreKeyFailedException;
}
