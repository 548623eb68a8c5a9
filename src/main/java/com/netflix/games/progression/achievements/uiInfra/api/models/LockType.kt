package com.netflix.games.progression.achievements.uiInfra.api.models

/**
 * Types of achievement locks
 */
sealed interface LockType {
    /**
     * Standard achievement lock
     */
    object Standard : LockType
}
