package com.netflix.msl.client.c;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * A connection opened for a single MSL request.
 */
public interface Connection {
    /**
     * closes the connection
     */
    void disconnect();

    /**
     * @return an {@link InputStream} to read from this connection
     * @throws IOException if the IO is not set up correctly
     */
    InputStream getInputStream() throws IOException;

    /**
     * @return an {@link OutputStream} to write to this connection
     * @throws IOException if the IO is not set up correctly
     */
    OutputStream getOutputStream() throws IOException;

    /**
     * @return original URL connection headers
     */
    Map<String, List<String>> getHeaders();

}
