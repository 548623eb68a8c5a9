/*
 * Describes a GraphQL query that takes no variables and reads the current player's privacy
 * settings, each with an id and a scope. Apollo sends document() or the fixed id() and decodes the
 * reply through adapter() into Data, NgpCurrentPlayer, PrivacySettings and Setting.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentPlayerPrivacySettingsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlayerSelections
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart as PrivacySettingScope
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

/**
 * Query for the privacy settings of the current player.
 */
class NpgPrivacySettingQuery : Query<NpgPrivacySettingQuery.Data> {
  override fun adapter(): Adapter<Data> =
      CurrentPlayerPrivacySettingsResponseAdapter.Data.obj()

  override fun document(): String = DOCUMENT

  /**
   * Stateless, so all instances are equal and hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null &&
      (other::class == this::class)

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = "3ce76884-0a54-4b37-9314-b12c5479619c"

  override fun name(): String = "NpgPrivacySetting"

  override fun rootField(): CompiledField = CompiledField.Builder("data", type = QueryType.type)
      .selections(CurrentPlayerSelections.PrivacySettings.selections).build()

  /**
   * Intentionally empty because the query has no variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withKeys: Boolean
  ) {
  }

  data class Data(
    val ngpCurrentPlayer: NgpCurrentPlayer?
  ) : Query.Data

  /**
   * The player may be null in Data, but when present its privacySettings is non-null.
   */
  data class NgpCurrentPlayer(
    val privacySettings: PrivacySettings
  )

  /**
   * Both the list and each entry may be null, so callers must handle a missing list and skip null
   * entries.
   */
  data class PrivacySettings(
    val settings: List<Setting?>?
  )

  data class Setting(
    val id: String,
    val scope: PrivacySettingScope
  )

  companion object {
    /**
     * Rebuilt on each access. Its fields must match the nested classes above.
     */
    val DOCUMENT: String
      get() =
          "query NpgPrivacySetting { ngpCurrentPlayer { privacySettings { settings { id scope } } } }"
  }
}
