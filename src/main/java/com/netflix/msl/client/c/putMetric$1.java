/*
 * A HashMap that starts with one entry, "keyVersion" mapped to the given number as a decimal
 * string (for example 3 becomes "3"), and holds the outer reference.
 */
package com.netflix.msl.client.c;

import java.util.HashMap;

class putMetric$1 extends HashMap<String, String> {
    final putMetric outer;

    final int keyVersion;

    putMetric$1(final putMetric outer, final int keyVersion) {
        this.outer = outer;
        this.keyVersion = keyVersion;

        this.put("keyVersion", Integer.toString(keyVersion));
    }
}
