/*
 * Holds the Apollo compiled selection tree for the ngpRegisteredGuestToCurrentMember mutation. It
 * has one nullable root field, and when that result's __typename is NGPSignupFlowState, the result
 * is read through SignupFlowStateSelections.selections().
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateSelections
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.SignInFailed as RegisteredGuestToCurrentMemberResult

/** Compiled selections for the ngpRegisteredGuestToCurrentMember mutation. */
object RegisteredGuestSelections {
    private val signupFlowFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSignupFlowState",
            possibleTypes = listOf("NGPSignupFlowState")
        ).selections(
            selections = SignupFlowStateSelections.selections()
        ).build()
    )

    /**
     * The single argument is an input object written inline as a map. Its locale entry points to
     * the locale variable, rather than one variable being passed as the whole argument.
     */
    private val registeredGuestField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpRegisteredGuestToCurrentMember",
            type = RegisteredGuestToCurrentMemberResult.Companion.type
        ).arguments(listOf(
            CompiledArgument.Builder(Mutation.Companion.registeredGuestToCurrentMemberArgument).value(mapOf("locale" to CompiledVariable("locale"))).build()
        )
        ).selections(
            selections = RegisteredGuestSelections.signupFlowFields
        ).build()
    )

    /**
     * root is the same list instance as registeredGuestField. It therefore has to stay declared
     * after that list, or it would be null when the object initializes.
     */
    @JvmStatic
    val root: List<CompiledSelection> = RegisteredGuestSelections.registeredGuestField
}
