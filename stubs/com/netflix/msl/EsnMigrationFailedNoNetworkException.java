package com.netflix.msl;

/**
 * Stand-in for the message-security-layer client's EsnMigrationFailedNoNetworkException (the
 * maker's library, not fetched): the ESN migration needs the network, and there is none.
 */
public class EsnMigrationFailedNoNetworkException extends EsnMigrationFailedException {
}
