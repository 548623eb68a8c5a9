/*
 * Builds one object type descriptor in the companion and hands the same instance out through the
 * nested diff object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NetflixAppPlatformNetflixAppPlatformImpl {
    companion object {
        val typeDescriptor: ObjectType = ObjectType.Builder("GrowthSupportUrl").build()
    }
    object diff { fun putMetric() = typeDescriptor }
}
