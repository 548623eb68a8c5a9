/*
 * Defines the GraphQL mutation that trades an MSL master token for a gaming WebSocket access
 * token. The single mslMasterTokenCbor value is written as the document's only variable. The
 * adapter parses the reply into Data, whose result carries __typename plus one nullable field per
 * inline fragment: a token and nonce on success, a reason on failure. rootField gives Apollo the
 * compiled selection tree that matches this shape.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.GamingWebSocketAccessTokenAdapters
import com.netflix.nfgsdk.internal.graphql.data.c.PlatformPlatformImpl
import com.netflix.nfgsdk.internal.graphql.data.selections.CreateGamingWebSocketAccessTokenSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Esn as FailureReason
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import java.io.IOException

/**
 * The value is sent as $mslMasterTokenCbor, and the document binds that variable to the server
 * argument mslMasterTokenB64.
 */
class WebsocketAccessTokenMutation(
    val mslMasterTokenCbor: String,
) : Mutation<WebsocketAccessTokenMutation.Data> {
    /**
     * The two nullable fields mirror the success and failure inline fragments in the document, and
     * __typename shows which concrete type the server returned.
     */
    data class NgpCreateGamingWebSocketAccessToken(
        val __typename: String,
        val onNGPCreateGamingWebSocketAccessTokenSuccess: OnNGPCreateGamingWebSocketAccessTokenSuccess?,
        val onNGPCreateGamingWebSocketAccessTokenFailure: OnNGPCreateGamingWebSocketAccessTokenFailure?,
    )

    /**
     * Filled from the reason field selected in the failure fragment.
     */
    data class OnNGPCreateGamingWebSocketAccessTokenFailure(
        val reason: FailureReason,
    )

    /**
     * Both fields are selected together in the success fragment, so a success result carries the
     * token and its nonce.
     */
    data class OnNGPCreateGamingWebSocketAccessTokenSuccess(
        val gamingWebSocketAccessToken: String,
        val nonceB64: String,
    )

    /**
     * Non-null, unlike the signup mutation's Data, because the result field is read as always
     * present.
     */
    data class Data(
        val ngpCreateGamingWebSocketAccessToken: NgpCreateGamingWebSocketAccessToken,
    ) : Mutation.Data

    override fun document(): String = mutationText()

    override fun name(): String = "WebsocketAccessToken"

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = MutationType.compiledType()
        ).selections(
            selections = CreateGamingWebSocketAccessTokenSelections.selections()
        ).build()

    /**
     * Only the token takes part in equality, matching hashCode, which hashes just that string.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebsocketAccessTokenMutation) return false
        if (mslMasterTokenCbor != other.mslMasterTokenCbor) return false
        return true
    }

    override fun hashCode(): Int = mslMasterTokenCbor.hashCode()

    override fun adapter(): Adapter<Data> = GamingWebSocketAccessTokenAdapters.DataAdapter.obj()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Delegates writing the one variable, passing this mutation so its token value is
        // available.
        PlatformPlatformImpl.writeMslMasterTokenCbor(writer, this, customScalarAdapters)
    }

    override fun toString(): String = "WebsocketAccessTokenMutation(mslMasterTokenCbor=" + mslMasterTokenCbor + ")"

    /**
     * Fixed operation identifier that Apollo can send in place of the document text when persisted
     * queries are used.
     */
    override fun id(): String = "e5649a61-45a2-4308-80de-1ebf3bb816cf"

    companion object {
        /**
         * $mslMasterTokenCbor is declared String!, so the constructor's non-null String always
         * satisfies it.
         */
        fun mutationText() =
            "mutation WebsocketAccessToken(\$mslMasterTokenCbor: String!) { ngpCreateGamingWebSocketAccessToken(mslMasterTokenB64: \$mslMasterTokenCbor) { __typename ... on NGPCreateGamingWebSocketAccessTokenSuccess { gamingWebSocketAccessToken nonceB64 } ... on NGPCreateGamingWebSocketAccessTokenFailure { reason } } }"
    }
}
