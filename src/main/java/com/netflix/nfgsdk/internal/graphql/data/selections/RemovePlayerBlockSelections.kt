/*
 * Declares the Apollo compiled selections for the ngpPlayerPrivacy_removePlayerBlock mutation,
 * which takes the input variable and returns a non-null result that __typename resolves to either
 * a removal success or a block-not-found error.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as ArgumentNames
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.SocialNotificationBaseEvent as RemovePlayerBlockResponse
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/**
 * Mutation to remove an existing player block
 */
object RemovePlayerBlockSelections {
    /**
     * unblockedId is nullable, so a success result may carry no id.
     */
    private val __unblockedId = listOf(
        CompiledField.Builder(
            name = "unblockedId",
            type = IdType.type()
        ).build()
    )

    private val __description = listOf(
        CompiledField.Builder(
            name = "description",
            type = StringType.type()
        ).build()
    )

    /**
     * Only two fragments exist, so a result of any other type yields nothing beyond __typename.
     */
    private val __result = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayerPrivacy_RemovePlayerBlockSuccess",
            possibleTypes = listOf("NGPPlayerPrivacy_RemovePlayerBlockSuccess")
        ).selections(__unblockedId).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayerPrivacy_PlayerBlockNotFoundError",
            possibleTypes = listOf("NGPPlayerPrivacy_PlayerBlockNotFoundError")
        ).selections(__description).build(),
    )

    /**
     * The argument is defined by ArgumentNames.removePlayerBlockInput() and bound to the operation
     * variable input, and __result supplies the fields read under this non-null root.
     */
    private val __root = listOf(
        CompiledField.Builder(
            name = "ngpPlayerPrivacy_removePlayerBlock",
            type = RemovePlayerBlockResponse.type().notNull()
        ).arguments(listOf(CompiledArgument.Builder(ArgumentNames.removePlayerBlockInput()).value(CompiledVariable("input")).build()))
            .selections(__result)
            .build()
    )

    /**
     * Each call returns the same prebuilt __root list.
     */
    @JvmStatic
    fun selections(): List<CompiledSelection> {
        return __root
    }
}
