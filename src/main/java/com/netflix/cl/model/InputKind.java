/*
 * Lists input kinds; publicHandle is its single constant.
 */
package com.netflix.cl.model;

public enum InputKind {
    publicHandle
}
