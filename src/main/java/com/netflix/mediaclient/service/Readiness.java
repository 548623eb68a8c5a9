package com.netflix.mediaclient.service;

/**
 * Interface for things with a readiness state.
 */
public interface Readiness {
    public boolean isReady();
}
