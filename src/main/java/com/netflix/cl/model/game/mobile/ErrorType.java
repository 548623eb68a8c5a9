/*
 * Error categories for mobile. Its single constant, identity, is written as "identity".
 */
package com.netflix.cl.model.game.mobile;

public enum ErrorType {
    identity
}
