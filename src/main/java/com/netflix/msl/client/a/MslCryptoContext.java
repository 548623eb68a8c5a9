/*
 * Cryptographic operations that act on a session and key id: encrypt, decrypt, sign and verify
 * byte arrays, install a key response to obtain a session, and restore a session from a key id.
 * Each operation declares its own failure exception.
 */
package com.netflix.msl.client.a;

import com.netflix.msl.client.error.DecryptFailedException;
import com.netflix.msl.client.error.EncryptFailedException;
import com.netflix.msl.client.error.ProvideKeyResponseFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;
import com.netflix.msl.client.error.SignFailedException;
import com.netflix.msl.client.error.VerifyFailedException;

public interface  MslCryptoContext {
    String getCryptoContextId();

    void setCryptoContext(com.netflix.msl.CryptoSession data);

    /**
     * encrypt and decrypt each take an envelope byte array in addition to the payload.
     */
    byte[] encrypt(com.netflix.msl.CryptoSession data, com.netflix.msl.KeyId context, byte[] payload, byte[] encryptionEnvelope) throws EncryptFailedException;

    byte[] decrypt(com.netflix.msl.CryptoSession data, com.netflix.msl.KeyId context, byte[] payload, byte[] encryptionEnvelope) throws DecryptFailedException;

    byte[] sign(com.netflix.msl.CryptoSession data, com.netflix.msl.KeyId context, byte[] payload) throws SignFailedException;

    /**
     * A signature mismatch can be reported through the boolean result; VerifyFailedException is
     * declared for failures of the operation itself.
     */
    boolean verify(com.netflix.msl.CryptoSession data, com.netflix.msl.KeyId context, byte[] signaturePayload, byte[] signature) throws VerifyFailedException;

    /**
     * Combines a key request with the response bytes to produce a session that the operations
     * above can use; restoreKey obtains a session from a key id alone.
     */
    com.netflix.msl.CryptoSession provideKeyResponse(com.netflix.msl.keyx.WidevineKeyRequestData data, byte[] keyResponseData) throws ProvideKeyResponseFailedException;

    com.netflix.msl.CryptoSession restoreKey(com.netflix.msl.KeyId context) throws RestoreKeyFailedException;
}
