/*
 * Declares the fields fetched for the current profile, held in the list named me. These cover
 * identifiers, account flags, language, an icon image sized by an operation variable, a public
 * handle, handle configuration and per-game language settings. In two places the response can be
 * one of several object types, so those places select __typename and then fragments whose
 * typeCondition decides which fields apply. Apart from the __typename selections, only guid,
 * userId, isHandleRequired and the two ngpPlayer language strings are non-null. Every other field,
 * including each nested object, may be null. Any operation that embeds these selections must
 * define the profileIconSize variable.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType as BooleanScalar
import com.netflix.nfgsdk.internal.graphql.data.type.UPIConfigurationOutcomeType as ConfigurationType
import com.netflix.nfgsdk.internal.graphql.data.type.UPIHandleConfigurationOutcome as HandleConfigurationType
import com.netflix.nfgsdk.internal.graphql.data.type.SocialDao as HandleType
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceInfo as IconType
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.Platform as ImageType
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted as NgpPlayerType
import com.netflix.nfgsdk.internal.graphql.data.type.isPlayingSameGame as PublicIdentityType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as StringScalar

/**
 * The tree is built once, when the object is first used, and every caller of selections() then
 * shares it. Nothing in this object modifies the tree after it is built.
 */
public object ProfileSelections {
  /**
   * The image field's size argument is bound to CompiledVariable("profileIconSize") rather than a
   * literal, so its value is looked up in the operation's variables at execution. Apollo's
   * normalized cache keys a field by its argument values, so fetching at size 64 and then 128
   * stores two separate image entries. For publicIdentityConfiguration, a FeatureUnavailable
   * response yields only reason. A UPIConfiguration response descends into handleConfiguration:
   * UPIHandleConfiguration yields the length limits, handlePattern and isHandleRequired, while
   * FeatureConfigurationUnavailable yields reason. A response type that matches no fragment keeps
   * only __typename.
   */
  private val me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "guid",
        type = IdScalar.type().notNull(),
    ).build(),
    CompiledField.Builder(
        name = "userId",
        type = IdScalar.type().notNull(),
    ).build(),
    CompiledField.Builder(
        name = "name",
        type = StringScalar.type(),
    ).build(),
    CompiledField.Builder(
        name = "isAccountOwner",
        type = BooleanScalar.type(),
    ).build(),
    CompiledField.Builder(
        name = "isKids",
        type = BooleanScalar.type(),
    ).build(),
    CompiledField.Builder(
        name = "isPinLocked",
        type = BooleanScalar.type(),
    ).build(),
    CompiledField.Builder(
        name = "primaryLanguage",
        type = StringScalar.type(),
    ).build(),
    CompiledField.Builder(
        name = "icon",
        type = IconType.type(),
    ).selections(
        listOf(
          CompiledField.Builder(
              name = "image",
              type = ImageType.type(),
          ).selections(
              listOf(
                CompiledField.Builder(
                    name = "url",
                    type = StringScalar.type(),
                ).build(),
              )
          ).arguments(
              listOf(
                CompiledArgument.Builder(
                    IconType.Schema.sizeArgument()
                ).value(CompiledVariable("profileIconSize")).build(),
              )
          ).build(),
        )
    ).build(),
    CompiledField.Builder(
        name = "publicIdentity",
        type = PublicIdentityType.type(),
    ).selections(
        listOf(
          CompiledField.Builder(
              name = "handle",
              type = HandleType.type(),
          ).selections(
              listOf(
                CompiledField.Builder(
                    name = "fullHandle",
                    type = StringScalar.type(),
                ).build(),
              )
          ).build(),
        )
    ).build(),
    CompiledField.Builder(
        name = "publicIdentityConfiguration",
        type = ConfigurationType.type,
    ).selections(
        listOf(
          CompiledField.Builder(
              name = "__typename",
              type = StringScalar.type().notNull(),
          ).build(),
          CompiledFragment.Builder(
              typeCondition = "UPIConfiguration",
              possibleTypes = listOf("UPIConfiguration")
          ).selections(
              listOf(
                CompiledField.Builder(
                    name = "handleConfiguration",
                    type = HandleConfigurationType.type,
                ).selections(
                    listOf(
                      CompiledField.Builder(
                          name = "__typename",
                          type = StringScalar.type().notNull(),
                      ).build(),
                      CompiledFragment.Builder(
                          typeCondition = "UPIHandleConfiguration",
                          possibleTypes = listOf("UPIHandleConfiguration")
                      ).selections(
                          listOf(
                            CompiledField.Builder(
                                name = "handleMinLength",
                                type = IntScalar.type(),
                            ).build(),
                            CompiledField.Builder(
                                name = "handleMaxLength",
                                type = IntScalar.type(),
                            ).build(),
                            CompiledField.Builder(
                                name = "handlePattern",
                                type = StringScalar.type(),
                            ).build(),
                            CompiledField.Builder(
                                name = "isHandleRequired",
                                type = BooleanScalar.type().notNull(),
                            ).build(),
                          )
                      ).build(),
                      CompiledFragment.Builder(
                          typeCondition = "FeatureConfigurationUnavailable",
                          possibleTypes = listOf("FeatureConfigurationUnavailable")
                      ).selections(
                          listOf(
                            CompiledField.Builder(
                                name = "reason",
                                type = StringScalar.type(),
                            ).build(),
                          )
                      ).build(),
                    )
                ).build(),
              )
          ).build(),
          CompiledFragment.Builder(
              typeCondition = "FeatureUnavailable",
              possibleTypes = listOf("FeatureUnavailable")
          ).selections(
              listOf(
                CompiledField.Builder(
                    name = "reason",
                    type = StringScalar.type(),
                ).build(),
              )
          ).build(),
        )
    ).build(),
    CompiledField.Builder(
        name = "ngpPlayer",
        type = NgpPlayerType.type(),
    ).selections(
        listOf(
          CompiledField.Builder(
              name = "preferredLanguageForGame",
              type = StringScalar.type().notNull(),
          ).build(),
          CompiledField.Builder(
              name = "defaultLanguageForGame",
              type = StringScalar.type().notNull(),
          ).build(),
        )
    ).build(),
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = me
}
