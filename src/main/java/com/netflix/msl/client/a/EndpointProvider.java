/*
 * Describes a remote endpoint by path, host, URL and secure flag, resolves paths against it and
 * executes requests that return a Connection.
 */
package com.netflix.msl.client.a;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface EndpointProvider {
    String getPath();

    String getHost();

    URL getUrl();

    URL getUrl(final String path);

    boolean isSecure();

    String resolve(final String path);

    com.netflix.msl.client.c.Connection execute(final String method, final Map<String, String> headers, final Object parameter, final List<Object> postData) throws IOException;
}
