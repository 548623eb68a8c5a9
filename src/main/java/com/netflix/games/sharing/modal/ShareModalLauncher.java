/*
 * Shows a share modal from a config as a suspending call that completes with Unit.
 */
package com.netflix.games.sharing.modal;

import com.netflix.games.sharing.ShareModalConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ShareModalLauncher {
    Object show(ShareModalConfig shareModalConfig, Continuation<? super Unit> continuation);
}
