/*
 * Describes the response shape of the guest-account signup request. It has one root field that
 * takes an input object built from the locale variable, and its result yields flow-state fields
 * and an account. The private lists are declared innermost first because each initializer reads
 * the list above it, and selections exposes only the outermost list.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.ProfileFieldSelections as AccountFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateSelections
import com.netflix.nfgsdk.internal.graphql.data.type.logReflectionException as AccountResultType
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.SignInFailed as SignupGuestAccountResultType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/** Compiled selections of the ngpSignupGuestAccount mutation, keyed by the locale variable. */
object SignupGuestAccountSelections {
    /**
     * Contents of the account field: __typename plus the imported profile field list, which is
     * read only when the object's type is Account.
     */
    private val accountSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.Companion.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Account",
            possibleTypes = listOf("Account")
        )
        .selections(
            selections = AccountFragmentSelections.profileFields
        ).build()
    )

    /**
     * The flow-state fragment is gated on NGPSignupFlowState, but account sits beside it outside
     * any fragment. Account is therefore requested whatever the concrete result type is. Its type
     * has no notNull, so it may be null.
     */
    private val signupGuestAccountSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.Companion.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSignupFlowState",
            possibleTypes = listOf("NGPSignupFlowState")
        )
        .selections(
            selections = SignupFlowStateSelections.selections()
        ).build(),
        CompiledField.Builder(
            name = "account",
            type = AccountResultType.type()
        )
        .selections(
            selections = accountSelections
        ).build()
    )

    /**
     * The argument value is a map, so it is sent as an input object with one key: a locale
     * variable of en becomes {locale: en}. The root result type is nullable.
     */
    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpSignupGuestAccount",
            type = SignupGuestAccountResultType.type()
        )
        .arguments(
            arguments = listOf(
                CompiledArgument.Builder(
                    MutationType.Companion.signupGuestAccountArgument()
                )
                .value(
                    mapOf(
                        "locale" to CompiledVariable("locale")
                    )
                )
                .build()
            )
        )
        .selections(
            selections = signupGuestAccountSelections
        ).build()
    )

    val selections: List<CompiledSelection>
        get() = rootSelections
}
