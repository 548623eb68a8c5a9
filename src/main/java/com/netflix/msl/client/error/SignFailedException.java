package com.netflix.msl.client.error;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslError;

/**
 * Indicates that signing with the session keys has failed.
 */
public class SignFailedException extends MslCryptoException
{
    public SignFailedException(Throwable cause)
    {
        super(MslError.CRYPTO_ERROR, cause);
    }
}
