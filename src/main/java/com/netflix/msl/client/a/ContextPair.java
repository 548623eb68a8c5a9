/*
 * Wraps a single entry as primary; the only constructor sets secondary to null.
 */
package com.netflix.msl.client.a;

public final class ContextPair {
    private final getMetric primary;
    private final getMetric secondary;

    public ContextPair(getMetric entry) {
        this.primary = entry;
        this.secondary = null;
    }

    /**
     * Compares with ==, so primary is returned only when set() gives the same instance as type;
     * otherwise null.
     */
    public final getMetric find(getMetric.getMetric_2 type) {
        return primary.set() == type ? primary : null;
    }

    public final getMetric getSecondary() {
        return secondary;
    }

    public final getMetric getPrimary() {
        return primary;
    }
}
