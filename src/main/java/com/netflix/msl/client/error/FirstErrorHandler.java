package com.netflix.msl.client.error;

import com.netflix.msl.client.MslClient;
import com.netflix.msl.MslError;

/**
 * MSL error 106046 handler.
 *
 * @see ErrorHandler
 */
final class FirstErrorHandler extends MslErrorHandler
{

    /**
     * The factory and the base constructor both compare incoming errors against this value, so it
     * must stay in step with both.
     */
    static int ERROR_CODE = 106046;

    /**
     * @param error   the MSL exception information.
     * @param client  the MSL client.
     */
    FirstErrorHandler(MslError error, MslClient client)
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
        client.getLatestDiffAndReset().onStop();
    }

}
