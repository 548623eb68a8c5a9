/*
 * Reads a shared-context deep link from an Intent's string extras. A link is accepted only when
 * the "sharedUuid" extra is non-empty and the "source" extra equals "samurai" in any case. Any
 * other intent yields null.
 */
package com.netflix.nfgsdk.internal;

import android.content.Intent;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.StringUtils;

public final class DeepLinkInfo {
  private DeepLinkInfo(String source, String uuid) {
    this.source = source;
    this.uuid = uuid;
  }

  public final String uuid;

  public final String source;

  /**
   * The uuid is checked before the source, so an intent without a uuid is logged as having no deep
   * link whatever its source is.
   */
  public static DeepLinkInfo parse(Intent intent) {
    if (intent == null) {
      return null;
    }
    Log.i("DeepLinkSharedContext", "Checking for deep link from other app", intent);

    String source = intent.getStringExtra("source");

    String uuid = intent.getStringExtra("sharedUuid");
    if (StringUtils.isEmpty(uuid)) {
      Log.d("DeepLinkSharedContext", "Deep link not found.");
      return null;
    }

    // Calling equalsIgnoreCase on the constant lets a missing source extra (null) be rejected here
    // without a null check.
    if (!"samurai".equalsIgnoreCase(source)) {
      Log.d("DeepLinkSharedContext", "Source is not streaming app, but %s", source);
      return null;
    }
    DeepLinkInfo deepLinkInfo = new DeepLinkInfo(source, uuid);
    Log.d("DeepLinkSharedContext", "Deep link found: %s", deepLinkInfo);
    return deepLinkInfo;
  }

  @Override
  public final String toString() {
    // This text is what the "Deep link found" log line above prints.
    return "DeepLinkSharedContext{"
        + "uuid='" + uuid + '\''
        + ", source='" + source + '\''
        + '}';
  }
}
