/*
 * Names the logging schema; the enum defines a single constant.
 */
package com.netflix.cl.model;

public enum LoggingSchema {
    netflixApp
}
