/*
 * Player access contract: suspending calls check the parental gate, fetch access info with an
 * optional refresh, read the access state and profile id, and sign out. stateFlow streams
 * PlayerState values while added listeners receive events, and openAccount, transfer and
 * transferInfo return a NetflixResult without suspending.
 */
package com.netflix.games.player.access;

import android.app.Activity;

import com.netflix.games.NetflixResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface PlayerAccess {
    void addListener(EventHandler eventHandler);

    Object checkParentalGate(Continuation<? super NetflixResult<ParentalGateResult>> continuation);

    Object fetchAccessInfo(boolean refresh, Continuation<? super NetflixResult<PlayerAccessInfo>> continuation);

    Object getAccessState(Continuation<? super PlayerState> continuation);

    Object getProfileId(Continuation<? super NetflixResult<String>> continuation);

    void refresh();

    void removeListener(EventHandler eventHandler);

    NetflixResult<Unit> openAccount(Activity activity);

    Object signOut(Continuation<? super Unit> continuation);

    Flow<PlayerState> stateFlow();

    NetflixResult<PlayerTransferInfo> transferInfo();

    NetflixResult<Unit> transfer(Activity activity, Location location);
}
