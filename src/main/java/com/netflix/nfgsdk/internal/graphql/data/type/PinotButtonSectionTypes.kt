/*
 * Holds one schema object type descriptor, built on first companion access, with
 * CloudSaveWriteType.type as its sole interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotButtonSectionTypes {
    companion object {
        val type: ObjectType = ObjectType.Builder("AB74220_PinotButtonSectionTreatment")
            .interfaces(listOf(CloudSaveWriteType.type))
            .build()
    }
}
