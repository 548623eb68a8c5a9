/*
 * Selects page tracking data: an expiry timestamp exposed under the alias expiresTime, a non-null
 * id, an optional version, session id and display string, and a trackingInfo object. trackingInfo
 * is read through sessionFields, which always asks for __typename and requestId and adds game ids
 * only for PinotGamesSdkPageTrackingInfo. The helper lists nest bottom-up, so gameIdsFields must
 * precede sessionFields and both must precede selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocationCompanion
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as Timestamp

public object PinotGamesSdkPageTrackingFields {
  /**
   * Both ids are nullable, so a tracking info object may carry one, both or neither.
   */
  private val gameIdsFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "gameId",
          type = GraphQLID.type
      ).build(),
      CompiledField.Builder(
          name = "gameUnifiedEntityId",
          type = GraphQLID.type
      ).build()
  )
  /**
   * Mixes plain fields and a fragment in one list: requestId is required for every trackingInfo
   * type, while gameIdsFields applies only when __typename is PinotGamesSdkPageTrackingInfo.
   */
  private val sessionFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "requestId",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "PinotGamesSdkPageTrackingInfo",
          possibleTypes = listOf("PinotGamesSdkPageTrackingInfo")
      ).selections(gameIdsFields).build()
  )
  /**
   * The alias renames expires to expiresTime in the response, so parsing code reads that key,
   * while the server is still asked for the expires field.
   */
  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "expires",
          type = Timestamp.type
      ).alias("expiresTime").build(),
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "version",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "sessionId",
          type = GraphQLID.type
      ).build(),
      CompiledField.Builder(
          name = "displayString",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "trackingInfo",
          type = LocationCompanion.type
      ).selections(sessionFields).build()
  )
}
