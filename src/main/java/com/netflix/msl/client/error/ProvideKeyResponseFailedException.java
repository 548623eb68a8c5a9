package com.netflix.msl.client.error;

import com.netflix.msl.MslError;
import com.netflix.msl.MslKeyExchangeException;

/**
 *  Indicates that that providing key response  has failed.
 */
public class ProvideKeyResponseFailedException extends MslKeyExchangeException
{
    /**
     * Constructs an exception with no message.
     */
    public ProvideKeyResponseFailedException()
    {
        // Uses the same KEY_EXCHANGE_FAILED code as KeyRequestFailedException, so only the type
        // tells a failed key response apart from a failed request.
        super(MslError.KEY_EXCHANGE_FAILED);

    }

    /**
     * Constructs an exception with the specified cause.
     *
     * @param cause
     */
    public ProvideKeyResponseFailedException(Throwable cause)
    {
        super(MslError.KEY_EXCHANGE_FAILED, cause);

    }

}
