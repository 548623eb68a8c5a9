/*
 * Supplies MSL with network access built from ServiceConfig. URLs are resolved through the
 * config's endpoint helper, requests run on the config's HTTP client, and the path and log strings
 * are fixed.
 */
package com.netflix.mediaclient.service.msl;

import com.netflix.android.volley.Request;
import com.netflix.mediaclient.net.HttpClient;
import com.netflix.mediaclient.service.config.ServiceConfig;
import com.netflix.mediaclient.util.EnvironmentUtils;
import com.netflix.msl.client.a.EndpointProvider;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

final class MslEndpoints implements EndpointProvider {
  private final ServiceConfig serviceConfig;
  
  MslEndpoints(ServiceConfig serviceConfig)
  {
    this.serviceConfig = serviceConfig;
  }
  
  @Override
  public com.netflix.msl.client.c.Connection execute(String url, Map<String, String> currentHeaders, Object postBody, List<Object> restfulEndpoints) throws IOException {
    // The client is fetched from config on every call, so requests use whatever client the config
    // currently holds.
    HttpClient httpClient = serviceConfig.getHttpClient();
    Request.Priority priority = Request.Priority.NORMAL;
    return httpClient.execute(url, currentHeaders, postBody);
  }
  
  @Override
  public boolean isSecure() {
    // True only when the configured environment type is a test environment.
    return EnvironmentUtils.isTest(serviceConfig.getEnvironment().getType());
  }
  
  @Override
  public URL getUrl() {
    // The base comes from the configured endpoints, so the host follows the environment while this
    // path stays fixed.
    return serviceConfig.getEndpoints().getApiUrl("/msl/android/7.64/api");
  }
  
  @Override
  public String getPath() {
    return "/android/7.64/api";
  }
  
  @Override
  public URL getUrl(String url) {
    return serviceConfig.getEndpoints().getUrl(url);
  }
  
  @Override
  public String getHost() {
    return "/log/androidgame/cl/2";
  }
  
  @Override
  public String resolve(String url) {
    return serviceConfig.getEndpoints().getUrlString(url);
  }
}
