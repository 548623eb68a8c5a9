package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;

/**
 * An interface exposing access to platform resources.
 */
public interface PlatformClientContext {

  /**
   * Provides easy access to {@link Gson}
   */
  Gson gson();

  /** The user id. */
  Integer getUserId();

  /**
   * Provides access to the local android context.
   */
  Context getContext();

  /**
   * GameAppContext returns the single SdkUiImpl it created for itself.
   */
  SdkUiApi getUiApi();

  /** Returns the package name. */
  String getPackageName();

  /** Returns the id of this context. */
  long getId();
}
