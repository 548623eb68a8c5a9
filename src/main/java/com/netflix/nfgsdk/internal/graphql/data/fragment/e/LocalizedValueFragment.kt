/*
 * Selects one nullable string field, value, and passes the operation's locale variable as its
 * argument. ConsentOptionSelections nests this list under its label field, so operations that read
 * consent options also read locale.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorDetails
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

public object LocalizedValueFragment {
  /**
   * The argument definition comes from ErrorDetails.valueLocaleArgument; only its value is bound
   * here.
   */
  private val valueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = StringType.type
    )
        .arguments(listOf(
          CompiledArgument.Builder(
            ErrorDetails.valueLocaleArgument
          )
              .value(CompiledVariable("locale"))
              .build()
        ))
        .build()
  )

  public val selections: List<CompiledSelection>
    get() = valueSelections
}
