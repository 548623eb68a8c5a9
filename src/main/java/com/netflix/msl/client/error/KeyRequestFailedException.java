package com.netflix.msl.client.error;

import com.netflix.msl.MslError;
import com.netflix.msl.MslKeyExchangeException;

/**
 * Indicates that that requesting a key has failed.
 *
 */
public class KeyRequestFailedException extends MslKeyExchangeException
{
    /**
     * Constructs an exception with no message.
     */
    public KeyRequestFailedException()
    {
        // Both constructors report KEY_EXCHANGE_FAILED, so only the exception type tells a failed
        // key request apart from other key exchange failures.
        super(MslError.KEY_EXCHANGE_FAILED);

    }

    /**
     * Constructs an exception with the specified cause.
     *
     * @param cause
     */
    public KeyRequestFailedException(Throwable cause)
    {
        super(MslError.KEY_EXCHANGE_FAILED, cause);

    }

}
