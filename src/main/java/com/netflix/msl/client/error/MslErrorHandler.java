package com.netflix.msl.client.error;

import com.netflix.msl.client.MslClient;
import com.netflix.msl.MslError;

/**
 * Generic MSL error handler.
 *
 * @see ErrorHandler
 */
abstract class MslErrorHandler implements ErrorHandler
{

    private MslError error;

    /**
     * MSL client to collect metrics and send report.
     */
    protected MslClient client;


    /**
     * @param error the MSL exception information.
     * @param client the MSL client.
     */
    MslErrorHandler(MslError error, MslClient client)
    {
        // errorCode() runs before the subclass constructor body, so it may only use static state.
        // Each subclass does this by returning its static ERROR_CODE.
        if (error.getErrorCode() != errorCode())
        {
            throw new IllegalArgumentException("This class handle error code " +
                    errorCode() + " and not " + error.getErrorCode());

        }

        error.getErrorCode();
        error.validate();
        error.getContext();
        error.getContext().getErrorCode();

        this.error = error;
        this.client = client;

    }

    /**
     * Get the handler error code.
     *
     * @return the error code represented by this handler.
     */
    abstract int errorCode();

}
