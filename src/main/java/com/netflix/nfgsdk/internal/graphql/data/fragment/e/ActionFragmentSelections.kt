/*
 * Describes, as Apollo compiled selections, which fields are read from an action object: its
 * __typename, plus an id for each of six concrete action types, plus a nullable packageName for
 * the app-store action. The public list is nested under the PinotAction fragment in
 * EntityFragmentSelections, so these inner fragments apply only once that outer fragment has
 * matched. Each private list must stay above actionSelections, because object properties
 * initialize in textual order and an earlier reference to a later one would read null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as StringScalar

/**
 * Action fragment selections.
 */
object ActionFragmentSelections {
    /**
     * Each per-type list holds a non-null id, and the lists are separate objects, so one can gain
     * fields without touching the others.
     */
    private val startGameIdFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "id", type = IdScalar.type.notNull()).build(),
        )

    private val resumeGameIdFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "id", type = IdScalar.type.notNull()).build(),
        )

    private val achievementsIdFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "id", type = IdScalar.type.notNull()).build(),
        )

    /**
     * Only this type adds a field beyond id, and packageName has no notNull wrapper, so a null
     * value in the response is accepted.
     */
    private val appStoreFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "id", type = IdScalar.type.notNull()).build(),
            CompiledField.Builder(name = "packageName", type = StringScalar.type).build(),
        )

    private val netflixAppIdFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "id", type = IdScalar.type.notNull()).build(),
        )

    private val displayPageIdFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "id", type = IdScalar.type.notNull()).build(),
        )

    /**
     * __typename comes first and is non-null because each fragment below is chosen by comparing it
     * to its possibleTypes. For example, __typename PinotNavigateToAppStoreAction selects id and
     * packageName, while PinotEntityShareAction matches no fragment here and yields only
     * __typename.
     */
    @JvmStatic
    val actionSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build(),
            CompiledFragment.Builder(typeCondition = "PinotStartGameAction", possibleTypes = listOf("PinotStartGameAction")).selections(startGameIdFields).build(),
            CompiledFragment.Builder(typeCondition = "PinotResumeGameAction", possibleTypes = listOf("PinotResumeGameAction")).selections(resumeGameIdFields).build(),
            CompiledFragment.Builder(typeCondition = "PinotNavigateToAchievementsAction", possibleTypes = listOf("PinotNavigateToAchievementsAction")).selections(achievementsIdFields).build(),
            CompiledFragment.Builder(typeCondition = "PinotNavigateToAppStoreAction", possibleTypes = listOf("PinotNavigateToAppStoreAction")).selections(appStoreFields).build(),
            CompiledFragment.Builder(typeCondition = "PinotNavigateToNetflixAppAction", possibleTypes = listOf("PinotNavigateToNetflixAppAction")).selections(netflixAppIdFields).build(),
            CompiledFragment.Builder(typeCondition = "PinotNavigateToDisplayPageAction", possibleTypes = listOf("PinotNavigateToDisplayPageAction")).selections(displayPageIdFields).build(),
        )
}
