/*
 * Names the logging source; androidGame is the only constant defined.
 */
package com.netflix.cl.model;

public enum LoggingSource {
    androidGame
}
