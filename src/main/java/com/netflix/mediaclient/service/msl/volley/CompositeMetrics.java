/*
 * Extends the HTTP stack in the superclass "toString" so that connections come from a supplied
 * ConnectionFactory. For MSLVolleyRequest instances, p_ skips the superclass: it calls
 * executeMslRequest and builds an HTTP/1.1 response from the collector's body bytes and header
 * map. All other requests go to the superclass. putMetric passes each connection the superclass
 * opens to the request's diff before returning it.
 */
package com.netflix.mediaclient.service.msl.volley;

import android.content.Context;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.b.toString;
import com.netflix.mediaclient.net.ConnectionFactory;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.msl.client.c2.CompositeMetricsCollector;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public final class CompositeMetrics extends toString {
    private final ConnectionFactory connectionFactory;
    private Context context;
    private int flags;

    public CompositeMetrics(Context context, ConnectionFactory connectionFactory, int flags) {
        this(context, connectionFactory, flags, (byte) 0);
    }

    /**
     * The byte argument only selects this overload, which passes a null stack to the full
     * constructor.
     */
    private CompositeMetrics(Context context, ConnectionFactory connectionFactory, int flags, byte noSocketFactory) {
        this(context, connectionFactory, null, flags);
    }

    private CompositeMetrics(Context context, ConnectionFactory connectionFactory, toString.putMetric httpClientStack, int flags) {
        // The superclass gets nulls for both arguments.
        super(null, null);
        this.connectionFactory = connectionFactory;
        // A null context fails fast with IllegalStateException, so the object is never built
        // without one.
        if (context == null) {
            throw new IllegalStateException("If context is null!");
        }
        this.context = context;
        this.flags = flags;
    }

    @Override
    public final HttpURLConnection diff(URL url) throws IOException {
        // Every connection for a URL comes from the injected factory.
        return this.connectionFactory.createConnection(url);
    }

    @Override
    public final HttpResponse p_(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        if (request instanceof MSLVolleyRequest) {
            // MSL requests are executed directly; the result is wrapped as a plain HTTP 200 response
            CompositeMetricsCollector collector = ((MSLVolleyRequest) request).executeMslRequest(additionalHeaders);
            BasicHttpResponse basicHttpResponse = new BasicHttpResponse(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), 200, "OK"));
            // The body is always the raw bytes in collector.diff, marked identity-encoded and
            // text/plain, whatever the MSL payload holds.
            ByteArrayEntity basicHttpEntity = new ByteArrayEntity(collector.diff);
            basicHttpEntity.setContentEncoding("identity");
            basicHttpEntity.setContentType("text/plain");
            basicHttpResponse.setEntity(basicHttpEntity);
            Map<String, List<String>> headers = collector.getMetric;
            // The array matches the map size, and i fills one slot per entry in iteration order,
            // so a map with 3 keys yields exactly 3 headers.
            Header[] headerArr = new Header[headers.size()];
            int i = 0;
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                final Map.Entry<String, List<String>> entry2 = entry;
                headerArr[i] = new Header() {
                    // The header exposes no parsed elements, so only getName and getValue carry
                    // data.
                    public HeaderElement[] getElements() throws ParseException {
                        return new HeaderElement[0];
                    }

                    public String getName() {
                        // String concatenation turns a null map key into the text "null" instead
                        // of returning null.
                        return "" + ((String) entry2.getKey());
                    }

                    public String getValue() {
                        return StringUtils.joinList((List) entry2.getValue());
                    }
                };
                i++;
            }
            basicHttpResponse.setHeaders(headerArr);
            return basicHttpResponse;
        }
        return super.p_(request, additionalHeaders);
    }

    @Override
    public final HttpURLConnection putMetric(URL url, Request<?> request) throws IOException {
        HttpURLConnection openConnection = super.putMetric(url, request);
        // The request sees the connection before the caller uses it.
        request.diff(openConnection);
        return openConnection;
    }
}
