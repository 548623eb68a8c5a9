/*
 * Describes the response shape of the player authorization-code request, which takes no arguments
 * and resolves to either a success object or an error object. The __typename on that object picks
 * which inline fragment applies, so a response carries either a code or a description depending on
 * the branch.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.NGPVendPlayerAuthorizationCodeOutcome as AuthorizationCodeResultType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/** Compiled selections of the ngpVendPlayerAuthorizationCode request, with success and error branches. */
object VendAuthorizationSelections {
    /**
     * Success branch: code is declared non-null, unlike the error branch's description.
     */
    private val onSuccessSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "code",
            type = StringType.Companion.type().notNull()
        ).build()
    )

    /**
     * Error branch: description is nullable, so an error object may arrive without any text.
     */
    private val onErrorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "description",
            type = StringType.Companion.type()
        ).build()
    )

    private val authorizationCodeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.Companion.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPVendPlayerAuthorizationCodeSuccess",
            possibleTypes = listOf("NGPVendPlayerAuthorizationCodeSuccess")
        )
        .selections(
            selections = onSuccessSelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPVendPlayerAuthorizationCodeError",
            possibleTypes = listOf("NGPVendPlayerAuthorizationCodeError")
        )
        .selections(
            selections = onErrorSelections
        ).build()
    )

    /**
     * The root field is marked notNull, unlike the root fields of the other selection objects
     * here, so a null result is not a declared shape.
     */
    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpVendPlayerAuthorizationCode",
            type = AuthorizationCodeResultType.Companion.type().notNull()
        )
        .selections(
            selections = authorizationCodeSelections
        ).build()
    )

    val selections: List<CompiledSelection>
        get() = rootSelections
}
