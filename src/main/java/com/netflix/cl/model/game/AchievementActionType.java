package com.netflix.cl.model.game;

/**
 * The achievement operations, written by ExtCLUtils as their names, such as "achievementUnlock".
 */
public enum AchievementActionType {
    achievementReadReceipt,
    achievementUnlock,
    listAchievements,
    showAchievementNotification,
    showAchievementsPanel
}
