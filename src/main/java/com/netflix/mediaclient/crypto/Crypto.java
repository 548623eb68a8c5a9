/*
 * Contract for encrypting and decrypting byte arrays; either operation may fail with security or
 * I/O exceptions.
 */
package com.netflix.mediaclient.crypto;

import java.io.IOException;
import java.security.GeneralSecurityException;

public interface Crypto {
    public byte[] encrypt(byte[] input) throws GeneralSecurityException, IOException;

    public byte[] decrypt(byte[] input) throws GeneralSecurityException, IOException;
}
