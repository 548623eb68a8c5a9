package com.netflix.android.volley;

import android.net.Uri;

import java.net.HttpURLConnection;

/**
 * A request of the SDK's stack: the library's request, which parses into and reports this
 * stack's responses and errors, and keeps the connection that carries it.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {
    private HttpURLConnection httpURLConnection;

    public Request(int method, String url, com.android.volley.Response.ErrorListener listener) {
        super(method, url, listener);
    }

    /** The url with its scheme and host taken from the given host url (or bare host name). */
    public static String buildNewUrlString(String url, String host) {
        if (url == null || host == null) {
            return url;
        }
        Uri base = Uri.parse(url);
        Uri target = Uri.parse(host.contains("://") ? host : base.getScheme() + "://" + host);
        return base.buildUpon().scheme(target.getScheme()).encodedAuthority(target.getEncodedAuthority()).build().toString();
    }

    public void setHttpURLConnection(HttpURLConnection connection) {
        this.httpURLConnection = connection;
    }

    public HttpURLConnection getHttpURLConnection() {
        return httpURLConnection;
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    @Override
    protected final com.android.volley.Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        return parseNetworkResponse(NetworkResponse.of(response)).toLibrary();
    }

    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    @Override
    public final void deliverError(com.android.volley.VolleyError error) {
        deliverError(VolleyError.of(error));
    }
}
