/*
 * Declares the GraphQL interface type ErrorOutcome for Apollo, built with only its name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

public class ErrorOutcomeInterfaceType {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("ErrorOutcome").build()
  }
}
