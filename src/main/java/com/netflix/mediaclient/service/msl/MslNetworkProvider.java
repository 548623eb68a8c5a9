/*
 * Implements the MSL client's NetworkProvider by answering endpoint questions from a NetworkClient
 * that is cast to MslNetworkRequest for its netClient and endpointConfig, and to Agent2 for its
 * context. Every endpoint string is a static field filled by initStrings from the static
 * initializer before any instance exists. Appboot URLs are built once and cached on the shared
 * endpoint config. Groovy API URLs are rebuilt on every call from a preference path, or else an
 * environment-chosen path. A malformed built URL surfaces as IllegalStateException.
 */
package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.util.StringDecoder;
import com.netflix.android.volley.Request;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.net.MslUrlConnection;
import com.netflix.mediaclient.net.NetClient;
import com.netflix.mediaclient.service.Agent2;
import com.netflix.mediaclient.service.network.MslNetworkRequest;
import com.netflix.mediaclient.service.network.NetworkClient;
import com.netflix.mediaclient.util.DeviceUtils;
import com.netflix.mediaclient.util.NetworkUtils;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.msl.client.network.ISimpleUrlConnection;
import com.netflix.msl.client.params.NetworkProvider;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class MslNetworkProvider implements NetworkProvider {
  /**
   * At runtime this object must be both an MslNetworkRequest and an Agent2, because different
   * methods cast it to each; any other implementation fails with ClassCastException.
   */
  public final NetworkClient networkAgent;

  static String apiEndpointPath;
  static String appbootPathAlt;
  static String appbootPathDefault;
  static String baseUrl;
  static String deviceAuthKey;
  static String deviceTypeParam;
  static String emptyPath;
  static String groovyPathType1;
  static String groovyPathType2;
  static String groovyPathType3;
  static String logDetail;
  static String logTag;
  static String loggingPath;
  static String malformedUrlMessage;
  static String pathSuffix;
  static String queryParamPrefix;

  static {
    initStrings(false);
  }

  /**
   * With true it calls itself with false and then reassigns all sixteen fields again, so either
   * argument leaves every field set from MslStringDecoder.decode.
   */
  public static void initStrings(boolean areStringsPrepared) {
    if (areStringsPrepared) {
      initStrings(false);
    }

    emptyPath =
        MslStringDecoder.decode("");
    apiEndpointPath =
        MslStringDecoder.decode("");
    logTag =
        MslStringDecoder.decode("");
    deviceAuthKey =
        MslStringDecoder.decode("");
    baseUrl =
        MslStringDecoder.decode("");
    loggingPath =
        MslStringDecoder.decode("");
    deviceTypeParam =
        MslStringDecoder.decode("");
    logDetail =
        MslStringDecoder.decode("");
    pathSuffix =
        MslStringDecoder.decode("");
    groovyPathType2 =
        MslStringDecoder.decode("");
    malformedUrlMessage =
        MslStringDecoder.decode("");
    appbootPathDefault =
        MslStringDecoder.decode("");
    appbootPathAlt =
        MslStringDecoder.decode("");
    queryParamPrefix =
        MslStringDecoder.decode("");
    groovyPathType3 =
        MslStringDecoder.decode("");
    groovyPathType1 =
        MslStringDecoder.decode("");
  }

  public MslNetworkProvider(NetworkClient networkClient) {
    networkAgent = networkClient;
  }

  @Override
  public final ISimpleUrlConnection createSimpleURLConnection(String url, Map headers, Object body, List mediaTypes) throws IOException {
    NetClient netClient = ((MslNetworkRequest) networkAgent).netClient;
    Request.Priority priority = Request.Priority.NORMAL;
    // getClass throws NullPointerException when netClient is null, so no MslUrlConnection is
    // created without one.
    netClient.getClass();
    return new MslUrlConnection(url, headers, body);
  }

  @Override
  public final String getApiEndpointPath() {
    return apiEndpointPath;
  }

  @Override
  public final URL getAppbootUri(String uriSuffix) {
    com.netflix.mediaclient.service.deviceauth.EndpointConfig deviceAuth = ((MslNetworkRequest) networkAgent).endpointConfig;
    URL appbootUrl = deviceAuth.appbootUrl;

    // The cache lives on the endpoint config, so the first caller's uriSuffix fixes the URL and
    // later calls ignore their suffix.
    if (appbootUrl == null) {
      StringBuilder builder = new StringBuilder(baseUrl);
      String appbootPath = appbootPathDefault;

      // Strict mode skips the environment lookup and keeps the default path. Ordinals 0 and 1 give
      // the default, 2 and 3 the alternate, and any other ordinal keeps the default.
      if (!DeviceUtils.strictMode) {
        switch (com.netflix.mediaclient.service.deviceauth.EndpointConfig.getEnvironment(deviceAuth.context).ordinal()) {
          case 0:
          case 1:
            appbootPath = appbootPathDefault;
            break;
          case 2:
          case 3:
            appbootPath = appbootPathAlt;
            break;
        }
      }
      // Layout: baseUrl, appboot path, query prefix, uriSuffix, device-type parameter, then the
      // device type from deviceInfo.
      builder.append(appbootPath);
      builder.append(queryParamPrefix);
      builder.append(uriSuffix);
      builder.append(deviceTypeParam);
      builder.append(deviceAuth.deviceInfo.getDeviceType());

      try {
        // Storing into the config is what makes later calls return this same URL object.
        appbootUrl = deviceAuth.appbootUrl = new URL(builder.toString());
      } catch (MalformedURLException e) {
        throw new IllegalStateException(malformedUrlMessage, e);
      }
    }

    return appbootUrl;
  }

  @Override
  public final String getClientLoggingUri(String uriType) {
    return ((MslNetworkRequest) networkAgent).endpointConfig.getClientLoggingUri(uriType);
  }

  @Override
  public final String getConfigUri(String uri) {
    // Always null; no config URI is provided.
    return null;
  }

  @Override
  public final String getFullLegacyLoggingPath() {
    // The legacy and full logging paths return the same string.
    return loggingPath;
  }

  @Override
  public final String getFullLoggingPath() {
    return loggingPath;
  }

  @Override
  public final URL getGroovyApiUri(String apiPath) {
    com.netflix.mediaclient.service.deviceauth.EndpointConfig deviceAuth = ((MslNetworkRequest) networkAgent).endpointConfig;
    String pathSuffix1 = pathSuffix;
    String groovyPath = "";

    // A path stored in preferences overrides the environment default
    if ((DeviceUtils.strictMode) || (StringUtils.isEmpty(groovyPath =
        PreferenceUtils.getString(deviceAuth.context, deviceAuthKey, "")))) {
      // Reached when strict mode is on (the preference is then never read) or the stored
      // preference is empty. Non-strict ordinals map 0 to emptyPath, 1 to type1, 2 to type2, 3 to
      // type3; others keep emptyPath.
      groovyPath = emptyPath;
      if (!(DeviceUtils.strictMode)) {
        switch (com.netflix.mediaclient.service.deviceauth.EndpointConfig.getEnvironment(deviceAuth.context).ordinal()) {
          case 0:
            groovyPath = emptyPath;
            break;
          case 1:
            groovyPath = groovyPathType1;
            break;
          case 2:
            groovyPath = groovyPathType2;
            break;
          case 3:
            groovyPath = groovyPathType3;
            break;
        }
      }
    } else if (Log.enabled) {
      // Only the preference branch logs, naming the overriding path.
      com.netflix.games.internal.headless.HeadlessLogger.debug(logTag, groovyPath, logDetail);
    }

    // Result is baseUrl plus the chosen path plus the suffix; unlike appboot it is not cached.
    StringBuilder uriBuilder = new StringBuilder(baseUrl).append(groovyPath).append(pathSuffix1);

    try {
      return new URL(uriBuilder.toString());
    } catch (MalformedURLException e) {
      throw new IllegalStateException(malformedUrlMessage, e);
    }
  }

  @Override
  public final boolean isConnectedOrConnecting() {
    // Connectivity is checked through the agent's application context.
    return NetworkUtils.isConnectedOrConnecting(((Agent2) networkAgent).context.getApplicationContext());
  }
}
