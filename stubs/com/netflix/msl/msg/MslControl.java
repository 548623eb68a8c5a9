package com.netflix.msl.msg;

import com.netflix.msl.d.CompositeMetricsCollector;
import com.netflix.msl.d.CompositeMetricsCollectorBuilder;
import com.netflix.msl.i.MslContext;
import com.netflix.msl.io.SystemMetricsCollector;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Stand-in for the message-security-layer library's MslControl (the maker's library, not
 * fetched): sends one message over a remote URL and gives the channel its answer comes on. The
 * stand-in writes the message context's payload as it is and reads the answer as it comes.
 */
public class MslControl {
    public Future<com.netflix.msl.d.hashCode.equals> set(MslContext ctx, com.netflix.msl.d.toString msgCtx, SystemMetricsCollector remote) {
        CompletableFuture<com.netflix.msl.d.hashCode.equals> result = new CompletableFuture<>();
        try {
            SystemMetricsCollector.set exchange = remote.diff();
            final OutputStream out = exchange.set();
            msgCtx.writeTo(new CompositeMetricsCollectorBuilder() {
                @Override
                public void write(int b) throws IOException {
                    out.write(b);
                }

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    out.write(b, off, len);
                }

                @Override
                public void close() throws IOException {
                    out.close();
                }
            });
            result.complete(new com.netflix.msl.d.hashCode.equals(new CompositeMetricsCollector(exchange.CompositeMetrics(), null)));
        } catch (IOException e) {
            result.completeExceptionally(e);
        }
        return result;
    }
}
