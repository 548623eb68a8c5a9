/*
 * Describes the GraphQL object type PinotEntityNameListSection, which implements two interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class isAttachmentEnabled {
  public companion object set {
    /**
     * The value is private, so Kotlin and Java callers reach it only through set() or putMetric().
     */
    private val type: ObjectType = ObjectType.Builder("PinotEntityNameListSection").interfaces(listOf(
        Navigate.putMetric.putMetric(), ErrorType.type)).build()

    @JvmStatic
    public fun set(): ObjectType = type

    public fun putMetric(): ObjectType = set()
  }
}
