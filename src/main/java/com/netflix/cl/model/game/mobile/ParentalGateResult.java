package com.netflix.cl.model.game.mobile;

/**
 * Outcome of a parental gate, written as "failed" or "success".
 */
public enum ParentalGateResult {
    failed,
    success
}
