/*
 * Holds one ObjectType for NGPPlayerPrivacy_UpdatePrivacySettingError, built once when the
 * companion loads; errorType(), type and getMetric.set() all return that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class SocialPresentActionSheetEnd {
  public companion object {
    private val errorType: ObjectType = ObjectType.Builder("NGPPlayerPrivacy_UpdatePrivacySettingError").build()

    public fun errorType(): ObjectType = errorType
    val type get() = errorType
  }
  object getMetric { fun set() = errorType }
}
