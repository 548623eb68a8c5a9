package com.netflix.msl.client.error;

/**
 * Handles one MSL error code: collects, analyses and reports what the error needs.
 *
 * @see ErrorHandlerFactory
 */
public interface ErrorHandler
{
    void handle();
}
