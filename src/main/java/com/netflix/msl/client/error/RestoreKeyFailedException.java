package com.netflix.msl.client.error;

import com.netflix.msl.MslError;
import com.netflix.msl.MslKeyExchangeException;

/**
 * Indicates that restoring the keys of an earlier key exchange has failed.
 */
public class RestoreKeyFailedException extends MslKeyExchangeException
{
    public RestoreKeyFailedException()
    {
        super(MslError.KEY_EXCHANGE_FAILED);
    }

    public RestoreKeyFailedException(Throwable cause)
    {
        super(MslError.KEY_EXCHANGE_FAILED, cause);
    }
}
