package com.netflix.msl.client.error;

import com.netflix.msl.client.MslClient;
import com.netflix.msl.MslError;

/**
 * MSL error 106030 handler.
 *
 * @see ErrorHandler
 */
final class SecondErrorHandler extends MslErrorHandler
{
    static int ERROR_CODE = 106030;

    /**
     * @param error   the MSL exception information.
     * @param client  the MSL client.
     */
    SecondErrorHandler(MslError error, MslClient client)
    {
        super(error, client);
    }

    @Override
    final int errorCode()
    {
        return ERROR_CODE;
    }

    @Override
    public final void handle()
    {
        // Unlike FirstErrorHandler, this only collects metrics. It does not take or reset the
        // latest diff.
        client.collectMetrics();
    }

}
