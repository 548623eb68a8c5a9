/*
 * Prints each MSL message header as it is sent or received. The header is serialized to JSON with
 * the supplied encoder factory, and the text is written to standard output with a direction
 * prefix. If encoding throws MslEncoderException, the error and its stack trace go to standard
 * error and the method returns normally.
 */
package com.netflix.msl.util;

import com.netflix.msl.MslConstants;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.MslEncoderFactory;
import com.netflix.msl.io.MslEncoderFormat;
import com.netflix.msl.msg.Header;
import com.netflix.msl.msg.MessageDebugContext;

/**
 * <p>Prints JSON-encoded headers to stdout/stderr.</p>
 */
public class SystemDebugContext implements MessageDebugContext {
    /**
     * Create a new system debug context using the specified MSL encoder
     * factory.
     * 
     * @param encoder MSL encoder factory.
     */
    public SystemDebugContext(final MslEncoderFactory encoder) {
        // The same factory serves both sentHeader and receivedHeader for the life of this context.
        this.encoder = encoder;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.msg.MessageDebugContext#sentHeader(com.netflix.msl.msg.Header)
     */
    @Override
    public void sentHeader(final Header header) {
        try {
            final byte[] headerBytes = header.toMslEncoding(encoder, MslEncoderFormat.JSON);
            // The JSON bytes are turned into text with the MSL default charset, not the platform
            // charset.
            final String header64 = new String(headerBytes, MslConstants.DEFAULT_CHARSET);
            System.out.println("Sent: " + header64);
        } catch (final MslEncoderException e) {
            System.err.println("Error encoding sent header: " + e.getMessage());
            e.printStackTrace(System.err);
        }
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.msg.MessageDebugContext#receivedHeader(com.netflix.msl.msg.Header)
     */
    @Override
    public void receivedHeader(final Header header) {
        try {
            final byte[] headerBytes = header.toMslEncoding(encoder, MslEncoderFormat.JSON);
            final String header64 = new String(headerBytes, MslConstants.DEFAULT_CHARSET);
            System.out.println("Received: " + header64);
        } catch (final MslEncoderException e) {
            // Only encoding errors are caught here; any other exception from toMslEncoding reaches
            // the caller.
            System.err.println("Error encoding received header: " + e.getMessage());
            e.printStackTrace(System.err);
        }
    }
    
    /** MSL encoder factory. */
    private final MslEncoderFactory encoder;
}
