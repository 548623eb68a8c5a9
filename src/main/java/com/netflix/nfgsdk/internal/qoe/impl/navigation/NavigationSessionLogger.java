/*
 * Forwards NavigationSessionTracker calls to the shared Logger and ExtLogger singletons, which
 * hold all session state; the class itself has no fields. A Navigate action is opened by
 * startNavigateAction and later closed by name in stopNavigateAction. A navigation-level session
 * is opened by startNavigationLevelSession, and the id it returns must later be passed to either
 * stopNavigationLevelSession or cancelNavigationLevelSession.
 */
package com.netflix.nfgsdk.internal.qoe.impl.navigation;

import com.netflix.cl.ExtLogger;
import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.action.Navigate;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.LogTag;

/**
 * Each method first checks Logger.INSTANCE.isDisabled() and does nothing, or returns null or -1,
 * while it is disabled. Debug text is built only while logging is on.
 */
public final class NavigationSessionLogger implements NavigationSessionTracker {
    @Override
    public final void startNavigateAction(AppView appView, CommandValue commandValue, TrackingInfo trackingInfo) {
        if (!Logger.INSTANCE.isDisabled()) {
            if (Log.isLoggable()) {
                LogTag logTagProvider = (LogTag) NavigationLogTag.INSTANCE;
                // commandValue may be null; its name() is read only when it is present, so a
                // missing command appears as "command=null" in the message.
                String name = commandValue != null ? commandValue.name() : null;
                StringBuilder sb = new StringBuilder();
                sb.append("startNavigateAction button=");
                sb.append(appView);
                sb.append(" command=");
                sb.append(name);
                String message = sb.toString();
                if (message == null) {
                    message = "null";
                }
                Log.debug(logTagProvider.getLogTag(), message);
            }
            // The Navigate session is built with a null parent view and with the view, command and
            // tracking info taken from the arguments. Whatever value startSession returns is
            // ignored here.
            Logger.INSTANCE.startSession((Session) new Navigate(appView, null, commandValue, trackingInfo));
        }
    }

    @Override
    public final Session getExclusiveSession(String str) {
        if (Logger.INSTANCE.isDisabled()) {
            return null;
        }
        // Returns whatever session Logger holds under the given name, which may be null.
        return Logger.INSTANCE.getExclusiveSession(str);
    }

    @Override
    public final void stopNavigateAction() {
        if (!Logger.INSTANCE.isDisabled()) {
            if (Log.isLoggable()) {
                // The session is looked up only to describe it in the debug message, under the
                // same "Navigate" name that endExclusiveAction uses below. Each described field
                // falls back to null when no session is found.
                Navigate navigate = (Navigate) Logger.INSTANCE.getExclusiveSession("Navigate");
                LogTag logTagProvider = (LogTag) NavigationLogTag.INSTANCE;
                AppView appView = null;
                AppView view = navigate != null ? navigate.getView() : null;
                if (navigate != null) {
                    appView = navigate.getParentView();
                }
                CommandValue command = navigate != null ? navigate.getCommand() : null;
                StringBuilder sb = new StringBuilder();
                sb.append("stopNavigateAction view=");
                sb.append(view);
                sb.append(" parentView=");
                sb.append(appView);
                sb.append(" command=");
                sb.append(command);
                String message = sb.toString();
                if (message == null) {
                    message = "null";
                }
                Log.debug(logTagProvider.getLogTag(), message);
            }
            // The action is ended by its exclusive name rather than by a session id.
            ExtLogger.INSTANCE.endExclusiveAction("Navigate");
        }
    }

    @Override
    public final long startNavigationLevelSession(AppView appView, TrackingInfo trackingInfo) {
        boolean isDisabled = Logger.INSTANCE.isDisabled();
        long j = -1;
        // A null appView is logged as an error even while logging is disabled. A disabled logger
        // with a non-null view returns -1 without any output.
        if (isDisabled || appView == null) {
            if (appView == null) {
                Log.error(((LogTag) NavigationLogTag.INSTANCE).getLogTag(), "appView is null");
            }
            return -1;
        }
        // startSession may return null, in which case the id stays -1. Callers therefore see -1
        // whether logging is disabled, the view is null or no id was issued. For example, if
        // startSession returns 42, then 42 is both logged and returned.
        Number startSession = Logger.INSTANCE.startSession((Session) new NavigationLevel(appView, trackingInfo));
        if (startSession != null) {
            j = startSession.longValue();
        }
        if (Log.isLoggable()) {
            LogTag logTagProvider = (LogTag) NavigationLogTag.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append("startNavigationLevelSession appView: ");
            sb.append(appView);
            sb.append(" sessionId: ");
            sb.append(j);
            sb.append(" trackingInfo: ");
            sb.append(trackingInfo);
            String message = sb.toString();
            if (message == null) {
                message = "null";
            }
            Log.debug(logTagProvider.getLogTag(), message);
        }
        return j;
    }

    @Override
    public final void cancelNavigationLevelSession(Long l) {
        if (!Logger.INSTANCE.isDisabled()) {
            if (Log.isLoggable()) {
                LogTag logTagProvider = (LogTag) NavigationLogTag.INSTANCE;
                // String.valueOf turns a null id into the text "null" instead of throwing.
                String valueOf = String.valueOf(l);
                StringBuilder sb = new StringBuilder();
                sb.append("cancelNavigationLevelSession sessionId: ");
                sb.append(valueOf);
                sb.append(" :");
                String message = sb.toString();
                if (message == null) {
                    message = "null";
                }
                Log.debug(logTagProvider.getLogTag(), message);
            }
            // The id is passed through unchanged, including null or a -1 from a start that issued
            // no session; how such ids are handled is left to Logger.
            Logger.INSTANCE.cancelSession(l);
        }
    }

    @Override
    public final void stopNavigationLevelSession(Long l) {
        if (!Logger.INSTANCE.isDisabled()) {
            if (Log.isLoggable()) {
                LogTag logTagProvider = (LogTag) NavigationLogTag.INSTANCE;
                String valueOf = String.valueOf(l);
                StringBuilder sb = new StringBuilder();
                sb.append("stopNavigationLevelSession sessionId: ");
                sb.append(valueOf);
                sb.append(" :");
                String message = sb.toString();
                if (message == null) {
                    message = "null";
                }
                Log.debug(logTagProvider.getLogTag(), message);
            }
            // Stopping and cancelling are alternative ways to end the same id returned by
            // startNavigationLevelSession.
            Logger.INSTANCE.endSession(l);
        }
    }
}
