/*
 * Builds the compiled selection tree of the upiSetHandle mutation once, when the object is
 * initialized. The tree is the root field upiSetHandle, which takes the handle variable, with the
 * outcome selections beneath it. Leaf lists are built first and shared: the three error fragments
 * reuse one errorFields list, and every alert selects __typename plus the AlertDialog fragment's
 * AlertFieldsSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AlertFieldsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ParseError
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments
import com.netflix.nfgsdk.internal.graphql.data.type.SocialDao
import com.netflix.nfgsdk.internal.graphql.data.type.StringType
import com.netflix.nfgsdk.internal.graphql.data.type.UPISetHandleOutcome

/**
 * Root selections of the upiSetHandle mutation: the outcome's __typename, the new handle on success
 * and the alert of each of the three handle errors.
 */
object RequestResourceLocationType {
  /**
   * Private vals initialize top to bottom, so each list must be declared above the lists that
   * reference it; otherwise it would still be null when those lists are built.
   */
  private val alert: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "AlertDialog", possibleTypes = listOf("AlertDialog"))
      .selections(AlertFieldsSelections.selections).build()
  )

  private val errorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledField.Builder(name = "alert", type = ParseError.type).selections(alert).build()
  )

  private val handle: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledField.Builder(name = "fullHandle", type = StringType.type).build()
  )

  /**
   * Each fragment has a type condition with one possible type, so only the branch whose type
   * matches the returned __typename applies.
   */
  private val outcome: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "UPISetHandleSuccess", possibleTypes = listOf("UPISetHandleSuccess"))
      .selections(listOf(CompiledField.Builder(name = "handle", type = SocialDao.type).selections(handle).build()))
      .build(),
    CompiledFragment.Builder(typeCondition = "UPIHandleValidationError", possibleTypes = listOf("UPIHandleValidationError"))
      .selections(errorFields).build(),
    CompiledFragment.Builder(typeCondition = "UPIHandleModerationError", possibleTypes = listOf("UPIHandleModerationError"))
      .selections(errorFields).build(),
    CompiledFragment.Builder(typeCondition = "UPIHandleUnavailableError", possibleTypes = listOf("UPIHandleUnavailableError"))
      .selections(errorFields).build()
  )

  /**
   * The argument binds QueryArguments.handle to the variable "handle", the same key that
   * AppView.writeVariables writes.
   */
  private val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "upiSetHandle", type = UPISetHandleOutcome.type())
      .arguments(listOf(CompiledArgument.Builder(QueryArguments.handle).value(CompiledVariable("handle")).build()))
      .selections(outcome).build()
  )

  /**
   * Every call returns the same prebuilt list.
   */
  @JvmStatic
  fun selections(): List<CompiledSelection> = root
}
