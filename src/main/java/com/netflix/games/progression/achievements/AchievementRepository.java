/*
 * Suspending access to achievements: find one by string, load Achievements, or refresh with no
 * result value.
 */
package com.netflix.games.progression.achievements;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AchievementRepository {
  Object findAchievement(String str, Continuation<? super Achievement> continuation);

  Object loadAchievements(Continuation<? super Achievements> continuation);

  Object refresh(Continuation<? super Unit> continuation);
}
