/*
 * Opens connections to a single URL through the callbacks' endpoint and records each connection.
 * Later it returns the response headers of the connection behind a given input stream. diff()
 * opens a connection and returns lazy stream accessors. Reading the input for the first time
 * registers the connection under the buffered stream's hash code, and that hash code is the id
 * that getHeaders expects; HeaderCollector passes exactly that value. flush disconnects every
 * recorded connection, and HttpClient calls it in a finally block after reading the response.
 */
package com.netflix.msl.client.c;

import com.netflix.msl.io.SystemMetricsCollector;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens connections to a URL, keeps track of them and exposes their
 * response headers.
 *
 */
public final class UrlCollector implements SystemMetricsCollector {
    /**
     * Construct a new HTTP CompositeMetricsCollector with no installed headers.
     */
    public UrlCollector(final com.netflix.msl.client.a.ClientCallbacks headers,
                                final HeaderConsumer headerConsumer,
                                final URL url,
                                final List<Object> annotations) {
        // Delegates with a null custom-headers map.
        this(headers, headerConsumer, url, null, annotations);
    }

    /**
     * Construct a new HTTP CompositeMetricsCollector with no request log tag.
     */
    public UrlCollector(final com.netflix.msl.client.a.ClientCallbacks headers,
                                final HeaderConsumer headerConsumer,
                                final URL url,
                                final Map<String, String> customHeaders,
                                final List<Object> annotations) {
        // Delegates with a null log tag.
        this(headers, headerConsumer, url, customHeaders, null, annotations);
    }

    /**
     * Construct a new HTTP CompositeMetricsCollector to the specified URL.
     *
     * @param headers the connection factory provider
     * @param headerConsumer consumes the headers
     * @param url target URL.
     * @param customHeaders request-specific headers to be installed.
     * @param tag request log tag.
     * @param annotations request log annotations.
     * @throws IllegalArgumentException if the URL is {@code null}.
     */
    public UrlCollector(final com.netflix.msl.client.a.ClientCallbacks headers,
                                final HeaderConsumer headerConsumer,
                                final URL url,
                                final Map<String, String> customHeaders,
                                final Object tag, final List<Object> annotations) {
        // Validate.
        if (url == null) throw new IllegalArgumentException("URL is null!");

        // Store data.
        this.connectionFactory = headers;
        // The headers map and annotations list are stored as references, so each connection opened
        // later uses whatever they hold at that time.
        this.url = url;
        this.headers = customHeaders;
        this.tag = tag;
        this.annotations = annotations;
        this.headerConsumer = headerConsumer;
    }


    /**
     * Ignores the id and changes no state.
     */
    @Override
    public final void CompositeMetrics(final int id) {}

    @Override
    public final SystemMetricsCollector.set diff() throws IOException {
        // Each call opens a fresh connection from the URL string, custom headers, tag and
        // annotations.
        final Connection connection = connectionFactory.getEndpoint().execute(url.toString(), headers, tag, annotations);
        // The lock is needed because connections is a plain ArrayList that flush also iterates.
        synchronized (connections) {
            connections.add(connection);
        }
        return new SystemMetricsCollector.set() {
            // The stream is cached so that repeated calls return the same object. Its hash code,
            // and with it the lookup id, then stays stable.
            InputStream input = null;

            @Override
            public InputStream CompositeMetrics() throws IOException {
                if (input == null) {
                    // The stream is wrapped only once, because a second BufferedInputStream would
                    // have a different hashCode and getHeaders would not find it.
                    input = new BufferedInputStream(connection.getInputStream());
                    synchronized (connectionsById) {
                        // Entries are keyed by the wrapper's hash code. Two streams with equal
                        // hash codes would overwrite each other's entry.
                        connectionsById.put(input.hashCode(), connection);
                    }
                }
                return input;
            }

            @Override
            public OutputStream set() throws IOException {
                // The output stream is not cached, so every call asks the connection again.
                return connection.getOutputStream();
            }
        };
    }

    /**
     * Disconnects every connection opened so far but keeps them in both collections, so a later
     * flush disconnects them again.
     */
    public final void flush() {
        synchronized (connections) {
            for (Connection connection : connections) {
                connection.disconnect();
            }
        }
    }

    public final Map<String, List<String>> getHeaders(final int id) {
        final Connection connection;
        synchronized (connectionsById) {
            connection = connectionsById.get(id);
        }
        // An id whose input stream was never requested yields an empty HashMap instead of null.
        if (connection == null) {
            return new HashMap<>();
        }

        // The connection may return null, and the consumer receives it unchanged;
        // HeaderCollector.accept returns early on null.
        final Map<String, List<String>> headers = connection.getHeaders();
        if (headerConsumer != null) {
            headerConsumer.accept(headers);
        }
        if (headers != null) {
            final int size = headers.size();
            for (final Map.Entry<String, List<String>> header : headers.entrySet()) {
                final String name = header.getKey();
                final List<String> values = header.getValue();
                for (int ii = 0; ii < values.size(); ++ii) {
                    final String value = values.get(ii);
                }
            }
        }
        // Returns the connection's own map, possibly null, rather than a copy.
        return headers;
    }

    @Override
    public final String toString() {
        // Shows only the URL, tag and annotations; custom headers and connections are left out.
        return "MslUrlHttpURLConnectionImpl{" +
                "mUrl=" + url +
                ", mTag=" + tag +
                ", mAnnotations=" + annotations +
                '}';
    }

    /**
     * Every connection that diff has opened, in opening order.
     */
    private final List<Connection> connections = new ArrayList<>();
    /**
     * Maps an input stream's hash code to its connection, filled only once that stream is first
     * requested.
     */
    private final Map<Integer, Connection> connectionsById = new HashMap<>();

    /** Provides the factory that opens the connections. */
    private final com.netflix.msl.client.a.ClientCallbacks connectionFactory;
    private final URL url;
    /**
     * Custom request headers, which are null when the four-argument constructor is used.
     */
    private final Map<String, String> headers;
    private final Object tag;
    private final List<Object> annotations;
    private final HeaderConsumer headerConsumer;
}
