/*
 * Sends one HTTP POST on an AsyncTask background thread and passes the result to a CryptoCallback.
 * Subclasses supply the URL and the request contents through getRequestUrl and prepareRequest;
 * doInBackground then sets timeouts, executes and branches on the status code. A 200 body goes to
 * onResponse, a 400 goes to onFailure, and other statuses or caught I/O errors reach onResponse
 * with null, so a set callback gets one call for these cases. Log text lives in static fields that
 * initStrings fills when the class loads.
 */
package com.netflix.mediaclient.service.deviceauth.crypto;

import com.netflix.mediaclient.util.StringDecoder;
import android.os.AsyncTask;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.drm.interface_.ProvisioningSession;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * The byte[] result is the same body handed to the callback, or null when there is none.
 */
public abstract class HttpPostTask extends AsyncTask<Void, Void, byte[]> {
    static String logTag;
    static String emptyResponseMessage;
    static String requestLinePrefix;
    static String responseLengthPrefix;
    static String connectTimeoutMessage;
    static String socketTimeoutMessage;
    static String protocolErrorMessage;
    static String ioErrorMessage;
    static String statusPrefix;
    static String badRequestPrefix;

    static {
        // Runs when the class is first loaded, so the log fields are set before any task runs.
        initStrings(false);
    }

    /**
     * With reinit true the assignments run twice; each pass overwrites every field, so the end
     * state matches a single pass.
     */
    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }
        logTag = StringDecoder.decode("");
        emptyResponseMessage = StringDecoder.decode("");
        requestLinePrefix = StringDecoder.decode("");
        responseLengthPrefix = StringDecoder.decode("");
        connectTimeoutMessage = StringDecoder.decode("");
        socketTimeoutMessage = StringDecoder.decode("");
        protocolErrorMessage = StringDecoder.decode("");
        ioErrorMessage = StringDecoder.decode("");
        statusPrefix = StringDecoder.decode("");
        badRequestPrefix = StringDecoder.decode("");
    }

    /**
     * May be null; each callback call below checks for it first.
     */
    public final CryptoCallback callback;
    /**
     * Fixed by the constructor: 5000 ms to connect and 3000 ms waiting for data.
     */
    public final int connectTimeoutMs;
    public final int socketTimeoutMs;
    /**
     * doInBackground does not read this session; it is kept for subclass use.
     */
    public final ProvisioningSession drmConfig;

    /**
     * Creates an HTTP request.
     *
     * @param drmConfig
     *            DRM settings for the HTTP POST.
     * @param callback
     *            asynchronous callback to return the server response to.
     */
    public HttpPostTask(final ProvisioningSession drmConfig, final CryptoCallback callback) {
        this.connectTimeoutMs = 5000;
        this.socketTimeoutMs = 3000;
        this.drmConfig = drmConfig;
        this.callback = callback;
    }

    /**
     * Called on the background thread with the post built from getRequestUrl, before timeouts are
     * set and the request is sent.
     */
    public abstract void prepareRequest(final HttpPost post);
    public abstract String getRequestUrl();

    @Override
    public byte[] doInBackground(Void[] params) {
        final String statusText = statusPrefix;
        final String badRequestText = badRequestPrefix;
        // A new client for each run, so no connection state or settings carry over between tasks.
        final HttpClient client = new DefaultHttpClient();
        final HttpPost post = new HttpPost(getRequestUrl());
        prepareRequest(post);

        // Set timeouts
        final HttpParams httpParams = client.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeoutMs);
        // In HttpClient the SO timeout limits each wait for incoming data, not the whole transfer.
        HttpConnectionParams.setSoTimeout(httpParams, socketTimeoutMs);

        if (Log.isEnabled()) {
            final StringBuilder message = new StringBuilder(requestLinePrefix);
            message.append(post.getRequestLine());
            Log.d(logTag, message.toString());
        }

        byte[] response = null;
        try {
            final HttpResponse httpResponse = client.execute(post);

            // Make sure the server response is valid
            final int statusCode = httpResponse.getStatusLine().getStatusCode();

            // Only a 200 yields a body; EntityUtils reads the whole entity into memory.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                response = EntityUtils.toByteArray(httpResponse.getEntity());
            } else if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                if (Log.isEnabled()) {
                    final StringBuilder message = new StringBuilder(badRequestText);
                    message.append(statusCode);
                    Log.d(logTag, message.toString());
                }

                // Report the rejected request instead of a response
                if (callback != null) {
                    callback.onFailure();
                }
                return response;
            } else if (Log.isEnabled()) {
                final StringBuilder message = new StringBuilder(statusText);
                message.append(statusCode);
                Log.d(logTag, message.toString());
            }

        } catch (ConnectTimeoutException e) {
            Log.errorFormat(logTag, connectTimeoutMessage, e);
        } catch (SocketTimeoutException e) {
            Log.errorFormat(logTag, socketTimeoutMessage, e);
        } catch (ClientProtocolException e) {
            Log.errorFormat(logTag, protocolErrorMessage, e);
        } catch (IOException e) {
            Log.errorFormat(logTag, ioErrorMessage, e);
        }

        if (response != null) {
            final StringBuilder message = new StringBuilder(responseLengthPrefix);
            message.append(response.length);
            Log.d(logTag, message.toString());
        } else {
            Log.w(logTag, emptyResponseMessage);
        }

        // Null here means no usable body: a timeout, an I/O error, or a status other than 200 or
        // 400.
        if (callback != null) {
            callback.onResponse(response);
        }

        return response;
    }

}
