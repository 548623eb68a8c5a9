/*
 * Declares the Apollo compiled selections for the ngpCreateGamingWebSocketAccessToken mutation,
 * which is called with the mslMasterTokenCbor variable and answers with a success carrying a token
 * and nonce or a failure carrying a reason. Leaf lists are nested upward into __result and then
 * __root, so declaration order matters.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as ArgumentNames
import com.netflix.nfgsdk.internal.graphql.data.type.Esn as FailureReason
import com.netflix.nfgsdk.internal.graphql.data.type.KidsMode as GamingWebSocketTokenResult
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

object CreateGamingWebSocketAccessTokenSelections {
    /**
     * Both success fields are non-null, so a success response lacking either one does not fit this
     * shape.
     */
    private val __token = listOf(
        CompiledField.Builder(
            name = "gamingWebSocketAccessToken",
            type = StringType.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "nonceB64",
            type = StringType.type().notNull()
        ).build()
    )

    private val __failureReason = listOf(
        CompiledField.Builder(
            name = "reason",
            type = FailureReason.type().notNull()
        ).build()
    )

    /**
     * The returned __typename picks the fragment: NGPCreateGamingWebSocketAccessTokenSuccess
     * yields the token fields, NGPCreateGamingWebSocketAccessTokenFailure yields reason, and any
     * other type name yields only __typename.
     */
    private val __result = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPCreateGamingWebSocketAccessTokenSuccess",
            possibleTypes = listOf("NGPCreateGamingWebSocketAccessTokenSuccess")
        ).selections(__token)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPCreateGamingWebSocketAccessTokenFailure",
            possibleTypes = listOf("NGPCreateGamingWebSocketAccessTokenFailure")
        ).selections(__failureReason)
            .build()
    )

    /**
     * The argument's definition comes from ArgumentNames.mslMasterTokenCbor(), and its value is
     * bound to the operation variable of the same name.
     */
    private val __root = listOf(
        CompiledField.Builder(
            name = "ngpCreateGamingWebSocketAccessToken",
            type = GamingWebSocketTokenResult.type().notNull()
        ).selections(__result)
            .arguments(
                listOf(
                    CompiledArgument.Builder(ArgumentNames.mslMasterTokenCbor())
                        .value(CompiledVariable("mslMasterTokenCbor"))
                        .build()
                )
            )
            .build()
    )

    @JvmStatic
    fun selections(): List<CompiledSelection> {
        return __root
    }
}
