/*
 * Defines two interaction modes, direct and indirect, with no other members.
 */
package com.netflix.cl.model;

public enum InteractionMode {
    direct,
    indirect
}
