/*
 * Fans out player-access, player-transfer and Netflix UI visibility events to a set of registered
 * EventHandlers. It also records analytics through Logger. The constructor registers the instance
 * with GameAppContext and subscribes to UiVisibilityManager. When the UI is shown, a navigation
 * session starts and its id is kept in uiSessionId. When the UI is hidden, notifyUiHidden ends
 * that session. Every notification asserts that it runs on the main thread.
 */
package com.netflix.nfgsdk.internal;

import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.games.player.access.EventHandler;
import com.netflix.games.player.access.PlayerAccessEvent;
import com.netflix.games.player.access.PlayerTransferInfo;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;
import com.netflix.mediaclient.util.MainHandler;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class EventManager implements EventRegistry {

  /**
   * A concurrent key set lets handlers be added or removed while a notification loop is iterating,
   * without a ConcurrentModificationException. Adding the same handler twice keeps one entry, and
   * a null handler is rejected with a NullPointerException.
   */
  private final Set<EventHandler> handlers = ConcurrentHashMap.newKeySet();
  /**
   * This is non-null only between a UI-shown event and the next hide. It is read and written on
   * the main thread.
   */
  private Long uiSessionId = null;

  private final UiVisibilityManager.UiVisibilityListener uiVisibilityListener =
      isShowing -> {
        Log.i("nf_eventMgr", "onNetflixUiVisibilityChange %b", isShowing);
        if (isShowing) {
          MainHandler.assertOnMain();
          Log.d("nf_eventMgr", "sending onNetflixUiShown.");
          // The session is started before any handler runs, so handlers see the UI already inside
          // a logged session.
          uiSessionId = Logger.INSTANCE.startSession(new NavigationLevel(AppView.ngdpUi, null));
          for (EventHandler handler : handlers) {
            handler.onNetflixUiShown();
          }
        } else {
          notifyUiHidden();
        }
      };

  /**
   * The context is given this manager before the listener is registered, so
   * GameAppContext.getEventManager returns it from this point on.
   */
  public EventManager(GameAppContext context) {

    context.setEventManager(this);

    UiVisibilityManager.INSTANCE.registerUiVisibilityChangeListener(uiVisibilityListener);
  }

  /**
   * Notifies all {@link EventManager} handlers of player access change. Calls {@link
   * EventHandler#onPlayerAccessChanged(PlayerAccessEvent)}.
   *
   * @param accessEvent the player access change event.
   */
  public final void notifyPlayerAccessChanged(PlayerAccessEvent accessEvent) {
    MainHandler.assertOnMain();
    Log.d("nf_eventMgr", "sending onUserStateChange. %s", accessEvent.eventType());
    // The current state's player becomes playerId and the previous state's player becomes
    // guestPlayerId. Either one stays null when that state is absent.
    String gamePlaySessionId = NetflixPlatformProvider.INSTANCE.getGamePlaySessionId();
    String playerId = null;
    if (accessEvent.getCurrent() != null) {
      playerId = accessEvent.getCurrent().getPlayerId();
    }
    String guestPlayerId = null;
    if (accessEvent.getPrevious() != null) {
      guestPlayerId = accessEvent.getPrevious().getPlayerId();
    }
    // The analytics event is logged before any handler is called, so it is recorded even if a
    // handler throws.
    Logger.INSTANCE.logEvent(
        new PlayerStateEvent(
            playerId,
            guestPlayerId,
            gamePlaySessionId,
            null,
            null
        )
    );
    for (EventHandler handler : handlers) {
      handler.onPlayerAccessChanged(accessEvent);
    }
  }

  @Override
  public final void removeHandler(EventHandler handler) {
    handlers.remove(handler);
  }

  /**
   * Notifies all {@link EventManager} handlers of a player transfer. Calls {@link
   * EventHandler#onPlayerTransfer(PlayerTransferInfo)}.
   *
   * @param info details of the transfer action.
   */
  public final void notifyPlayerTransfer(PlayerTransferInfo info) {
    MainHandler.assertOnMain();
    Log.d(
        "nf_eventMgr",
        "sending onPlayerTransfer. guestId: %s, playerId: %s, choice: %s",
        info.getGuestPlayerId(),
        info.getMemberPlayerId(),
        info.getTransferFromGuest());
    for (EventHandler handler : handlers) {
      handler.onPlayerTransfer(info);
    }
  }

  /**
   * Notifies all {@link EventManager} handlers that the Netflix UI was hidden. Calls {@link
   * EventHandler#onNetflixUiHidden()}.
   */
  public final void notifyUiHidden() {
    MainHandler.assertOnMain();
    Log.d("nf_eventMgr", "sending onNetflixUiHidden.");
    // Clearing the id makes a second hide end no further session, but handlers are still notified
    // each time.
    if (uiSessionId != null) {
      Logger.INSTANCE.endSession(uiSessionId);
      uiSessionId = null;
    }
    for (EventHandler handler : handlers) {
      handler.onNetflixUiHidden();
    }
  }

  @Override
  public final void addHandler(EventHandler handler) {
    handlers.add(handler);
  }
}
