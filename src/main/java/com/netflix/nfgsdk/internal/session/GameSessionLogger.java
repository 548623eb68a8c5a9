/*
 * Decides when a game counts as in progress for logging, driven by app foreground and background
 * changes, Netflix UI visibility and player access events, and logs app state and heartbeat
 * events. A game starts when the profile is activated and the app is foregrounded, and it stops on
 * background, on Netflix UI becoming visible, or on sign-out. startGame and stopGame flip the
 * shared gameInProgress flag under one lock and notify the GameSessionTracker; only starts also
 * reach the GameStartCallback. Heartbeats run on the service manager's background looper every 60
 * seconds while the app is in the foreground.
 */
package com.netflix.nfgsdk.internal.session;

import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.AppHeartbeat;
import com.netflix.cl.model.event.discrete.game.mobile.AppStateChanged;
import com.netflix.cl.model.game.mobile.AppStateType;
import com.netflix.cl.model.game.mobile.EngagementType;
import com.netflix.games.player.access.PlayerAccessEvent;
import com.netflix.games.player.access.PlayerAccessInfo;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.AppLifecycleMonitor;
import com.netflix.mediaclient.service.ServiceManager;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.ui.NetflixUiVisibilityMonitor;

import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GameSessionLogger {
    /**
     * 60 000 ms between heartbeats, and also the delay before the first heartbeat after returning
     * to the foreground.
     */
    private static final long HEARTBEAT_INTERVAL_MS = TimeUnit.SECONDS.toMillis(60);
    private final Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            sendHeartbeat();
        }
    };
    /**
     * Read without the lock for quick checks, but changed only inside startGame and stopGame under
     * the lock, which check it again there.
     */
    private final AtomicBoolean gameInProgress = new AtomicBoolean(false);
    private final Object lock = new Object();
    private final GameSessionTracker sessionManager;
    private final GameStartCallback gameCallback;
    private final Handler handler;
    private final UserAgent userAgent;
    private final AppLifecycleMonitor lifecycle;
    private final NetflixUiVisibilityMonitor uiVisibility;
    private final NetflixUiVisibilityMonitor.Listener uiVisibilityListener = new NetflixUiVisibilityMonitor.Listener() {
        @Override
        public void onUiVisible() {
            onNetflixUiVisible();
        }

        @Override
        public void onUiHidden() {
            onNetflixUiHidden();
        }
    };
    private final AppLifecycleMonitor.Listener appLifecycleListener = new AppLifecycleMonitor.Listener() {
        @Override
        public void onAppBackgrounded(AppLifecycleMonitor status) {
            onBackground();
        }

        @Override
        public void onAppForegrounded(AppLifecycleMonitor status) {
            onForeground();
        }
    };

    public GameSessionLogger(ServiceManager serviceManager,
                             GameSessionTracker sessionManager,
                             GameStartCallback gameLifecycleCallback) {
        this.sessionManager = sessionManager;
        this.gameCallback = gameLifecycleCallback;
        // Runnables posted here, including every heartbeat, run on the service manager's
        // background thread rather than on the caller's thread.
        handler = new Handler(serviceManager.getBackgroundThread().getLooper());
        lifecycle = serviceManager.getAppLifecycleMonitor();
        lifecycle.addListener(appLifecycleListener);
        uiVisibility = serviceManager.getNetflixUiVisibilityMonitor();
        uiVisibility.addListener(uiVisibilityListener);
        userAgent = serviceManager.getService(UserAgent.class);
        boolean userSignedIn = userAgent.isCurrentProfileActivated();
        boolean appInForeground = lifecycle.isInForeground();
        boolean netflixUiVisible = uiVisibility.isNetflixUiVisible();
        Log.debug("nf_gameSession_logging",
                "User signed in: %b, app in foreground: %b", userSignedIn, appInForeground);
        // A game starts at once only if the profile is activated, the app is foregrounded and the
        // Netflix UI is hidden; otherwise a later foreground or UI-hidden event starts it.
        if (userSignedIn && appInForeground && !netflixUiVisible) {
            startGame("reportInitState");
        }
        // Runs the first heartbeat right away; if the app is backgrounded by then, nothing is
        // logged and nothing is rescheduled until onForeground posts it again.
        handler.post(heartbeatRunnable);
        if (lifecycle.isInForeground()) {
            // The previous state is none because there is no earlier transition to report at
            // construction.
            Logger.INSTANCE.logEvent(new AppStateChanged(AppStateType.foregrounded,
                    AppStateType.none, sessionManager.getSessionId(), null, null));
        }
    }

    /**
     * Unlike the constructor, this path does not check Netflix UI visibility before starting a
     * game.
     */
    void onForeground() {
        boolean userSignedIn = userAgent.isCurrentProfileActivated();
        boolean appInForeground = lifecycle.isInForeground();
        Log.debug("nf_gameSession_logging",
                "AppStateChanged:: background -> foreground userSignedIn: %s, inForeground: %s",
                userSignedIn, appInForeground);
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
        Logger.INSTANCE.logEvent(new AppStateChanged(AppStateType.foregrounded,
                AppStateType.backgrounded, sessionManager.getSessionId(), null, null));
        // If an earlier heartbeat is still queued, whichever fires first removes the other in
        // sendHeartbeat, so only one chain continues.
        handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS);
        if (appInForeground && userSignedIn && !gameInProgress.get()) {
            startGame("onForeground");
        }
    }

    /**
     * Signed out: stops any game and resets the session. Signed in: starts a game if foregrounded,
     * then resets the session only when both player ids are known and differ; for example, p1 to
     * p2 resets, but null to p2 does not.
     */
    public final void updateGameState(PlayerAccessEvent playerAccessEvent) {
        boolean userSignedIn = userAgent.isCurrentProfileActivated();
        boolean appInForeground = lifecycle.isInForeground();
        Log.debug("nf_gameSession_logging",
                "updateGameState playerAccessEvent userSignedIn: %s, appInForeground: %s",
                userSignedIn, appInForeground);
        if (!userSignedIn) {
            if (gameInProgress.get()) {
                stopGame("updateGameState:: SignedOut use case");
            }
            // The reset runs on every signed-out call, even when no game was running.
            sessionManager.reset("profile change");
            return;
        }
        if (appInForeground && !gameInProgress.get()) {
            startGame("updateGameState:: SignedIn use case");
        }
        if (playerAccessEvent != null) {
            String previousPlayerId = Optional.ofNullable(playerAccessEvent.getPrevious())
                    .map(PlayerAccessInfo::getPlayerId)
                    .orElse(null);
            String currentPlayerId = Optional.ofNullable(playerAccessEvent.getCurrent())
                    .map(PlayerAccessInfo::getPlayerId)
                    .orElse(null);
            if (previousPlayerId != null && currentPlayerId != null
                    && !previousPlayerId.equals(currentPlayerId)) {
                sessionManager.reset("profile change");
            }
        }
    }

    public final String getSessionId() {
        return sessionManager.getSessionId();
    }

    /**
     * The Netflix UI covering the game stops it even though the app may still be in the
     * foreground.
     */
    void onNetflixUiVisible() {
        boolean userSignedIn = userAgent.isCurrentProfileActivated();
        Log.debug("nf_gameSession_logging", "onNetflixUiVisible userSignedIn: %s", userSignedIn);
        if (userSignedIn && gameInProgress.get()) {
            stopGame("onNetflixUiVisible");
        }
    }

    /**
     * Resumes the game once the Netflix UI hides, provided the app is foregrounded and the profile
     * is activated.
     */
    void onNetflixUiHidden() {
        boolean userSignedIn = userAgent.isCurrentProfileActivated();
        boolean appInForeground = lifecycle.isInForeground();
        Log.debug("nf_gameSession_logging",
                "onNetflixUiHidden: userSignedIn: %s, appInForeground: %s, gameInProgress: %b",
                userSignedIn, appInForeground, gameInProgress.get());
        if (userSignedIn && appInForeground && !gameInProgress.get()) {
            startGame("onNetflixUiHidden");
        }
    }

    void onBackground() {
        boolean userSignedIn = userAgent.isCurrentProfileActivated();
        boolean appInForeground = lifecycle.isInForeground();
        Log.debug("nf_gameSession_logging",
                "AppStateChanged:: foreground -> background userSignedIn: %s, inForeground: %s",
                userSignedIn, appInForeground);
        // The game is stopped and reported to the tracker before engagement turns inactive and the
        // background event is logged.
        if (!appInForeground && userSignedIn && gameInProgress.get()) {
            stopGame("onBackground");
        }
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.inactive));
        Logger.INSTANCE.logEvent(new AppStateChanged(AppStateType.backgrounded,
                AppStateType.foregrounded, sessionManager.getSessionId(), null, null));
    }

    // Reschedules itself only while the app stays in the foreground
    private void sendHeartbeat() {
        // Clearing queued copies first keeps a single heartbeat chain even when onForeground or
        // the constructor has posted another.
        handler.removeCallbacks(heartbeatRunnable);
        // When the app is backgrounded the chain ends here.
        if (lifecycle.isInForeground()) {
            Logger.INSTANCE.logEvent(new AppHeartbeat());
            sessionManager.onHeartbeat();
            handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS);
        }
    }

    /**
     * calledFromMethod only labels log messages; the lock makes the check, set and notifications
     * one step, so concurrent callers start the game only once until the next stop.
     */
    private void startGame(String calledFromMethod) {
        synchronized (lock) {
            if (gameInProgress.get()) {
                Log.debug("nf_gameSession_logging",
                        "%s:: setGameStarted called but game already in progress",
                        calledFromMethod);
                return;
            }
            gameInProgress.set(true);
            Log.debug("nf_gameSession_logging",
                    "%s:: Game started for logging purpose...", calledFromMethod);
            sessionManager.onGameStarted();
            gameCallback.onGameStarted();
        }
    }

    /**
     * Stopping notifies only the tracker; GameStartCallback receives starts only.
     */
    private void stopGame(String calledFromMethod) {
        synchronized (lock) {
            if (!gameInProgress.get()) {
                Log.debug("nf_gameSession_logging",
                        "%s:: setGameStopped called but game not in progress", calledFromMethod);
                return;
            }
            gameInProgress.set(false);
            Log.debug("nf_gameSession_logging",
                    "%s:: Game stopped for logging purpose...", calledFromMethod);
            sessionManager.onGameStopped();
        }
    }
}
