/*
 * Defines an Apollo ObjectType for NGPLocalizedString with two interfaces. It can be reached
 * through the type property, the companion's type() function or putMetric.CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class GameplayStart {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPLocalizedString").
        interfaces(listOf(ErrorDetails.type,
        Navigate.type)).
        build()
    fun type() = type
  }
  object putMetric { fun CompositeMetrics() = type }
}
