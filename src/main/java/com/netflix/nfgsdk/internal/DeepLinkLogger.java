/*
 * Builds a URI string for analytics from an intent's data URI plus a "source" parameter, and adds
 * it to the logger as a DeepLinkInput context. When DeepLinkInfo accepts the intent, it also adds
 * a DeepLinkSharedContext carrying the shared uuid. The two contexts are added independently, so
 * an intent may produce either one, both or neither.
 */
package com.netflix.nfgsdk.internal;

import android.content.Intent;
import android.net.Uri;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.DeepLinkInput;
import com.netflix.cl.model.context.DeepLinkSharedContext;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.StringUtils;

import java.util.List;

/**
 * Extracts deep link details from an intent and logs them.
 */
public final class DeepLinkLogger {
  public static void logDeepLink(Intent intent) {
    if (intent == null) {
      return;
    }

    DeepLinkInfo deepLinkInfo = DeepLinkInfo.parse(intent);
    Uri uri = intent.getData();

    StringBuilder logUriBuilder;
    if (uri != null) {
      logUriBuilder = new StringBuilder(String.valueOf(uri));
    } else {
      logUriBuilder = new StringBuilder();
    }

    if (deepLinkInfo != null && StringUtils.isNotEmpty(deepLinkInfo.source)) {
      appendSource(logUriBuilder, uri, deepLinkInfo.source);
    } else {
      List<String> sourceList = getSourceParams(uri);
      if (sourceList != null && sourceList.size() > 0) {
        appendSource(logUriBuilder, uri, sourceList.get(0));
      }
    }

    String logUri = logUriBuilder.toString();

    // The string is empty only when there is neither a data URI nor any source, and then no
    // DeepLinkInput is added.
    if (StringUtils.isNotEmpty(logUri)) {
      Log.d("nf_nfgSdk_deep_link", "deeplink logging %s", logUri);
      Logger.INSTANCE.addContext(new DeepLinkInput(false, logUri, 1.0));
    }

    if (deepLinkInfo != null) {
      Logger.INSTANCE.addContext(
          new DeepLinkSharedContext(deepLinkInfo.uuid));
    }
  }

  private static void appendSource(StringBuilder logUriBuilder, Uri uri, String source) {
    // Nothing to append for an empty source
    if (!StringUtils.isNotEmpty(source)) {
      return;
    }
    if (uri != null) {
      // No query yet, so start one
      if (StringUtils.isEmpty(uri.getQuery())) {
        logUriBuilder.append("?");
      } else {
        // This will not be first query param so add &
        logUriBuilder.append("&");
      }
    }
    logUriBuilder.append("source").append("=").append(source);
  }

  /**
   * Returns null when there is no URI or the lookup throws, for example
   * UnsupportedOperationException for an opaque URI such as "mailto:a". The caller checks for both
   * null and an empty list.
   */
  private static List<String> getSourceParams(Uri uri) {
    List<String> sourceList = null;
    if (uri == null) {
      return sourceList;
    }
    try {
      sourceList = uri.getQueryParameters("source");
    } catch (Throwable e) {
      // Catch any exception NPE, NSEE etc
      Log.e("nf_nfgSdk_deep_link", e, "error retrieving source from deeplink uri");
    }
    return sourceList;
  }
}
