package com.netflix.msl;

/**
 * Stand-in for the message-security-layer client's EsnMigrationFailedException (the maker's
 * library, not fetched): moving the device's keys to a new ESN failed.
 */
public class EsnMigrationFailedException extends Exception {
    public EsnMigrationFailedException() {
        super("ESN migration failed");
    }
}
