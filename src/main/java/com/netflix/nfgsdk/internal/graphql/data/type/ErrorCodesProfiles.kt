/*
 * Holds the Apollo descriptor of the GraphQL object type PinotCharacterSectionTreatment, which
 * implements the one interface from CloudSaveWriteType; both accessors return that single
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class ErrorCodesProfiles {
  public companion object Accessors {
    public fun characterSectionTreatment(): ObjectType =
        ErrorCodesProfiles.characterSectionTreatment

    private val characterSectionTreatment: ObjectType =
        ObjectType.Builder("PinotCharacterSectionTreatment").interfaces(listOf(CloudSaveWriteType.Accessors.type())).build()
    val type get() = characterSectionTreatment
  }
}
