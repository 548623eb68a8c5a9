/*
 * Defines one GraphQL operation that asks whether a UPI handle is available, together with the
 * typed result it is read into. The Query overrides give the client the operation id, name and
 * document text, write the handle variable through SuggestedHandleSerializer, and supply the root
 * field and the generated response adapter that turns the reply into Data. Data wraps an optional
 * UpiHandleAvailability with two nullable branches, one for an available handle carrying a
 * localized description and one for an unavailable handle carrying an alert. Query equality and
 * hashing rest on handle alone.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.UpiHandleAvailabilityQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SuggestedHandleSerializer
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocalizedStringFields
import com.netflix.nfgsdk.internal.graphql.data.selections.UpiHandleAvailabilityQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

/**
 * GraphQL query that checks whether a UPI handle is available.
 */
class UpiHandleAvailabilityQuery(
  val handle: String,
) : Query<UpiHandleAvailabilityQuery.Data> {
  override fun id(): String = UpiHandleAvailabilityQuery_OperationId

  override fun document(): String = UpiHandleAvailabilityQuery_Document

  override fun name(): String = UpiHandleAvailabilityQuery_OperationName

  /**
   * Variable writing is handed wholesale to SuggestedHandleSerializer, which receives this query
   * and the scalar adapters; the document declares a single variable, $handle, as a non-null
   * String.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    SuggestedHandleSerializer.serialize(writer, this, customScalarAdapters)
  }

  /**
   * The root field is named data and typed by QueryType.type, and its selection tree comes from
   * UpiHandleAvailabilityQuerySelections.root, which describes the same fields as the document
   * string, so the two are changed together.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = QueryType.type
    )
      .selections(UpiHandleAvailabilityQuerySelections.root)
      .build()
  }

  /**
   * Parsing the response into Data is done by the generated response adapter, not by this class.
   */
  override fun adapter(): Adapter<Data> = UpiHandleAvailabilityQuery_ResponseAdapter.Data.obj()

  /**
   * Uses only handle, matching equals below, so equal queries always hash alike; two queries for
   * the same handle count as the same operation.
   */
  override fun hashCode(): Int = handle.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is UpiHandleAvailabilityQuery) {
      return false
    }

    if (handle != other.handle) return false

    return true
  }

  override fun toString(): String {
        return buildString {
      append("UpiHandleAvailabilityQuery(")
      append("handle=")
      append(handle)
      append(")")
    }
  }

  /**
   * Result node for the check. The document asks for localizedDescription only on
   * UPIHandleAvailable and for alert only on UPIHandleUnavailableError, so which branch can hold
   * data follows the __typename returned.
   */
  data class UpiHandleAvailability(
    val __typename: String,
    val onUPIHandleAvailable: OnUPIHandleAvailable?,
    val onUPIHandleUnavailableError: OnUPIHandleUnavailableError?,
  ) {
    /**
     * Combines fields with multiplier 31 from 0, and a null branch adds 0. With both branches
     * null, for example, the result is 31 * 31 * __typename.hashCode().
     */
    override fun hashCode(): Int {
      var __result = 0
      __result = 31 * __result + __typename.hashCode()
      __result = 31 * __result + (onUPIHandleAvailable?.hashCode() ?: 0)
      __result = 31 * __result + (onUPIHandleUnavailableError?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String {
            return buildString {
        append("UpiHandleAvailability(")
        append("__typename=")
        append(__typename)
        append(", ")
        append("onUPIHandleAvailable=")
        append(onUPIHandleAvailable)
        append(", ")
        append("onUPIHandleUnavailableError=")
        append(onUPIHandleUnavailableError)
        append(")")
      }
    }
  }

  /**
   * Top-level payload. upiHandleAvailability is nullable, so callers must handle a missing result,
   * which hashes to 0.
   */
  data class Data(
    val upiHandleAvailability: UpiHandleAvailability?,
  ) : Query.Data {
    override fun hashCode(): Int = upiHandleAvailability?.hashCode() ?: 0

    override fun toString(): String {
            return buildString {
        append("Data(")
        append("upiHandleAvailability=")
        append(upiHandleAvailability)
        append(")")
      }
    }
  }

  data class OnUPIHandleAvailable(
    val localizedDescription: LocalizedDescription?,
  ) {
    override fun hashCode(): Int = localizedDescription?.hashCode() ?: 0

    override fun toString(): String {
            return buildString {
        append("OnUPIHandleAvailable(")
        append("localizedDescription=")
        append(localizedDescription)
        append(")")
      }
    }
  }

  /**
   * Pairs the __typename requested for LocalizedString with the data of the localizedStringFields
   * fragment.
   */
  data class LocalizedDescription(
    val __typename: String,
    val localizedStringFields: LocalizedStringFields,
  ) {
    override fun hashCode(): Int {
      var __result = 0
      __result = 31 * __result + __typename.hashCode()
      __result = 31 * __result + localizedStringFields.hashCode()
      return __result
    }

    override fun toString(): String {
            return buildString {
        append("LocalizedDescription(")
        append("__typename=")
        append(__typename)
        append(", ")
        append("localizedStringFields=")
        append(localizedStringFields)
        append(")")
      }
    }
  }

  data class OnUPIHandleUnavailableError(
    val alert: Alert?,
  ) {
    override fun hashCode(): Int = alert?.hashCode() ?: 0

    override fun toString(): String {
            return buildString {
        append("OnUPIHandleUnavailableError(")
        append("alert=")
        append(alert)
        append(")")
      }
    }
  }

  /**
   * Pairs __typename with the alertFields fragment, which per the document carries title, message,
   * errorCode and the labels of the dismiss and secondary actions.
   */
  data class Alert(
    val __typename: String,
    val alertFields: AlertFields,
  ) {
    override fun hashCode(): Int {
      var __result = 0
      __result = 31 * __result + __typename.hashCode()
      __result = 31 * __result + alertFields.hashCode()
      return __result
    }

    override fun toString(): String {
            return buildString {
        append("Alert(")
        append("__typename=")
        append(__typename)
        append(", ")
        append("alertFields=")
        append(alertFields)
        append(")")
      }
    }
  }

  companion object {
    /**
     * Returned as-is by id() and paired with the operation name below.
     */
    const val UpiHandleAvailabilityQuery_OperationId: String = "63b7d716-228e-4d5e-b01e-4f19d3d046ea"

    const val UpiHandleAvailabilityQuery_OperationName: String = "upiHandleAvailability"

    /**
     * The query text is followed by both fragment definitions, and alertFields itself spreads
     * localizedStringFields for its title, message and action labels, so both fragments must stay
     * in this string for the query to be complete.
     */
    val UpiHandleAvailabilityQuery_Document: String
      get() = "query upiHandleAvailability(\$handle: String!) { upiHandleAvailability(handle: \$handle) { __typename ... on UPIHandleAvailable { localizedDescription { __typename ...localizedStringFields } } ... on UPIHandleUnavailableError { alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"
  }
}
