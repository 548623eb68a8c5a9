/*
 * Declares one nullable "value" string field with two arguments: a fixed format literal and a
 * locale bound to the operation's "locale" variable.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorDetails as LocalizedString

// The "value" field requested as HTML in the locale given by the "locale" variable.
internal object LocalizedHtmlValueFragment {
  /**
   * The format is the constant "HTML" built into the selection. Only the locale comes from the
   * operation's variables, under the name "locale".
   */
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("value", GraphQLString.type).arguments(
      listOf(
        CompiledArgument.Builder(
            LocalizedString.valueFormatArgument).value("HTML").build(),
        CompiledArgument.Builder(
            LocalizedString.valueLocaleArgument).value(CompiledVariable("locale")).build()
      )
    ).build()
  )
}
