/*
 * Describes a GraphQL query that reads one progress slot by its client id. Each instance holds
 * slotName, and serializeVariables hands it to SlotQuery_VariablesAdapter to be written as the
 * $slotName variable. The adapter from SlotQueryResponseAdapter turns the reply into Data. That
 * reply is either a slot with its current snapshot, read through the shared Snapshot fragment, or
 * a validation error with an optional description. Because this is a data class, two queries with
 * the same slotName are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SlotQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SlotQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpProgressSlotSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

data class NgpProgressReadSlotQuery(
  public val slotName: String
) : Query<NgpProgressReadSlotQuery.Data> {
  override fun document(): String = operationDocument()

  override fun id(): String = "04c6466c-d301-4d25-a0d1-f7cab0c1a15a"

  override fun name(): String = "NgpProgressReadSlot"

  override fun adapter(): Adapter<Data> = SlotQueryResponseAdapter.DataAdapter.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = QueryType.type
      )
      .selections(NgpProgressSlotSelections.selections())
      .build()
  }

  /**
   * Delegates to the variables adapter with this query and the scalar adapters; withDefaultValues
   * is not passed on.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    SlotQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string, so the text declares $slotName.
     * The appended snapshot fragment requests id, createTimestamp and directDownload.base64Data.
     */
    fun operationDocument(): String =
      "query NgpProgressReadSlot(${'$'}slotName: ID!) { ngpProgress_slot(slotClientId: ${'$'}slotName) { __typename ... on NGPProgress_Slot { slotClientId currentSnapshot { __typename ...snapshot } } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }"
  }

  public data class Data(
    public val ngpProgress_slot: NgpProgress_slot?,
  ) : Query.Data

  public data class NgpProgress_slot(
    public val __typename: String,
    public val onNGPProgress_Slot: OnNGPProgress_Slot?,
    public val onNGPProgress_ValidationError: OnNGPProgress_ValidationError?,
  )

  /**
   * Unlike the nullable branches above, currentSnapshot is non-null in this type.
   */
  public data class OnNGPProgress_Slot(
    public val slotClientId: String,
    public val currentSnapshot: CurrentSnapshot,
  )

  public data class CurrentSnapshot(
    public val __typename: String,
    public val snapshot: Snapshot,
  )

  /**
   * description may be null even when this branch is present.
   */
  public data class OnNGPProgress_ValidationError(
    public val description: String?,
  )
}
