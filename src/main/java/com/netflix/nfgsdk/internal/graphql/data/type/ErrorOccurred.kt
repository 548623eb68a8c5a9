/*
 * Holds the Apollo descriptor of the GraphQL object type NGPLinks_LinkError, which implements the
 * interface from ScreenResolution; every accessor returns that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class ErrorOccurred {
  public companion object Accessors {
    public fun linkError(): ObjectType = ErrorOccurred.linkError

    private val linkError: ObjectType = ObjectType.Builder("NGPLinks_LinkError").interfaces(listOf(ScreenResolution.Accessors.type())).build()
    val type get() = linkError
  }
  object set { fun CompositeMetrics() = linkError }
}
