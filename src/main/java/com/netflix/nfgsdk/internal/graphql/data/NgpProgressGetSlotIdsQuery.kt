/*
 * Defines a GraphQL query with no variables that reads the player's progress slots, each with a
 * client id and the id of its current snapshot. An Apollo client sends either the text from
 * queryText or the fixed operation id. It then parses the JSON reply into Data through the
 * adapter, and rootField supplies the compiled selection tree that describes the reply's shape.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ProgressSlotsQueryAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpProgressSlotsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

class NgpProgressGetSlotIdsQuery() : Query<NgpProgressGetSlotIdsQuery.Data> {
    data class Slot(
        val slotClientId: String,
        val currentSnapshot: CurrentSnapshot,
    )

    data class CurrentSnapshot(
        val id: String,
    )

    data class Data(
        val progressSlots: List<Slot>,
    ) : Query.Data

    override fun document(): String = queryText()

    override fun name(): String = "NgpProgressGetSlotIds"

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = QueryType.compiledType()
        ).selections(
            selections = NgpProgressSlotsSelections.selections()
        ).build()

    /**
     * Every instance sends the same request because there are no variables, so equality and
     * hashCode depend only on the runtime class.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass === this.javaClass

    override fun hashCode(): Int = this::class.hashCode()

    override fun adapter(): Adapter<Data> = ProgressSlotsQueryAdapters.ProgressSlotsAdapter.obj()

    /**
     * Writes nothing, since the document declares no variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) = Unit

    /**
     * Fixed operation identifier that Apollo can send in place of the document text when persisted
     * queries are used.
     */
    override fun id(): String = "b56dcde7-69ba-4f12-a723-a5fac3606e24"

    companion object {
        /**
         * Lives in the companion so the text can be read without building an instance.
         */
        fun queryText() =
            "query NgpProgressGetSlotIds { ngpProgress_slots { slotClientId currentSnapshot { id } } }"
    }
}
