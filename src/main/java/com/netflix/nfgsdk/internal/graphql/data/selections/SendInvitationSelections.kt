/*
 * Defines how to read the result of the ngpFriendship_sendInvitation field, which takes one
 * argument from the operation variable input and returns a non-null union. The result's __typename
 * picks one of six fragments. The success type yields a nullable receiverId, and each of the five
 * error types yields a nullable description. Every leaf list is declared above unionSelections,
 * and that list above the root field, so each reference is initialized before use; selections()
 * returns the root.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as InputArgNames
import com.netflix.nfgsdk.internal.graphql.data.type.DataPerformanceTraceReported as SendInvitationType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/**
 * Declared public, along with selections(), so code outside this module can reach the selection
 * tree.
 */
public object SendInvitationSelections {
    /**
     * receiverId is nullable, so a success result without a receiver still reads, with receiverId
     * null.
     */
    private val receiverSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "receiverId",
            type = IdType.type
        ).build()
    )

    /**
     * This list and the four after it each select only a nullable description. They are kept as
     * separate lists, one per error fragment in unionSelections.
     */
    private val duplicateInvitationSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "description",
            type = StringType.type
        ).build()
    )

    private val alreadyExistsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "description",
            type = StringType.type
        ).build()
    )

    private val sendErrorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "description",
            type = StringType.type
        ).build()
    )

    private val currentLimitSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "description",
            type = StringType.type
        ).build()
    )

    private val associatedLimitSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "description",
            type = StringType.type
        ).build()
    )

    /**
     * Example: a result whose __typename is NGPFriendship_CurrentPlayerFriendshipLimitError
     * matches only the fifth fragment and reads description through currentLimitSelections. A
     * __typename outside the six listed names matches no fragment and leaves only __typename.
     */
    private val unionSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPFriendship_SendInvitationSuccess",
            possibleTypes = listOf(
                "NGPFriendship_SendInvitationSuccess"
            )
        ).selections(
            selections = receiverSelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPFriendship_DuplicateInvitationError",
            possibleTypes = listOf(
                "NGPFriendship_DuplicateInvitationError"
            )
        ).selections(
            selections = duplicateInvitationSelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPFriendship_FriendshipAlreadyExistsError",
            possibleTypes = listOf(
                "NGPFriendship_FriendshipAlreadyExistsError"
            )
        ).selections(
            selections = alreadyExistsSelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPFriendship_SendInvitationError",
            possibleTypes = listOf(
                "NGPFriendship_SendInvitationError"
            )
        ).selections(
            selections = sendErrorSelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPFriendship_CurrentPlayerFriendshipLimitError",
            possibleTypes = listOf(
                "NGPFriendship_CurrentPlayerFriendshipLimitError"
            )
        ).selections(
            selections = currentLimitSelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPFriendship_AssociatedPlayerFriendshipLimitError",
            possibleTypes = listOf(
                "NGPFriendship_AssociatedPlayerFriendshipLimitError"
            )
        ).selections(
            selections = associatedLimitSelections
        ).build()
    )

    /**
     * The type is non-null, so a null ngpFriendship_sendInvitation does not fit this shape. The
     * argument named by InputArgNames.input is bound to the operation variable input.
     */
    private val sendInvitationSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpFriendship_sendInvitation",
            type = SendInvitationType.type.notNull()
        ).arguments(
            listOf(
                CompiledArgument.Builder(
                    InputArgNames.input
                ).value(CompiledVariable("input")
                ).build()
            )
        ).selections(
            selections = unionSelections
        ).build()
    )

    /**
     * Returns the stored root list, so each call yields the same instance.
     */
    @JvmStatic
    public fun selections(): List<CompiledSelection> = sendInvitationSelections
}
