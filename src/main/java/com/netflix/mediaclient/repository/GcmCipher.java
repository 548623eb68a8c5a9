/*
 * Encrypts and decrypts byte arrays with a key derived once from an esn string. The constructor
 * runs HKDF with SHA-1 over the esn to get a 16-byte key. Each encrypt and decrypt call then
 * builds a fresh Cipher from getTransformation, with GCM parameters and a 128-bit tag. Encrypt
 * puts a random 12-byte nonce in front of its output, and decrypt splits that prefix off again, so
 * each reads the other's format.
 */
package com.netflix.mediaclient.repository;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.netflix.mediaclient.service.deviceauth.esn.EsnBase;
import com.netflix.mediaclient.service.deviceauth.esn.EsnSource;
import com.netflix.mediaclient.util.StringDecoder;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;

/**
 * GCM symmetric binary cipher/decipher implementation. The output is the 12-byte nonce followed by
 * the ciphertext.
 */
public final class GcmCipher implements ByteCipher {
    private SecretKey secretKey;

    private static final int keyLength = 16;
    private static final int nonceLength = 12;
    private static final int saltLength = 16;
    private static final int tagLengthBits = 128;

    private static String kdfInfo = StringDecoder.decode("");
    private static byte[] emptySalt = {};

    /**
     * A null provider or a null esn falls through to the IllegalArgumentException. The cast throws
     * ClassCastException for a provider that is not an EsnBase.
     */
    public GcmCipher(EsnSource esnProvider) {
        if (esnProvider != null) {
            String esn = ((EsnBase) esnProvider).esn;
            if (esn != null) {
                deriveKey(esn);
                return;
            }
        }
        throw new IllegalArgumentException(StringDecoder.decode(""));
    }

    private void deriveKey(String esn) {
        // esn.getBytes uses the platform default charset, so the key depends on it for non-ASCII
        // esn values. The salt is the empty array and the result is keyLength, 16, bytes.
        byte[] keyBytes = kdf(esn.getBytes(), emptySalt, kdfInfo.getBytes(), keyLength);
        secretKey = new SecretKeySpec(keyBytes, StringDecoder.decode(""));
    }

    @Override
    public byte[] decrypt(byte[] in)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(getTransformation());
        byte[] nonce = new byte[nonceLength];
        // Input shorter than nonceLength makes this length negative and throws
        // NegativeArraySizeException.
        byte[] inData = new byte[in.length - nonceLength];
        System.arraycopy(in, 0, nonce, 0, nonceLength);
        System.arraycopy(in, nonceLength, inData, 0, inData.length);
        GCMParameterSpec gcmSpec = new GCMParameterSpec(tagLengthBits, nonce);
        // doFinal checks the 128-bit tag at the end of inData. It throws AEADBadTagException, a
        // BadPaddingException, if the data, the nonce or the key does not match.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmSpec);
        return cipher.doFinal(inData);
    }

    @Override
    public byte[] encrypt(byte[] in)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(getTransformation());
        SecureRandom srand = new SecureRandom();
        byte[] nonce = new byte[nonceLength];
        // Each call draws a new random nonce, which decrypt later reads from the first 12 bytes.
        srand.nextBytes(nonce);
        GCMParameterSpec gcmSpec = new GCMParameterSpec(tagLengthBits, nonce);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmSpec);
        byte[] outData = cipher.doFinal(in);
        // Example: 100 bytes in give 116 from doFinal (ciphertext plus a 16-byte tag), then 128
        // out once the nonce is prefixed.
        byte[] out = new byte[outData.length + nonce.length];
        System.arraycopy(nonce, 0, out, 0, nonce.length);
        System.arraycopy(outData, 0, out, nonce.length, outData.length);
        return out;
    }

    /**
     * The HKDF generator extracts with salt and passphrase, then expands with info to exactly
     * keyLength bytes. The same inputs always give the same key, so data saved in one run decrypts
     * in the next.
     */
    private static byte[] kdf(byte[] passphrase, byte[] salt, byte[] info, int keyLength) {
        Digest digest = new SHA1Digest();
        HKDFBytesGenerator keyGenerator = new HKDFBytesGenerator(digest);
        keyGenerator.init(new HKDFParameters(passphrase, salt, info));
        byte[] kdfOut = new byte[keyLength];
        keyGenerator.generateBytes(kdfOut, 0, keyLength);
        return kdfOut;
    }

    public static String getTransformation(){
        return StringDecoder.decode("");
    }
}
