/*
 * Describes one GraphQL query that sends a nullable list of custom-context key/value pairs as
 * $params and reads back ngpInGameConfig { overriddenInGameConfig }. serializeVariables hands this
 * instance to NgpInGameConfigQuery_VariablesAdapter. adapter() parses the reply with
 * NgpInGameConfigAdapter into Data, and rootField() attaches inGameConfigSelections under a root
 * field typed QueryType.type. Queries compare and hash by params only, and a null params list
 * hashes to 0.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CoreStatsAdapter as NgpInGameConfigQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.LoggerInitialized as NGPInGameConfigCustomContextKeyValuePair
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

class NgpInGameConfigQuery(
  val params: List<NGPInGameConfigCustomContextKeyValuePair>?,
) : Query<NgpInGameConfigQuery.Data> {
  companion object {
    /**
     * $params is declared as a nullable list of nullable pairs, which fits the nullable params
     * property; the reply selects a single field.
     */
    fun queryText(): String = "query NgpInGameConfig(\$params: [NGPInGameConfigCustomContextKeyValuePair]) { ngpInGameConfig(customContext: \$params) { overriddenInGameConfig } }"
  }

  /**
   * Fixed operation id kept apart from queryText; changing the text does not change this value.
   */
  override fun id(): String = "b2104b6c-d4f7-479b-8d97-f58bf23522e1"

  override fun document(): String = queryText()

  override fun name(): String = "NgpInGameConfig"

  /**
   * The Data built here has a non-null ngpInGameConfig, so Data.hashCode needs no null check,
   * unlike params and overriddenInGameConfig.
   */
  override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.c.DeviceBatteryMetricsCollector.NgpInGameConfigAdapter.obj()

  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder(
          name = "data",
          type = QueryType.type
        )
    val searchAndView = com.netflix.nfgsdk.internal.graphql.data.selections.InGameConfigSelections
    return builder
        .selections(searchAndView.inGameConfigSelections)
        .build()
  }

  /**
   * Passes the whole instance, so the adapter reads params from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    NgpInGameConfigQuery_VariablesAdapter.write(writer, this, customScalarAdapters)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpInGameConfigQuery) return false

    // Two queries are equal when both lists are null or both hold equal elements in the same
    // order.
    if (params != other.params) return false
    return true
  }

  override fun hashCode(): Int {
    return params?.hashCode() ?: 0
  }

  override fun toString(): String = "NgpInGameConfigQuery(params=$params)"

  class Data(
    val ngpInGameConfig: NgpInGameConfig,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (ngpInGameConfig != other.ngpInGameConfig) return false
      return true
    }

    override fun hashCode(): Int {
      return ngpInGameConfig.hashCode()
    }

    override fun toString(): String = "Data(ngpInGameConfig=$ngpInGameConfig)"

    companion object {
      const val CLASS_ID = 8
    }
  }

  /**
   * overriddenInGameConfig is typed Any?, so equality and hashing rest on whatever object the
   * adapter builds for it; a null value hashes to 0 and equals only another null.
   */
  class NgpInGameConfig(
    val overriddenInGameConfig: Any?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpInGameConfig) return false

      if (overriddenInGameConfig != other.overriddenInGameConfig) return false
      return true
    }

    override fun hashCode(): Int {
      return this.overriddenInGameConfig?.hashCode() ?: 0
    }

    override fun toString(): String = "NgpInGameConfig(overriddenInGameConfig=$overriddenInGameConfig)"

    companion object {
      const val CLASS_ID = 8
    }
  }
}
