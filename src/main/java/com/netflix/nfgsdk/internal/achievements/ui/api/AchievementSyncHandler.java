/*
 * Contract for syncing a list of achievements against an activity held by weak reference, in
 * Kotlin suspend-function form, plus a reset.
 */
package com.netflix.nfgsdk.internal.achievements.ui.api;

import android.app.Activity;

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface AchievementSyncHandler {
    /**
     * Kotlin suspend shape seen from Java: the trailing Continuation resumes the caller, and the
     * callback is a suspending function that takes no other arguments.
     */
    Object sync(WeakReference<Activity> activityRef, List<Achievement> achievements, Function1<? super Continuation<? super Unit>, ? extends Object> callback, Continuation<? super Unit> continuation);

    void reset();
}
