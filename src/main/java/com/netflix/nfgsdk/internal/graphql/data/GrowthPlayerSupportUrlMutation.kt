/*
 * Describes the GrowthPlayerSupportUrl GraphQL mutation, which sends an input object and reads
 * back a single url. The Apollo runtime sends it using name, id and the query text.
 * ContextInputOperation_VariablesAdapter writes its variables from this instance's properties. The
 * response is parsed through GrowthPlayerSupportAdapters into Data and then
 * GrowthPlayerSupportUrl, and rootField describes the same selection tree starting at "data".
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.GrowthPlayerSupportAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.ContextInputOperation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.GrowthPlayerSupportSelections
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerSupportUrlInput as GrowthPlayerSupportUrlInput
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType

/**
 * Only input is a constructor property, so the generated equals and hashCode compare input alone
 * and ignore contextInput.
 */
data class GrowthPlayerSupportUrlMutation(val input: GrowthPlayerSupportUrlInput) : Mutation<GrowthPlayerSupportUrlMutation.Data> {

    // Never set; always sent as null (GrowthContextInput stays out of the build: its field types stand nowhere).
    val contextInput: Any? = null

    companion object {
        /**
         * $input is declared non-null (!) and $contextInput is nullable, so the null contextInput
         * is a legal value for the server.
         */
        fun documentText(): String = "mutation GrowthPlayerSupportUrl(\$contextInput: GrowthContextInput, \$input: GrowthPlayerSupportUrlInput!) { growthPlayerSupportUrl(contextInput: \$contextInput, input: \$input) { url } }"
    }

    override fun id(): String = "f6b3a04b-d389-493a-aa77-02a988756e32"

    override fun name(): String = "GrowthPlayerSupportUrl"

    override fun document(): String = documentText()

    override fun adapter(): Adapter<Data> = GrowthPlayerSupportAdapters.GrowthPlayerSupportAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withUndefinedValues: Boolean) {
        // The adapter receives the whole mutation, so it reads both contextInput and input
        // straight from these properties.
        ContextInputOperation_VariablesAdapter.write(writer, this, customScalarAdapters)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.getMutationType()).selections(GrowthPlayerSupportSelections.selections).build()

    /**
     * Hand-written because the generated toString covers only constructor properties and would
     * leave out contextInput.
     */
    override fun toString(): String = "GrowthPlayerSupportUrlMutation(contextInput=$contextInput, input=$input)"

    data class Data(val growthPlayerSupportUrl: GrowthPlayerSupportUrl?) : Mutation.Data

    /**
     * Both the wrapper in Data and url are nullable, so callers must handle a missing result as
     * well as a missing url.
     */
    data class GrowthPlayerSupportUrl(val url: Any?)
}
