/*
 * Provides, through set, the selections for an achievement: __typename plus two inline fragments.
 * One fragment, for NGPAchievement_Unlocked, selects unlock and read timestamps; the other, for
 * NGPAchievement_Locked, selects a hidden flag. The per-branch lists are declared first because
 * achievementSelections reads them while the object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as addSessionListeners
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType as reportOnStartSession

/**
 * Compiled selections for an achievement: its type name plus unlocked or locked details.
 */
object set {
    @JvmStatic
    fun set(): List<CompiledSelection> = achievementSelections

    /**
     * unlockedAt is non-null, while markedReadAt uses the same date-time type without notNull and
     * may be null.
     */
    private val unlockedSelections = listOf(
        CompiledField.Builder(
            name = "unlockedAt",
            type = addSessionListeners.diff.CompositeMetrics().notNull(),
        )
            .build(),
        CompiledField.Builder(
            name = "markedReadAt",
            type = addSessionListeners.diff.CompositeMetrics(),
        )
            .build(),
    )

    /**
     * Only the locked branch selects isHidden, and it is non-null.
     */
    private val hiddenSelections = listOf(
        CompiledField.Builder(
            name = "isHidden",
            type = reportOnStartSession.getMetric.CompositeMetrics().notNull(),
        )
            .build(),
    )

    /**
     * __typename decides which fragment applies; a type that matches neither condition yields only
     * __typename.
     */
    private val achievementSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = flushPriorityEvent.putMetric.putMetric().notNull(),
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPAchievement_Unlocked",
            possibleTypes = listOf("NGPAchievement_Unlocked"),
        )
            .selections(unlockedSelections)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPAchievement_Locked",
            possibleTypes = listOf("NGPAchievement_Locked"),
        )
            .selections(hiddenSelections)
            .build(),
    )
}
