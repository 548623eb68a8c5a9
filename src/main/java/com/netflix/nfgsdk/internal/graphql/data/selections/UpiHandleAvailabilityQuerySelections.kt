/*
 * Compiled selection tree for the upiHandleAvailability query, which takes the handle variable and
 * returns a union. outcome picks a branch by __typename: UPIHandleAvailable reads a localized
 * description, and UPIHandleUnavailableError reads an alert. Both branches reuse shared fragment
 * selections, ValueFragment and AlertFieldsSelections, so changes there also change what this
 * query reads.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AlertFieldsSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.ValueFragment
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorDetails
import com.netflix.nfgsdk.internal.graphql.data.type.ParseError
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments
import com.netflix.nfgsdk.internal.graphql.data.type.StringType
import com.netflix.nfgsdk.internal.graphql.data.type.UPIHandleAvailabilityOutcome

/**
 * Root selections of the upiHandleAvailability query: the outcome's __typename, the description of
 * an available handle and the alert of an unavailable one.
 */
object UpiHandleAvailabilityQuerySelections {
  /**
   * Here the LocalizedString fragment lists only LocalizedString as its possible type, so
   * ValueFragment's fields are read only when __typename is exactly that name.
   */
  private val localizedDescription: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "LocalizedString", possibleTypes = listOf("LocalizedString"))
      .selections(ValueFragment.selections).build()
  )

  /**
   * The alert's fields come from AlertFieldsSelections, applied when __typename is AlertDialog.
   */
  private val alert: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "AlertDialog", possibleTypes = listOf("AlertDialog"))
      .selections(AlertFieldsSelections.selections).build()
  )

  /**
   * localizedDescription and alert are both nullable within their branches.
   */
  private val outcome: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "UPIHandleAvailable", possibleTypes = listOf("UPIHandleAvailable"))
      .selections(listOf(CompiledField.Builder(name = "localizedDescription", type = ErrorDetails.type).selections(localizedDescription).build()))
      .build(),
    CompiledFragment.Builder(typeCondition = "UPIHandleUnavailableError", possibleTypes = listOf("UPIHandleUnavailableError"))
      .selections(listOf(CompiledField.Builder(name = "alert", type = ParseError.type).selections(alert).build()))
      .build()
  )

  /**
   * The handle argument is bound to the operation variable named handle, and the root union field
   * may be null.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "upiHandleAvailability", type = UPIHandleAvailabilityOutcome.unionType)
      .arguments(listOf(CompiledArgument.Builder(QueryArguments.handle).value(CompiledVariable("handle")).build()))
      .selections(outcome).build()
  )
}
