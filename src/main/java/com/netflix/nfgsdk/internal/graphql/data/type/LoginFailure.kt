/*
 * Holds the Apollo object type for LoginFailure and the definition of its supportsPasswordNotSet
 * field argument.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class LoginFailure {
  companion object {
    /**
     * OBJECT type corresponding to the GraphQL `LoginFailure` type.
     */
    val type: ObjectType =
        ObjectType.Builder("LoginFailure")
        .build()

    /**
     * Defined by name only, with no default value.
     */
    val supportsPasswordNotSetArgument: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("supportsPasswordNotSet").build()
  }
}
