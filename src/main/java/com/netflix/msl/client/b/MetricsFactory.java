package com.netflix.msl.client.b;

/**
 * <p>Creates the metrics tracking task.</p>
 *
 */
public final class MetricsFactory {
    /**
     * Create a metrics tracking task.
     *
     * @param client MSL client.
     * @return metrics task.
     */
    public static MetricsTask create(final com.netflix.msl.client.set client) {
        client.CompositeMetricsCollectorBuilder();
        client.CompositeMetricsCollectorBuilder();

        // Each call returns a new task bound to the given client; nothing is cached.
        return new DefaultMetricsTask(client);
    }
}
