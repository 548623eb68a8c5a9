package com.netflix.msl.client.error;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslError;

/**
 * Indicates that encrypting with the session keys has failed.
 */
public class EncryptFailedException extends MslCryptoException
{
    public EncryptFailedException(Throwable cause)
    {
        super(MslError.CRYPTO_ERROR, cause);
    }
}
