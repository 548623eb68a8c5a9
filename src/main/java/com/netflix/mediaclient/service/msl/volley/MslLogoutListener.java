/*
 * Waits for an agent to become ready, then asks the request's user agent for an MSL logout if a
 * user is logged in, logging a warning if not. The static messages come from
 * MapEntryHeader.decode.
 */
package com.netflix.mediaclient.service.msl.volley;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.user.UserAgent;

class MslLogoutListener implements AgentReadyListener {
  static String agentFailedMessage;
  static String logTag;
  static String logoutMessage;
  static String notLoggedInMessage;
  static String readyMessage;

  static {
    initStrings(false);
  }

  public static void initStrings(boolean areStringsPrepared) {
    if (areStringsPrepared) {
      initStrings(false);
    }

    notLoggedInMessage =
        MapEntryHeader.decode("");
    agentFailedMessage =
        MapEntryHeader.decode("");
    logoutMessage =
        MapEntryHeader.decode("");
    logTag =
        MapEntryHeader.decode("");
    readyMessage =
        MapEntryHeader.decode("");
  }

  final MSLVolleyRequest request;

  public MslLogoutListener(MSLVolleyRequest mslVolleyRequest) {
    request = mslVolleyRequest;
  }

  @Override
  public void onFailed() {
    // A failed agent only logs; no logout is attempted.
    Log.debug(logTag, agentFailedMessage);
  }

  @Override
  public void onReady(Agent mslUserAgent) {
    // An agent that is not a UserAgent throws ClassCastException here.
    onUserAgentReady((UserAgent) mslUserAgent);
  }

  public void onUserAgentReady(UserAgent userAgent) {
    Log.debug(logTag, readyMessage);

    // The check and the logout use the request's userAgent, not the agent passed to this method.
    if (request.userAgent.isUserLoggedIn()) {
      Log.debug(logTag, logoutMessage);
      request.userAgent.requestMslLogout();
    } else {
      Log.warn(logTag, notLoggedInMessage);
    }
  }
}
