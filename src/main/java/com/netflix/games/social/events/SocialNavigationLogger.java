/*
 * Logs a player's movement through social screens: dismissals, selections, transitions and plain
 * navigation from an app view to its parent view, plus a player's position in a game player list.
 * Player-level calls carry a player id and a PlayerModel, and one transition overload also records
 * the social action.
 */
package com.netflix.games.social.events;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.game.GamePlayerList;
import com.netflix.games.social.db.SocialAction;
import com.netflix.games.social.ui.models.PlayerModel;

public interface SocialNavigationLogger {
    void logDismiss(String playerId, AppView appView, AppView parentView, PlayerModel playerModel);

    void logNavigation(AppView appView, AppView parentView);

    void logPlayerList(String playerId, AppView appView, GamePlayerList gamePlayerList, int position, PlayerModel playerModel);

    void logSelection(String playerId, AppView appView, AppView parentView, PlayerModel playerModel);

    void logTransition(String playerId, AppView appView, AppView parentView, PlayerModel playerModel);

    void logTransition(String playerId, AppView appView, AppView parentView, PlayerModel playerModel, SocialAction socialAction);
}
