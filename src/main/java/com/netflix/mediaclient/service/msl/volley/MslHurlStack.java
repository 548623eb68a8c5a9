/*
 * A Volley HTTP stack that sends MSLVolleyRequest instances through executeMslRequest and wraps
 * the MSL result as an HTTP/1.1 200 response. That response has the payload as its entity and each
 * MSL header entry as a MapEntryHeader. All other requests take the ordinary HurlStack path. Every
 * connection gets five-second limits and is attached to its request once opened. The static
 * strings come from MapEntryHeader.decode via initStrings.
 */
package com.netflix.mediaclient.service.msl.volley;

import android.content.Context;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.toolbox.HurlStack;
import com.netflix.msl.client.network.NetworkResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public final class MslHurlStack extends HurlStack {
  public final com.netflix.mediaclient.net.NetworkClient netClient;

  static String contentType;
  static String statusReason;
  static String contentEncoding;
  static String protocolName;
  static String contextMissingMessage;

  static {
    initStrings(false);
  }

  public static void initStrings(boolean areStringsPrepared) {
    if (areStringsPrepared) {
      initStrings(false);
    }

    contentType =
        MapEntryHeader.decode("");
    statusReason =
        MapEntryHeader.decode("");
    contentEncoding =
        MapEntryHeader.decode("");
    protocolName =
        MapEntryHeader.decode("");
    contextMissingMessage =
        MapEntryHeader.decode("");
  }

  public MslHurlStack(Context context, com.netflix.mediaclient.net.NetworkClient netClient) {
    super(null, null);
    this.netClient = netClient;
    // A null context aborts construction with IllegalStateException after the base constructor has
    // run; a non-null context is not stored.
    if (context == null) {
      throw new IllegalStateException(contextMissingMessage);
    }
  }

  @Override
  public final HttpURLConnection createConnection(URL url) throws IOException {
    // Throws NullPointerException here if the stack was built with a null netClient.
    netClient.getClass();
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    // 5000 ms each for connecting and for reading.
    connection.setConnectTimeout(5000);
    connection.setReadTimeout(5000);
    return connection;
  }

  @Override
  public final HttpURLConnection openConnection(URL url, Request request) throws IOException {
    HttpURLConnection urlConnection = super.openConnection(url, request);
    // Attaching the connection lets the request reach the live connection it was sent on.
    request.setHttpURLConnection(urlConnection);
    return urlConnection;
  }

  @Override
  public final HttpResponse performRequest(Request request, Map headers) {
    try {
      if (!(request instanceof MSLVolleyRequest)) {
        return super.performRequest(request, headers);
      }

      // MSL requests are executed through MSL and wrapped into an HTTP 1.1 response
      NetworkResponse networkResponse = ((MSLVolleyRequest) request).executeMslRequest(headers);

      // The status is always 200; MSL failures reach the caller only as exceptions thrown by
      // executeMslRequest.
      ProtocolVersion httpVersion = new ProtocolVersion(protocolName, 1, 1);

      BasicStatusLine statusLine = new BasicStatusLine(httpVersion, 200, statusReason);
      BasicHttpResponse wrappedResponse = new BasicHttpResponse(statusLine);

      byte[] payload = networkResponse.payload;
      ByteArrayEntity entity = new ByteArrayEntity(payload);
      entity.setContentEncoding(contentEncoding);
      entity.setContentType(contentType);
      wrappedResponse.setEntity(entity);

      Map<String, List<String>> responseHeaders = networkResponse.headers;
      // Sized to the header map, so each entry fills exactly one slot in iteration order.
      Header[] headerArray = new Header[responseHeaders.size()];
      int i = 0;
      for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
        headerArray[i] = new MapEntryHeader(entry);
        i++;
      }
      wrappedResponse.setHeaders(headerArray);

      return wrappedResponse;
    } catch (Throwable thrown) {
      // rethrowUnchecked never returns; the throw statement only satisfies the compiler's return
      // check.
      throw rethrowUnchecked(thrown);
    }
  }

  // Rethrows any throwable, including undeclared checked exceptions, unchanged
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is erased, so any Throwable, checked ones included, propagates as its own type
    // without being wrapped.
    throw (T) thrown;
  }
}
