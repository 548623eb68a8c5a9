/*
 * Builds one Apollo ObjectType for NGPMessaging_NotificationsConfiguration, with no interfaces,
 * once in the companion. Schema.notificationsConfigurationType and type both return that same
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

// Type: PlayerStateEvent (NGPMessaging_NotificationsConfiguration)
class PlayerStateEvent {
  object Schema {
    fun notificationsConfigurationType(): ObjectType = notificationsType
  }

  companion object {
    /** 
     * The NGPMessaging_NotificationsConfiguration object type. 
     */
    private val notificationsType = ObjectType.Builder(
            name = "NGPMessaging_NotificationsConfiguration"
        )
      .build()
    fun type() = notificationsType
  }
}
