package com.netflix.msl.client.error;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslError;

/**
 * Indicates that decrypting with the session keys has failed.
 */
public class DecryptFailedException extends MslCryptoException
{
    public DecryptFailedException(Throwable cause)
    {
        super(MslError.CRYPTO_ERROR, cause);
    }
}
