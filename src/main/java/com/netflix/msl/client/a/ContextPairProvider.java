/*
 * Supplies a ContextPair along with an integer id.
 */
package com.netflix.msl.client.a;

public interface ContextPairProvider {
    ContextPair getContextPair();

    int getId();
}
