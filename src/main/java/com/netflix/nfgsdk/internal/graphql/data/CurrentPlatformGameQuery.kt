/*
 * Describes a GraphQL query that takes no variables and is sent by its fixed operation id instead
 * of by query text. Apollo reads the id and name from the companion constants and parses the
 * response through CurrentPlatformGameAdapter. It builds the root field from
 * CurrentPlatformGameSelections, typed by the class aliased as NgpQueryType.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentPlatformGameAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlatformGameSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as NgpQueryType

class CurrentPlatformGameQuery : Query<Query.Data> {
    companion object {
        const val OPERATION_NAME: String = "NgpCurrentPlatformGame"
        const val OPERATION_ID: String = "ee32fadd-30fd-4dfe-a6de-2980bc283d50"
    }

    override fun id(): String = OPERATION_ID

    /**
     * The query text is not available here: any caller that asks for it gets an
     * IllegalStateException, so only the id can be sent.
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation takes no variables.
    }

    override fun adapter(): Adapter<Query.Data> = CurrentPlatformGameAdapter.obj()

    override fun rootField(): CompiledField {
        val __Data = CurrentPlatformGameSelections.root
        // The root field is named data and carries the selections that guide reading the response.
        return CompiledField.Builder("data", NgpQueryType.type)
            .selections(__Data)
            .build()
    }
}
