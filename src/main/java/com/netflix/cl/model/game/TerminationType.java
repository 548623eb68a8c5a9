package com.netflix.cl.model.game;

/**
 * Ways an app ended abnormally, written as "crash" or "oom".
 */
public enum TerminationType {
    crash,
    oom
}
