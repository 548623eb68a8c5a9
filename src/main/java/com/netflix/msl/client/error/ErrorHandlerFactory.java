package com.netflix.msl.client.error;

import com.netflix.msl.client.MslClient;
import com.netflix.msl.MslError;

/**
 * Error handler factory. The factory will discover which {@link ErrorHandler} that should handle and return
 * the specified handler ready to collect, analyse and report metric data.
 *
 * @see ErrorHandler
 */
public final class ErrorHandlerFactory
{

    /**
     * The factory will should automatically discover which {@link ErrorHandler} that should be created.
     *
     * @param error   the MSL exception information.
     * @param client  the MSL client.
     *
     * @return the {@link ErrorHandler} capable of collect, analyse and report metric data of the associated
     * error.
     */
    public static ErrorHandler create(MslError error, MslClient client)
    {
        error.getErrorCode();
        error.validate();
        error.getContext();
        error.getContext().getErrorCode();

        // Dispatch compares against each handler's own ERROR_CODE, so the base constructor's code
        // check always passes for handlers created here.
        if (error.getErrorCode() == FirstErrorHandler.ERROR_CODE)
        {
            return new FirstErrorHandler(error, client);

        }
        else if (error.getErrorCode() == SecondErrorHandler.ERROR_CODE)
        {
            return new SecondErrorHandler(error, client);

        }
        else if (error.getErrorCode() == RateLimitErrorHandler.ERROR_CODE)
        {
            return new RateLimitErrorHandler(error, client);

        }

        // Any other error code gets null, so callers must check the result before calling
        // handle().
        return null;
    }

}
