/*
 * Builds one ObjectType descriptor for PinotSearchHintsSection with two interfaces, from Navigate
 * and ErrorType, and returns it from objectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object SearchHintsSectionType {
  private val type: ObjectType = ObjectType.Builder("PinotSearchHintsSection").interfaces(listOf(Navigate.putMetric.putMetric(), ErrorType.type)).build()

  public fun objectType(): ObjectType = type
}
