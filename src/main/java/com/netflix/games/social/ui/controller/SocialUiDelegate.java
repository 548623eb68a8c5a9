/*
 * Suspending hooks for loading metrics and validating, both completing with Unit, and for updating
 * a player's value, which yields a PlayerModel in NetflixResult.
 */
package com.netflix.games.social.ui.controller;

import com.netflix.games.NetflixResult;
import com.netflix.games.social.ui.models.PlayerModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SocialUiDelegate {
    Object loadMetrics(Continuation<? super Unit> continuation);

    Object updateValue(String playerId, Continuation<? super NetflixResult<PlayerModel>> continuation);

    Object validate(Continuation<? super Unit> continuation);
}
