/*
 * Builds one GraphQL object type descriptor that implements five interfaces, each read from
 * another class's companion constant. The nested accessor returns that same descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class Command {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PinotAppIconEntityTreatment")
      .interfaces(listOf(
        CloudSaveRequestStatus.type,
        PlayerIdentityServiceStatus.type,
        NetflixSdkInitializer.type,
        ContextualEvidenceContainerType.type,
        SharingApi.type
      ))
      .build()
  }
  object set { fun diff() = type }
}
