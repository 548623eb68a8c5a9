package com.netflix.msl.client.c;

import com.netflix.msl.io.SystemMetricsCollector;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Reports the device ID token and SSO token found in response headers.
 */
public final class HeaderCollector implements HeaderConsumer, toString {
    /**
     * Create a new subscriber which will look for headers.
     *
     * @param handler the handler to which header values are reported.
     */
    public HeaderCollector(final com.netflix.msl.client.a.ClientContext handler) {
        this.handler = handler;
    }

    /**
     * Offers the information from the set of headers to the installed header handler.
     * @param headers set of all headers.
     */
    @Override
    public final void accept(final Map<String, List<String>> headers) {
        // Do nothing if we have nothing.
        if (headers == null)
            return;

        final int size = headers.size();

        for (final String name : headers.keySet()) {
            final java.util.List<String> values = headers.get(name);
            final String value;
            if (values == null) {
                value = null;
            } else {
                // Multiple values are joined with ", " in list order. For example, ["a", "b"]
                // gives "a, b".
                final java.lang.StringBuilder valueBuilder = new java.lang.StringBuilder();
                boolean first = true;
                for (final String item : values) {
                    if (first) {
                        first = false;
                    } else {
                        valueBuilder.append(", ");
                    }
                    valueBuilder.append(item);
                }
                value = valueBuilder.toString();
            }
            // Names are compared case-insensitively; a null name never matches, and a null list
            // reports nothing.
            if ("x-netflix-deviceidtoken".equalsIgnoreCase(name) && value != null)
                handler.setLocale(value);

            if ("x-netflix-ssotoken".equalsIgnoreCase(name) && value != null)
                handler.setAppName(value);
        }
    }

    @Override
    public final void set(final SystemMetricsCollector collector, final InputStream includedData) {
        // Do nothing if we have nothing.
        if (collector == null || includedData == null) return;

        // Do nothing if we do not recognize the CompositeMetricsCollector.
        if (!(collector instanceof UrlCollector)) return;

        // Get the ID used to store stream data.
        final int id = includedData.hashCode();

        // Ask for and report headers.
        accept(((UrlCollector)collector).getHeaders(id));
    }

    private final com.netflix.msl.client.a.ClientContext handler;
}
