package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.CurrentPlayerType
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacyScopeType
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingType
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingsType

/** Compiled selections of the ngpCurrentPlayer query for the player's privacy settings. */
object CurrentPlayerSelections {
    /**
     * Each setting carries a non-null id and scope. No __typename or fragment is selected anywhere
     * on this path, so every level maps to a single fixed type.
     */
    private val settingsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = IdType.Companion.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "scope",
            type = PrivacyScopeType.Companion.type().notNull()
        ).build()
    )

    /**
     * settings is a nullable list with nullable elements. Readers must handle both a missing list
     * and null entries.
     */
    private val privacySettingsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "settings",
            type = PrivacySettingType.Companion.type().list()
        )
        .selections(
            selections = settingsSelections
        ).build()
    )

    private val currentPlayerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "privacySettings",
            type = PrivacySettingsType.Companion.type().notNull()
        )
        .selections(
            selections = privacySettingsSelections
        ).build()
    )

    /**
     * ngpCurrentPlayer is nullable while privacySettings is not. A missing player gives null, but
     * a player that is present must carry privacySettings.
     */
    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpCurrentPlayer",
            type = CurrentPlayerType.Companion.type()
        )
        .selections(
            selections = currentPlayerSelections
        ).build()
    )

    val selections: List<CompiledSelection>
        get() = rootSelections
}
