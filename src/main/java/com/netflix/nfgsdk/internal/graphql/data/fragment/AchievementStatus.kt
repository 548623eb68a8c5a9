/*
 * Holds the result of a GraphQL fragment whose concrete type is named by typename, with one
 * nullable field per type branch: an unlocked branch carrying two timestamps and a locked branch
 * carrying a hidden flag. The outer class and both nested branch classes define value-based
 * equals, hashCode and toString over all of their fields. The outer methods call into the branch
 * classes' own methods. A null branch compares equal only to another null and hashes as 0.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

class AchievementStatus(

    val typename: String,

    /**
     * @see NGPAchievement_Unlocked
     */
    val onNGPAchievementUnlocked: OnNGPAchievementUnlocked?,

    /**
     * @see NGPAchievement_Locked
     */
    val onNGPAchievementLocked: OnNGPAchievementLocked?
) : Fragment.Data {

    /**
     * @see NGPAchievement_Unlocked
     */
    class OnNGPAchievementUnlocked(

        val unlockedAt: Any,

        val markedReadAt: Any?
    ) {
        companion object {
            const val ID = 8
        }

        /**
         * Both timestamps are typed Any, so == calls their own equals, and a null markedReadAt
         * matches only another null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNGPAchievementUnlocked) return false

            if (unlockedAt != other.unlockedAt) return false

            if (markedReadAt != other.markedReadAt) return false

            return true
        }

        /**
         * Computes 31 times the unlockedAt hash plus the markedReadAt hash, where a null
         * markedReadAt adds 0; for example, hashes 2 and 5 give 67, and 2 with null gives 62.
         */
        override fun hashCode(): Int {
            var result = unlockedAt.hashCode()
            result = 31 * result + (markedReadAt?.hashCode() ?: 0)
            return result
        }

        /**
         * The label keeps the underscored schema type name, even though the class name drops the
         * underscore.
         */
        override fun toString(): String {
            return "OnNGPAchievement_Unlocked(" +
            "unlockedAt=" + unlockedAt +
            ", markedReadAt=" + markedReadAt +
            ")"
        }
    }

    /**
     * @see NGPAchievement_Locked
     */
    class OnNGPAchievementLocked(

        val isHidden: Boolean
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNGPAchievementLocked) return false

            if (isHidden != other.isHidden) return false

            return true
        }

        override fun hashCode(): Int {
            return isHidden.hashCode()
        }

        override fun toString(): String {
            return "OnNGPAchievement_Locked(" +
            "isHidden=" + isHidden +
            ")"
        }
    }

    /**
     * Checks typename first and then each branch through its own equals, returning false at the
     * first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchievementStatus) return false

        if (typename != other.typename) return false

        if (onNGPAchievementUnlocked != other.onNGPAchievementUnlocked) return false

        if (onNGPAchievementLocked != other.onNGPAchievementLocked) return false

        return true
    }

    /**
     * Folds the three hashes from left to right, multiplying by 31 before each addition; a
     * typename hash of 1 with both branches null gives 31*(31*1+0)+0 = 961.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + (onNGPAchievementUnlocked?.hashCode() ?: 0)
        result = 31 * result + (onNGPAchievementLocked?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints typename under the GraphQL key __typename, and prints each branch through its own
     * toString, or as null when it is absent.
     */
    override fun toString(): String {
        return "AchievementStatus(" +
        "__typename=" + typename +
        ", onNGPAchievement_Unlocked=" + onNGPAchievementUnlocked +
        ", onNGPAchievement_Locked=" + onNGPAchievementLocked +
        ")"
    }
}
