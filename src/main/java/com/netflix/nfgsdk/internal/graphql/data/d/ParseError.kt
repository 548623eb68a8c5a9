/*
 * Builds the static Apollo compiled-selection tree for the ngpProfileSwitch field, which an Apollo
 * operation walks to read the response. Each private list is one level of that tree, and the lists
 * are declared leaf first. The top field binds three operation variables to its arguments and
 * nests a __typename switch below them. The only public entry, selections(), returns the same
 * prebuilt list on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.AuthenticatedUserType
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorDetails
import com.netflix.nfgsdk.internal.graphql.data.type.FetchPlayerAutoGenHandlesEnd
import com.netflix.nfgsdk.internal.graphql.data.type.FetchPlayerAutoGenHandlesError
import com.netflix.nfgsdk.internal.graphql.data.type.GameTermination
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/**
 * Kotlin runs these property initializers top to bottom when the object is first used, so each
 * list must be declared after every list it nests.
 */
object ParseError {
  private val _root: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "token",
      type = CompiledNotNullType(StringType.type)
  ).build())

  /**
   * _id and _id1 hold identical one-field lists, but they are separate objects: ngpProfile uses
   * _id and ngpAuthenticatedUser uses _id1, so editing one leaves the other unchanged.
   */
  private val _id: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(IdType.type)
  ).build())

  private val _id1: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(IdType.type)
  ).build())

  /**
   * These fields are read when __typename is NGPProfileSwitchSuccess. accessToken and ngpProfile
   * are wrapped as non-null, while ngpAuthenticatedUser is not, so that field may come back null.
   */
  private val _fragment_2: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "accessToken",
      type = CompiledNotNullType(NetflixTraceStatus.type)
  ).selections(_root).build(), CompiledField.Builder(
      name = "ngpProfile",
      type = CompiledNotNullType(FetchPlayerAutoGenHandlesError.type)
  ).selections(_id).build(), CompiledField.Builder(
      name = "ngpAuthenticatedUser",
      type = AuthenticatedUserType.type
  ).selections(_id1).build())

  private val _value: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "value",
      type = StringType.type
  ).build())

  /**
   * These fields are read for NGPProfileSwitchFailure: a required reason, plus an optional
   * localizedString whose only selected field is value.
   */
  private val _fragment_1: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "reason",
      type = CompiledNotNullType(GameTermination.type)
  ).build(), CompiledField.Builder(
      name = "localizedString",
      type = ErrorDetails.type
  ).selections(_value).build())

  /**
   * __typename is required and listed first so the parser can tell which fragment applies. Each
   * fragment's possibleTypes names exactly its own type, so the success and failure fields never
   * mix.
   */
  private val _root_1: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(StringType.type)
  ).build(), CompiledFragment.Builder(
      typeCondition = "NGPProfileSwitchSuccess",
      possibleTypes = listOf("NGPProfileSwitchSuccess")
  ).selections(_fragment_2).build(), CompiledFragment.Builder(
      typeCondition = "NGPProfileSwitchFailure",
      possibleTypes = listOf("NGPProfileSwitchFailure")
  ).selections(_fragment_1).build())

  /**
   * The arguments read variables named gameplaySessionId, profileAccessPin and profileGuid, so the
   * operation must declare variables with exactly those names. The field type is not wrapped as
   * non-null, so the whole result may be null.
   */
  private val _ngpProfileSwitch: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "ngpProfileSwitch",
      type = FetchPlayerAutoGenHandlesEnd.type
  ).arguments(listOf(
      CompiledArgument.Builder(JsonSerializer.ngpProfileSwitchGameplaySessionId)
          .value(CompiledVariable("gameplaySessionId")).build(),
      CompiledArgument.Builder(JsonSerializer.ngpProfileSwitchProfileAccessPin)
          .value(CompiledVariable("profileAccessPin")).build(),
      CompiledArgument.Builder(JsonSerializer.ngpProfileSwitchProfileGuid)
          .value(CompiledVariable("profileGuid")).build()
  )).selections(_root_1).build())

  @JvmStatic
  fun selections(): List<CompiledSelection> = _ngpProfileSwitch

}
