package com.netflix.msl.client.error;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslError;

/**
 * Indicates that verifying with the session keys has failed.
 */
public class VerifyFailedException extends MslCryptoException
{
    public VerifyFailedException(Throwable cause)
    {
        super(MslError.CRYPTO_ERROR, cause);
    }
}
