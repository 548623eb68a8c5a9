/*
 * Defines the lifecycle states of an achievement, each with the integer code that gets stored, and
 * groups those codes into lists that the is-functions test against. stateFor picks a state from
 * three flags, and byCode turns a stored code back into its state.
 */
package com.netflix.games.progression.achievements.db

/**
 * Codes are spaced by ten, with UNLOCKED_NOTIFIED at 100, matching what Migration2To3 writes; a
 * duplicated code would leave byCode holding only the last constant with it, since associateBy
 * keeps the last match.
 */
enum class AchievementState(val code: Int) {
    LOCKED_HIDDEN(0),

    LOCKED(20),

    UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK(30),

    UNLOCKED_NOTIFY_USER(40),

    UNLOCKED_AWAIT_SERVER_NOTIFY(50),

    OFFLINE_UNLOCKED_NOTIFY_USER(60),

    OFFLINE_UNLOCKED_AWAIT_SERVER_UNLOCK_NOTIFY(70),

    UNLOCKED_NOTIFIED(100),
    ;

    companion object {
        // Groups of state codes
        val hiddenCodes: List<Int> = listOf(LOCKED_HIDDEN.code)
        @JvmField
        val lockedCodes: List<Int> = listOf(LOCKED.code)
        val onlineUnlockedCodes: List<Int> =
            listOf(UNLOCKED_NOTIFY_USER.code, UNLOCKED_AWAIT_SERVER_NOTIFY.code, UNLOCKED_NOTIFIED.code)
        val unlockedCodes: List<Int> =
            listOf(UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.code, UNLOCKED_NOTIFY_USER.code, UNLOCKED_AWAIT_SERVER_NOTIFY.code, UNLOCKED_NOTIFIED.code, OFFLINE_UNLOCKED_NOTIFY_USER.code, OFFLINE_UNLOCKED_AWAIT_SERVER_UNLOCK_NOTIFY.code)
        /**
         * OFFLINE_UNLOCKED_AWAIT_SERVER_UNLOCK_NOTIFY counts as notified here while also being in
         * both await-server lists, so these groups overlap.
         */
        val notifiedCodes: List<Int> = listOf(UNLOCKED_NOTIFIED.code, OFFLINE_UNLOCKED_AWAIT_SERVER_UNLOCK_NOTIFY.code)
        val notifyUserCodes: List<Int> = listOf(UNLOCKED_NOTIFY_USER.code, OFFLINE_UNLOCKED_NOTIFY_USER.code)
        val awaitServerUnlockCodes: List<Int> =
            listOf(UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.code, OFFLINE_UNLOCKED_AWAIT_SERVER_UNLOCK_NOTIFY.code)
        val awaitServerNotifyCodes: List<Int> =
            listOf(UNLOCKED_AWAIT_SERVER_NOTIFY.code, OFFLINE_UNLOCKED_AWAIT_SERVER_UNLOCK_NOTIFY.code)
        val hiddenAndLockedCodes: List<Int> = listOf(LOCKED_HIDDEN.code, LOCKED.code)
        /**
         * Same two codes as hiddenAndLockedCodes, so isHiddenOrLocked and isHiddenAndLocked return
         * the same answer.
         */
        private val hiddenOrLockedCodes: List<Int> = listOf(LOCKED_HIDDEN.code, LOCKED.code)


        // Maps each code to its state
        val byCode: Map<Int, AchievementState> =
            AchievementState.entries.associateBy { it.code }

        /**
         * Flags are checked in the order hidden, isNotified, locked: hidden=false, locked=true,
         * isNotified=true gives UNLOCKED_NOTIFIED, and all false gives UNLOCKED_NOTIFY_USER.
         */
        fun stateFor(hidden: Boolean, locked: Boolean, isNotified: Boolean): AchievementState {
            return when {
                hidden -> LOCKED_HIDDEN

                isNotified -> UNLOCKED_NOTIFIED

                // TODO: Lock status should be mutually exclusive with other statuses
                // TODO: Handle statuses gracefully by default
                locked -> LOCKED

                else -> UNLOCKED_NOTIFY_USER
            }
        }

        /**
         * False for UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK and both offline states.
         */
        fun isOnlineUnlocked(state: AchievementState): Boolean {
            return onlineUnlockedCodes.contains(state.code)
        }

        fun isHiddenAndLocked(state: AchievementState): Boolean {
            return state.code in hiddenAndLockedCodes
        }

        fun isNotified(state: AchievementState): Boolean {
            return state.code in notifiedCodes
        }

        fun isHidden(state: AchievementState): Boolean {
            return state.code in hiddenCodes
        }

        fun isAwaitingServerUnlock(state: AchievementState): Boolean {
            return state.code in awaitServerUnlockCodes
        }

        fun isHiddenOrLocked(state: AchievementState): Boolean {
            return state.code in hiddenOrLockedCodes
        }

        fun isNotifyUser(state: AchievementState): Boolean {
            return state.code in notifyUserCodes
        }

    }
}
