/*
 * Selects a non-null "__typename" and a nullable "value" string with no arguments, unlike
 * LocalizedHtmlValueFragment, which passes format and locale arguments to its "value".
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString

internal object ValueFragment {
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("value", GraphQLString.type).build()
  )
}
