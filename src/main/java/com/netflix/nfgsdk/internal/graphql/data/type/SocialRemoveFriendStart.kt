/*
 * Keeps one ObjectType for NGPPlayerPrivacy_Setting, built once; settingType() and type() both
 * return that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class SocialRemoveFriendStart {
  public companion object {
    private val settingType: ObjectType = ObjectType.Builder("NGPPlayerPrivacy_Setting").build()

    public fun settingType(): ObjectType = settingType
    fun type() = settingType
  }
}
