/*
 * Computation modes a platform can report; normal is the only one.
 */
package com.netflix.cl.model;

public enum ComputationMode {
    normal
}
