/*
 * Holds the Apollo descriptor for the GraphQL object type PinotCategoricalSectionTreatment,
 * created once with the companion; the accessor function and the type property return the same
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class ErrorCodesLeaderboards {
  public companion object Accessors {
    public fun categoricalSectionTreatment(): ObjectType =
        ErrorCodesLeaderboards.categoricalSectionTreatment

    private val categoricalSectionTreatment: ObjectType =
        ObjectType.Builder("PinotCategoricalSectionTreatment").interfaces(listOf(CloudSaveWriteType.Accessors.type())).build()
    val type get() = categoricalSectionTreatment
  }
}
