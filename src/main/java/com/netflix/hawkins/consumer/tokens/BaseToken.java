/*
 * Base class storing a token name that is fixed at construction.
 */
package com.netflix.hawkins.consumer.tokens;

public abstract class BaseToken {
    private final String tokenName;

    public BaseToken(String tokenName) {
        this.tokenName = tokenName;
    }
}
