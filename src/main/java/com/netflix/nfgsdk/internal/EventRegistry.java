package com.netflix.nfgsdk.internal;

import com.netflix.games.player.access.EventHandler;

/** See {@link EventManager}. */
public interface EventRegistry {

  /**
   * Add the given {@link EventHandler} instance.
   *
   * @param handler The handler to be notified by the event system.
   */
  void addHandler(EventHandler handler);

  /**
   * Remove the given {@link EventHandler} instance.
   *
   * @param handler The handler to be removed.
   */
  void removeHandler(EventHandler handler);

}
