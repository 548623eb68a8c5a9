/*
 * Supplies key request data on demand, or throws a key exchange exception.
 */
package com.netflix.msl.client;

import com.netflix.msl.MslKeyExchangeException;

public interface DataSupplier<DATA extends com.netflix.msl.c.KeyRequestData> {
    public DATA get() throws MslKeyExchangeException;
}
