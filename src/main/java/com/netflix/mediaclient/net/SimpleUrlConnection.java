/*
 * Wraps one HttpURLConnection as a Connection. The constructor configures the request and its
 * headers, getOutputStream hands out the raw request body stream, and getInputStream returns a
 * lazy stream that opens the response on its first read. The opened response stream is kept in a
 * shared field. readResponse turns the connection's state into a volley NetworkResponse when a
 * request fails with an HTTP error status.
 */
package com.netflix.mediaclient.net;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.ServerError;
import com.netflix.mediaclient.Log;
import com.netflix.msl.client.c.Connection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Single HTTP exchange: write the body through getOutputStream, then read through getInputStream.
 */
public final class SimpleUrlConnection implements Connection {
    /**
     * Tag and url are used only in log messages.
     */
    final Object tag;
    final String url;
    HttpURLConnection connection;
    InputStream inputStream;

    public SimpleUrlConnection(String urlStr, Map<String, String> headers, Object paramObject) throws IOException {
        url = urlStr;
        tag = paramObject;
        connection = ((HttpURLConnection) new URL(urlStr).openConnection());
        // Chunked mode with 1024-byte chunks lets the body stream out without a known length; the
        // 5000 ms timeouts apply to connecting and to reads.
        connection.setChunkedStreamingMode(1024);
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        // Enables a request body, which makes HttpURLConnection default the method to POST.
        connection.setDoOutput(true);
        // A null header map adds no headers, and addRequestProperty keeps repeated names rather
        // than replacing them.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Builds a response from the current connection state. When no input stream was opened, as on
     * the error path of ensureStreamOpen, the body is null and the header map is empty.
     */
    final NetworkResponse readResponse() throws IOException {
        int responseCode = connection.getResponseCode();
        Map<String, String> headers = new TreeMap<>();
        if (inputStream == null) {
            return new NetworkResponse(responseCode, null, headers, false);
        }
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count;
        while ((count = inputStream.read(buffer, 0, buffer.length)) != -1) {
            localByteArrayOutputStream.write(buffer, 0, count);
        }
        localByteArrayOutputStream.flush();
        // Headers are copied after the body is read. For a header with several values each put
        // overwrites the previous one, so only the last value survives; the TreeMap also sorts the
        // names.
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            for (String value : entry.getValue()) {
                headers.put(entry.getKey(), value);
            }
        }
        return new NetworkResponse(responseCode, localByteArrayOutputStream.toByteArray(), headers, false);
    }

    @Override
    public final void disconnect() {
        connection.disconnect();
    }

    @Override
    public final InputStream getInputStream() {
        // Each call returns a new wrapper, but all wrappers share the inputStream field, so once
        // one opens the response the others read from that same stream. The cached error belongs
        // to each wrapper separately.
        return new InputStream() {
            private IOException ioException;

            private void ensureStreamOpen() throws IOException {
                // Opening is attempted once per wrapper: success sets inputStream, failure sets
                // ioException, and either one stops further attempts.
                if (inputStream == null && ioException == null) {
                    try {
                        inputStream = connection.getInputStream();
                        Log.i("nf_SimpleUrlConnectionr", "getInputStream::init: url=%s tag=%s responseCode=%d", new Object[] { url, tag,
                                Integer.valueOf(connection.getResponseCode()) });
                    } catch (IOException exc) {
                        Log.i("nf_SimpleUrlConnectionr", exc, "getInputStream::init: failed, url=%s tag=%s responseCode=%d", new Object[] {
                                url, tag, Integer.valueOf(connection.getResponseCode()) });
                        // For status 400 and above, the failure becomes a volley ServerError
                        // carrying the status; for example, 404 gives NetworkResponse(404, null,
                        // empty headers). Lower codes rethrow the original IOException.
                        if (connection.getResponseCode() >= 400) {
                            ioException = new WrappedVolleyIOException(new ServerError(readResponse()));
                        } else {
                            ioException = exc;
                        }
                    }
                }

                // A stored failure is thrown again on every later read.
                if (ioException != null) {
                    throw ioException;
                }
            }

            public final int read() throws IOException {
                ensureStreamOpen();
                return inputStream.read();
            }

            public final int read(byte[] buffer, int off, int len) throws IOException {
                ensureStreamOpen();
                return inputStream.read(buffer, off, len);
            }
        };
    }

    @Override
    public final OutputStream getOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    @Override
    public final Map<String, List<String>> getHeaders() {
        return connection.getHeaderFields();
    }
}
