/*
 * Describes a mutation that asks the server for a suggested player handle, sending one required
 * Boolean, prefetch. UpiSuggestHandleVariables writes that variable,
 * SuggestHandleResponseAdapter.DataAdapter turns the reply into Data, and rootField() supplies the
 * selections under data. As a data class, two instances are equal exactly when their prefetch
 * values match.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SuggestHandleResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.UpiSuggestHandleVariables
import com.netflix.nfgsdk.internal.graphql.data.d.ServerError
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType

data class UpiSuggestHandleMutation(
    val prefetch: Boolean,
) : Mutation<UpiSuggestHandleMutation.Data> {
    companion object {
        /**
         * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string
         * template, so the text sent to the server reads $prefetch.
         */
        val operationDocument =
        "mutation upiSuggestHandle(${'$'}prefetch: Boolean!) { ngpPlayer_suggestHandle(prefetch: ${'$'}prefetch) { __typename ... on NGPPlayer_SuggestedHandle { handle nextAvailableAfterMillis } ... on NGPPlayer_HandleSuggestionsPoolExhaustedError { message } ... on NGPPlayer_SuggestHandleThottledError { message } } }"
    }

    override fun id(): String = "95e700e4-73b3-489f-9bca-e18f3dc0e726"

    override fun document(): String = operationDocument

    override fun name(): String = "upiSuggestHandle"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        UpiSuggestHandleVariables.serialize(writer, this, customScalarAdapters)
    }

    override fun adapter(): Adapter<Data> = SuggestHandleResponseAdapter.DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type
    ).selections(ServerError.suggestHandleSelections())
        .build()

    data class Data(
        val ngpPlayer_suggestHandle: NgpPlayer_suggestHandle,
    ) : Mutation.Data

    /**
     * __typename names the concrete result type; the three nullable fields line up with the three
     * `... on` branches in the document.
     */
    data class NgpPlayer_suggestHandle(
        val __typename: String,
        val suggestedHandle: OnNGPPlayer_SuggestedHandle?,
        val poolExhaustedError: OnNGPPlayer_HandleSuggestionsPoolExhaustedError?,
        val throttledError: OnNGPPlayer_SuggestHandleThottledError?,
    )

    /**
     * nextAvailableAfterMillis is an Int, so it tops out at 2147483647 ms, about 24.8 days.
     */
    data class OnNGPPlayer_SuggestedHandle(
        val handle: String,
        val nextAvailableAfterMillis: Int,
    )

    data class OnNGPPlayer_HandleSuggestionsPoolExhaustedError(
        val value: String,
    )

    data class OnNGPPlayer_SuggestHandleThottledError(
        val value: String,
    )
}
