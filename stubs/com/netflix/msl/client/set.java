package com.netflix.msl.client;

import com.netflix.msl.client.a.ClientCallbacks;
import com.netflix.msl.client.a.ClientContext;
import com.netflix.msl.client.c.UrlCollector;
import com.netflix.msl.i.MslContext;
import com.netflix.msl.j.UserAuthenticationData;
import com.netflix.msl.msg.MslControl;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Future;

/**
 * Stand-in for the message-security-layer client's engine (the maker's library, not fetched): the
 * device context and callbacks an MSL client was made with, its MSL state, and the control that
 * exchanges its messages. The stand-in neither encrypts nor signs: a message is its payload.
 */
public class set {
    private final ClientContext context;
    private final ClientCallbacks callbacks;
    private final MslClient mslClient;
    private final MslContext mslContext = new MslContext();
    private final MslControl control = new MslControl();

    public set(ClientContext context, ClientCallbacks callbacks, MslClient mslClient) {
        this.context = context;
        this.callbacks = callbacks;
        this.mslClient = mslClient;
    }

    /** The callbacks the client was made with. */
    public ClientCallbacks getLatestDiffAndReset() {
        return callbacks;
    }

    public ClientContext getClientContext() {
        return context;
    }

    public MslClient getMslClient() {
        return mslClient;
    }

    /** The URL a request goes to. */
    public URL putMetric(String urlSpec, Object tag) throws MalformedURLException {
        return new URL(urlSpec);
    }

    /** The message context of one request: its payload, for whom, with which credentials. */
    public com.netflix.msl.d.toString CompositeMetrics(byte[] payload, String userId, UserAuthenticationData userAuthData,
                                                       Boolean verify, boolean gzip, boolean enableMgk) {
        return ClientRequestMessageContext.builder().payload(payload).userId(userId).userAuthData(userAuthData).build();
    }

    public MslContext build() {
        return mslContext;
    }

    public MslControl SystemMetrics() {
        return control;
    }

    /** One exchange: the URL it goes over and the channel its answer comes on. */
    public static class diff {
        public UrlCollector getMetric;
        public Future<com.netflix.msl.d.hashCode.equals> putMetric;
    }
}
