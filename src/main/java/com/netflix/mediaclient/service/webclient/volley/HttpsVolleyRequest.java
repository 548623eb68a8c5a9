/*
 * Base for Volley requests that send network, retry-count, language, profile and timestamp
 * headers, hand the response body to a subclass parser and report failures to the event logger.
 * Volley calls getHeaders before sending, then parseNetworkResponse, then deliverResponse or
 * deliverError, which forward to the subclass hooks handleResponse and handleError. Each response
 * can update the primary and secondary network values kept in NetworkUtils, and the next request's
 * headers echo them back. One headers map is kept per request and refilled on each getHeaders
 * call.
 */
package com.netflix.mediaclient.service.webclient.volley;

import android.content.Context;
import android.os.SystemClock;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.netflix.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.netflix.cl.Logger;
import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.repository.AuthConstants;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.deviceauth.DeviceAuth;
import com.netflix.mediaclient.service.logging.LoggingAgent;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.webclient.WebClientCallback;
import com.netflix.mediaclient.service.webclient.WebClientConfig;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;
import com.netflix.mediaclient.util.NetflixHeaders;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.ErrorStatusMapper;
import com.netflix.mediaclient.util.net.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class for HTTPS requests sent through Volley.
 */
public abstract class HttpsVolleyRequest<T> extends Request<T> implements NetflixDataRequest
{
  /**
   * Uses Volley method code 1 (POST) and a null URL, so url must be set, directly or through
   * changeHostUrl, before the request is queued; caching is off so every send reaches the network.
   */
  public HttpsVolleyRequest(Context context)
  {
    super(1, null, null);
    headers = new HashMap(1);
    setShouldCache(false);
    this.context = context;
    SystemClock.elapsedRealtime();
  }

  @Override
  public final void changeHostUrl(String s)
  {
    // Rebuilds the URL with the new host and tags traffic by the host string's hash, so requests
    // to the same host share a tag.
    url = Request.buildNewUrlString(url, s);
    trafficStatsTag = s.hashCode();
  }

  /**
   * Logs the error, maps it to a NetflixStatus with NET_GENERAL_NETWORK_ERROR as the fallback
   * code, and logs a network ErrorOccurred event carrying that code's name, its numeric value, the
   * server-log stack trace and the game-play session id. It then passes the same status to
   * handleError.
   */
  @Override
  public final void deliverError(VolleyError volleyerror)
  {
    Object aobj[] = new Object[1];
    aobj[0] = volleyerror.getMessage();
    Log.warnFormatted(logTag, errorLogMessage, aobj);
    SystemClock.elapsedRealtime();
    if (volleyerror.networkResponse != null)
    {
      // Only done when the server replied; the body is decoded with the platform default charset.
      String s = new String(volleyerror.networkResponse.data);
      Log.debug(logTag, (new StringBuilder(responseBodyPrefix)).append(s).toString());
    }
    NetflixStatus statusresult = ErrorStatusMapper.toResult(volleyerror, StatusCode.NET_GENERAL_NETWORK_ERROR);
    Logger.INSTANCE.logEvent(new ErrorOccurred(null, null, ErrorType.network, new ErrorDetails(statusresult.getStatusCode().name(), String.valueOf(statusresult.getStatusCode().value), null, volleyerror.getStackTraceForServerLogs(), null), NetflixPlatformProvider
      .INSTANCE.getGamePlaySessionId()));
    handleError(statusresult);
  }

  @Override
  public final void deliverResponse(Object obj)
  {
    SystemClock.elapsedRealtime();
    // Volley passes in the value from Response.success, which here is always successValue, not
    // parsed data.
    handleResponse(obj);
  }

  @Override
  public Map getHeaders()
  {
    StringBuilder stringbuilder = new StringBuilder();

    // Each network value is added as prefix, value and separator, and an empty value is skipped,
    // so the combined header may be an empty string.
    String s = NetworkUtils.getCurrentNetwork();
    String s1 = NetworkUtils.getNetworkValue(primaryNetworkKey, s);
    if (!StringUtils.isEmpty(s1))
    {
      stringbuilder.append(primaryHeaderPrefix).append(s1);
      stringbuilder.append(headerSeparator);
    }
    s = NetworkUtils.getCurrentNetwork();
    s1 = NetworkUtils.getNetworkValue(secondaryNetworkKey, s);
    if (!StringUtils.isEmpty(s1))
    {
      stringbuilder.append(secondaryHeaderPrefix).append(s1);
      stringbuilder.append(headerSeparator);
    }
    s = stringbuilder.toString();
    headers.put(headersKey, s);
    RetryPolicy retrypolicy = getRetryPolicy();
    // Counts attempts from 1: before any retry it sends 1, after one retry 2; with no policy it
    // sends an empty value.
    if (retrypolicy != null)
      headers.put(retryCountKey, Integer.toString(1 + retrypolicy.getCurrentRetryCount()));
    else
      headers.put(retryCountKey, "");
    // Common headers go in first, then buildHeaders with the app language, which is null when
    // userAgent is unset.
    NetflixHeaders.addCommonHeaders(context, headers);
    UserAgent useragent = userAgent;
    String s2 = null;
    if (useragent != null)
      s2 = userAgent.getCurrentAppLanguage();
    NetflixHeaders.buildHeaders(context, headers, AuthConstants.defaultString, s2);
    HashMap map;
    String s3;

    // Device auth holds no session (token, profile id) here: the profile id is the stored one.
    s3 = PreferenceUtils.getString(context, fallbackLanguageKey, null);
    String s4;
    // A non-empty stored value goes into the profile header unchanged; prepending the empty string
    // adds nothing.
    if (!StringUtils.isEmpty(s3))
    {
      map = headers;
      s4 = profileHeaderName;
      s3 = (new StringBuilder()).append("").append(s3).toString();
      map.put(s4, s3);
    }
    // Wall-clock milliseconds, set last, so the value reflects when headers were built on this
    // call.
    headers.put(timestampKey, Long.toString(System.currentTimeMillis()));
    if (Log.enabled)
      Log.verbose(logTag, (new StringBuilder(headersLogPrefix)).append(headers).toString());
    return headers;
  }

  @Override
  public Request.Priority getPriority()
  {
    // Volley dispatches higher-priority requests ahead of lower ones in its queue.
    return Request.Priority.HIGH;
  }

  @Override
  public final int getTrafficStatsTag()
  {
    return trafficStatsTag;
  }

  @Override
  public final String getUrl()
  {
    return url;
  }

  /**
   * Logs the status, updates the shared network values, rejects the response when the error header
   * matches, decodes the body and calls parseBody. A success carries successValue and no cache
   * entry.
   */
  @Override
  public final Response parseNetworkResponse(NetworkResponse networkresponse)
  {
    String primaryValue;
    String secondaryValue;

    Object aobj[] = new Object[1];
    aobj[0] = Integer.valueOf(networkresponse.statusCode);
    Log.debugFormatted(logTag, statusCodeLogFormat, aobj);
    // One response header carries both network values; each is pulled out by key and stored only
    // when non-empty, so a missing value keeps the one stored before.
    secondaryValue = (String)networkresponse.headers.get(responseHeaderKey);
    primaryValue = NetworkUtils.getNetworkValue(primaryNetworkKey, secondaryValue);
    secondaryValue = NetworkUtils.getNetworkValue(secondaryNetworkKey, secondaryValue);
    if (!StringUtils.isEmpty(primaryValue))
      NetworkUtils.setPrimaryNetwork(primaryValue);
    if (!StringUtils.isEmpty(secondaryValue))
      NetworkUtils.setSecondaryNetwork(secondaryValue);
    Map<String, String> responseHeaders = networkresponse.headers;
    if (responseHeaders != null)
    {
      String errorValue = responseHeaders.get(errorHeaderName);
      if (!StringUtils.isEmpty(errorValue))
      {
        if (Log.enabled)
          Log.warn(logTag, (new StringBuilder(errorLogPrefix)).append(errorValue).toString());
        // The match ignores case; any other non-empty error value is only logged and parsing goes
        // on.
        if (errorHeaderValue.equalsIgnoreCase(errorValue))
        {
          Log.error(logTag, parseErrorMessage);
          return Response.error(new ParsingException(parseErrorMessage));
        }
      }
    }
    String body;
    try
    {
      // The charset comes from the response headers; if it is unsupported, the platform default is
      // used.
      body = new String(networkresponse.data, HttpHeaderParser.parseCharset(networkresponse.headers));
    }
    catch (UnsupportedEncodingException e)
    {
      body = new String(networkresponse.data);
    }
    try
    {
      parseBody(body);
    }
    catch (Exception e)
    {
      // VolleyErrors from parseBody, such as ParsingException, pass through as they are; any other
      // exception is wrapped, and both routes end in deliverError.
      if (e instanceof VolleyError)
        return Response.error((VolleyError)e);
      return Response.error(new VolleyError(e));
    }
    return Response.success(successValue, null);
  }
  /**
   * Reused across getHeaders calls, so keys from an earlier call stay unless overwritten.
   */
  public final HashMap headers;
  public final Context context;
  static String errorLogMessage;
  static String errorHeaderValue;
  static String errorHeaderName;
  static String errorLogPrefix;
  static String timestampKey;
  static String primaryNetworkKey;
  static String secondaryNetworkKey;
  static String primaryHeaderPrefix;
  static String secondaryHeaderPrefix;
  static String headersKey;
  static String headerSeparator;
  static String retryCountKey;
  static String headersLogPrefix;
  static String profileHeaderName;
  static String logTag;
  static String responseHeaderKey;

  /**
   * Receives the mapped status after the error event has been logged.
   */
  public abstract void handleError(NetflixStatus statusresult);

  public abstract void setCallback(WebClientCallback callback);

  public abstract void handleResponse(Object obj);

  /**
   * Called with the decoded body; throwing from it turns the response into an error.
   */
  public abstract void parseBody(String s);

  public DeviceAuth deviceAuth;
  public LoggingAgent logger;
  /**
   * May be null; getHeaders then sends no app language.
   */
  public UserAgent userAgent;
  public WebClientConfig webClientConfig;
  public String url;
  /**
   * Set only by changeHostUrl; it stays 0 until then.
   */
  public int trafficStatsTag;
  static String statusCodeLogFormat;
  static String responseBodyPrefix;
  static String parseErrorMessage;
  static String fallbackLanguageKey;
  static String successValue;


  static
  {
    initStrings(false);
  }

  /**
   * Passing true repeats the assignments through the nested call; the result is the same.
   */
  public static void initStrings(boolean b)
  {
    if (b)
      initStrings(false);
    errorLogMessage = StatusCodeError.xorDecode("");
    errorHeaderValue = StatusCodeError.xorDecode("");
    errorHeaderName = StatusCodeError.xorDecode("");
    errorLogPrefix = StatusCodeError.xorDecode("");
    timestampKey = StatusCodeError.xorDecode("");
    primaryNetworkKey = StatusCodeError.xorDecode("");
    secondaryNetworkKey = StatusCodeError.xorDecode("");
    primaryHeaderPrefix = StatusCodeError.xorDecode("");
    secondaryHeaderPrefix = StatusCodeError.xorDecode("");
    headersKey = StatusCodeError.xorDecode("");
    headerSeparator = StatusCodeError.xorDecode("");
    retryCountKey = StatusCodeError.xorDecode("");
    headersLogPrefix = StatusCodeError.xorDecode("");
    profileHeaderName = StatusCodeError.xorDecode("");
    logTag = StatusCodeError.xorDecode("");
    statusCodeLogFormat = StatusCodeError.xorDecode("");
    responseBodyPrefix = StatusCodeError.xorDecode("");
    parseErrorMessage = StatusCodeError.xorDecode("");
    fallbackLanguageKey = StatusCodeError.xorDecode("");
    responseHeaderKey = StatusCodeError.xorDecode("");
    successValue = StatusCodeError.xorDecode("");
  }
}
