/*
 * Keeps one ObjectType for NGPPlayerPrivacy_Settings, built once; settingsType() and type() both
 * return that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class SocialRemoveFriendEnd {
  public companion object {
    private val settingsType: ObjectType = ObjectType.Builder("NGPPlayerPrivacy_Settings").build()

    public fun settingsType(): ObjectType = settingsType
    fun type() = settingsType
  }
}
