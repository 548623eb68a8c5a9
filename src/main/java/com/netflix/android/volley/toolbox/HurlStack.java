/*
 * Runs each request through the library's HurlStack but sends connection creation back through
 * this class's overridable createConnection and openConnection. performRequest stores the request
 * in a thread-local for the length of the call, so the library's hook, which is given only a URL,
 * can find the request and set its timeouts. The library's answer is then rebuilt as an Apache
 * response with an HTTP/1.1 status line, its headers and a throttled body.
 */
package com.netflix.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.toolbox.HttpStack;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.b.ThrottledInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * HTTP stack of the SDK's requests, with connections that a subclass may make and see. The
 * library's HurlStack does the exchange; its answer is handed on as an Apache response, with the
 * body read through the bandwidth throttle.
 */
public class HurlStack implements HttpStack {
    /**
     * Kept per thread so requests running on different threads each see their own; it is set and
     * cleared only inside performRequest.
     */
    private final ThreadLocal<Request<?>> current = new ThreadLocal<>();
    private final com.android.volley.toolbox.HurlStack delegate;

    public HurlStack(com.android.volley.toolbox.HurlStack.UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
        delegate = new com.android.volley.toolbox.HurlStack(urlRewriter, sslSocketFactory) {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                // get() returns null when the library opens a connection outside performRequest,
                // and openConnection then sets no timeouts.
                return openConnection(url, current.get());
            }
        };
    }

    public HttpURLConnection createConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    public HttpURLConnection openConnection(URL url, Request request) throws IOException {
        HttpURLConnection connection = createConnection(url);
        if (request != null) {
            // The connect and read timeouts both take the request's single timeout value.
            connection.setConnectTimeout(request.getTimeoutMs());
            connection.setReadTimeout(request.getTimeoutMs());
        }
        return connection;
    }

    public HttpResponse performRequest(Request<?> request, Map<String, String> headers) throws IOException, AuthFailureError {
        current.set(request);
        try {
            com.android.volley.toolbox.HttpResponse response = delegate.executeRequest(request, headers);
            BasicHttpResponse apacheResponse = new BasicHttpResponse(
                    new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), response.getStatusCode(), ""));
            for (Header header : response.getHeaders()) {
                apacheResponse.addHeader(header.getName(), header.getValue());
            }
            // A response with no content stream gets no entity. Otherwise the body is read through
            // the throttle, and the library's content length is kept.
            if (response.getContent() != null) {
                apacheResponse.setEntity(new InputStreamEntity(ThrottledInputStream.wrap(response.getContent()), response.getContentLength()));
            }
            return apacheResponse;
        } finally {
            // Cleared in finally, so a failed exchange does not leave its request attached to a
            // reused thread.
            current.remove();
        }
    }

    @Override
    public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // The cast throws ClassCastException for a library request that is not this stack's
        // Request.
        return performRequest((Request<?>) request, additionalHeaders);
    }
}
