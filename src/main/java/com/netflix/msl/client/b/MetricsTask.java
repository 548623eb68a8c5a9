package com.netflix.msl.client.b;

import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.client.error.KeyRequestFailedException;

/**
 * Represents the act of collecting and transmitting MSL errors encountered by
 * an MSL client.
 *
 */
public interface MetricsTask {
    /**
     * Runs the error tracking task.
     *
     * @throws EsnMigrationFailedException if sending the metrics failed.
     * @throws MslEntityAuthException if there is a problem with the entity identity.
     * @throws MslCryptoException if there is a crypto error.
     * @throws KeyRequestFailedException if the key request failed.
     */
    void execute() throws EsnMigrationFailedException, MslEntityAuthException, MslCryptoException, KeyRequestFailedException;
}
