/*
 * Holds a user profile read through a GraphQL fragment as a tree of immutable data classes. At the
 * top only guid and userId are required, and nested objects such as icon, publicIdentity and
 * ngpPlayer may each be absent. The configuration types pair a __typename with nullable on-fields
 * for two alternatives.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class ProfileFields(
        val guid: String,
        val userId: String,
        val name: String?,
        val isAccountOwner: Boolean?,
        val isKids: Boolean?,
        val isPinLocked: Boolean?,
        val primaryLanguage: String?,
        val icon: Icon?,
        val publicIdentity: PublicIdentity?,
        val publicIdentityConfiguration: PublicIdentityConfiguration?,
        val ngpPlayer: NgpPlayer?
) : Fragment.Data {
  data class Icon(
          val image: Image?
  )

  data class Image(
          val url: String?
  )

  data class NgpPlayer(
          val preferredLanguageForGame: String,
          val defaultLanguageForGame: String
  )

  data class PublicIdentity(
          val handle: Handle?
  )

  data class Handle(
          val fullHandle: String?
  )

  /**
   * Both on-fields are nullable, so callers must check which one, if any, is set rather than
   * assume one.
   */
  data class PublicIdentityConfiguration(
          val __typename: String,
          val onUPIConfiguration: OnUPIConfiguration?,
          val onFeatureUnavailable: OnFeatureUnavailable?
  )

  data class OnUPIConfiguration(
          val handleConfiguration: HandleConfiguration?
  )

  data class HandleConfiguration(
          val __typename: String,
          val onUPIHandleConfiguration: OnUPIHandleConfiguration?,
          val onFeatureConfigurationUnavailable: OnFeatureConfigurationUnavailable?
  )

  /**
   * isHandleRequired is the one required value; the length bounds and pattern may each be null, so
   * no limit can be assumed.
   */
  data class OnUPIHandleConfiguration(
          val handleMinLength: Int?,
          val handleMaxLength: Int?,
          val handlePattern: String?,
          val isHandleRequired: Boolean
  )

  data class OnFeatureConfigurationUnavailable(
          val reason: String?
  )

  data class OnFeatureUnavailable(
          val reason: String?
  )
}
