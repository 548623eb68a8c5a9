/*
 * Holds a process-wide singleton context for the SDK: the application Context, a shared Gson, the
 * SDK UI implementation and an id taken from IdProvider. It also keeps a mutable user id and the
 * EventManager, which EventManager's constructor stores here.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.games.internal.IdProvider;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.ui.impl.SdkUICLImpl;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.GsonProvider;

public class GameAppContext implements PlatformClientContext {

  /**
   * Only the first call builds the instance. Later calls return it and ignore their argument.
   * Taking the application context keeps a passed Activity from being held by the singleton.
   */
  public static synchronized GameAppContext getInstance(Context context) {
    if (instance == null) {
      instance = new GameAppContext(context.getApplicationContext(), GsonProvider.getGson());
    }
    return instance;
  }

  private final Context context;

  private final Gson gson;

  private Integer userId;

  private final SdkUiImpl uiImpl;

  private EventManager eventManager;

  private static GameAppContext instance;

  private final long id;

  @Override
  public final Gson gson() {
    return gson;
  }

  /**
   * This returns null until an EventManager has been constructed with this context.
   */
  public final EventRegistry getEventManager() {
    return eventManager;
  }

  @Override
  public final Integer getUserId() {
    return userId;
  }

  @Override
  public final Context getContext() {
    return context;
  }

  public final void setUserId(Integer userId) {
    this.userId = userId;
  }

  @Override
  public final SdkUiApi getUiApi() {
    return uiImpl;
  }

  @Override
  public final String getPackageName() {
    return context.getPackageName();
  }

  public final void setEventManager(EventManager eventManager) {
    this.eventManager = eventManager;
  }

  private GameAppContext(
      final Context context,
      final Gson gson) {

    // If the context is null this throws, so getInstance never stores an instance and a later call
    // can try again.
    this.context = context;
    if (context == null) {
      throw new IllegalArgumentException("appContext can't be null");
    }

    // The id and the Gson are set before "this" is handed to SdkUiImpl, so that object never sees
    // them unset.
    id = IdProvider.INSTANCE.generator.nextId();
    this.gson = gson;
    this.uiImpl = new SdkUiImpl(this, SdkUICLImpl.INSTANCE);
  }

  @Override
  public final long getId() {
    return id;
  }
}
