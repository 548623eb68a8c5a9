/*
 * Two app states, background and foreground, with no fields or methods.
 */
package com.netflix.cl.model;

public enum NetlixAppState {
    background,
    foreground
}
