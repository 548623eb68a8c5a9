/*
 * a adds Long.hashCode(v) to result, then multiplies; e.g. v=3, result=0, multiplier=31 gives 93.
 */
package com.netflix.hawkins.internal.material3;

public abstract class ColorHashKt {
    public static int a(long v, int result, int multiplier) {
        return (Long.hashCode(v) + result) * multiplier;
    }
}
