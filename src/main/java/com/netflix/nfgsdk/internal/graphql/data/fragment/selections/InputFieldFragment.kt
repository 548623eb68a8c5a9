/*
 * Describes for Apollo an input field's label, validation pattern, masked flag, minimum and
 * maximum length, and current value. None of these is marked notNull, so every one may come back
 * null. init builds the label's inner list before the root list, and selections() returns the
 * root.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType as GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorDetails as Label

/** Compiled selections for an input field: label, validation rules and current value. */
object InputFieldFragment {
  private val valueFields: List<CompiledSelection>

  private val fields: List<CompiledSelection>

  init {
    valueFields = listOf(CompiledField.Builder(
        name = "value",
        type = GraphQLString.type
      ).build())
    // value appears twice: once inside label, where it is the only field label selects, and once
    // at this level as the input's own value. These are separate fields and are read
    // independently.
    fields = listOf(
      CompiledField.Builder(
        name = "label",
        type = Label.type
      ).selections(InputFieldFragment.valueFields).build(),
      CompiledField.Builder(
        name = "validationPattern",
        type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
        name = "masked",
        type = GraphQLBoolean.type
      ).build(),
      CompiledField.Builder(
        name = "minLength",
        type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
        name = "maxLength",
        type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
        name = "value",
        type = GraphQLString.type
      ).build()
    )
  }

  @JvmStatic
  public fun selections(): List<CompiledSelection> = InputFieldFragment.fields
}
