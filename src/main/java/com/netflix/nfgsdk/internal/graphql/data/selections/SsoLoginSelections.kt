/*
 * Builds the Apollo compiled selection tree for the ngpSSOLogin mutation, which takes the ssoToken
 * variable and returns a nullable result told apart by __typename. An NGPSSOLoginSuccess result
 * reads a non-null account, whose fields come from AccountFragmentSelections.profileFields under
 * an Account fragment. An NGPSSOLoginFailure result reads a non-null cause and an optional
 * localized string, whose value is fetched for the locale variable. The lists are declared inner
 * to outer because the object initializes its properties in order and each outer list reads an
 * inner one.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.ProfileFieldSelections as AccountFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.logReflectionException as Account
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorDetails as LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.SavePlayerHandleError as SsoLoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.type.ShowParentalGateError as SsoLoginResult

/** Compiled selections for the ngpSSOLogin mutation. */
object SsoLoginSelections {
    private val accountFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Account",
            possibleTypes = listOf("Account")
        ).selections(
            selections = AccountFragmentSelections.profileFields
        ).build()
    )

    private val accountField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "account",
            type = Account.type.notNull()
        ).selections(
            selections = SsoLoginSelections.accountFields
        ).build()
    )

    /**
     * value takes a locale argument bound to the locale variable, so the operation has to declare
     * locale as well as ssoToken.
     */
    private val valueFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "value",
            type = GraphQLString.Companion.type
        ).arguments(listOf(
            CompiledArgument.Builder(LocalizedString.valueLocaleArgument).value(CompiledVariable("locale")).build()
        )).build()
    )

    /**
     * cause is typed non-null for every failure. localizedString may be null, and in that case its
     * value is not read.
     */
    private val errorFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "cause",
            type = SsoLoginFailureCause.Companion.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "localizedString",
            type = LocalizedString.type
        ).selections(
            selections = SsoLoginSelections.valueFields
        ).build()
    )

    /**
     * Only the fragment matching the returned __typename applies, so success fields and failure
     * fields never mix in one result.
     */
    private val resultFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSSOLoginSuccess",
            possibleTypes = listOf("NGPSSOLoginSuccess")
        ).selections(
            selections = SsoLoginSelections.accountField
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSSOLoginFailure",
            possibleTypes = listOf("NGPSSOLoginFailure")
        ).selections(
            selections = SsoLoginSelections.errorFields
        ).build()
    )

    /**
     * The argument definition comes from Mutation.Companion.ssoLoginSsoTokenArgument. Its value is
     * left as a reference to the ssoToken variable, which is resolved at execution.
     */
    @JvmStatic
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpSSOLogin",
            type = SsoLoginResult.type
        ).arguments(listOf(
            CompiledArgument.Builder(Mutation.Companion.ssoLoginSsoTokenArgument).value(CompiledVariable("ssoToken")).build()
        )
        ).selections(
            selections = SsoLoginSelections.resultFields
        ).build()
    )
}
