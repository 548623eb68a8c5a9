/*
 * Describes a GraphQL mutation that switches to a target profile, with an optional access PIN and
 * gameplay session id. ProfileInputAdapter writes the instance's properties as variables, and
 * ProfileSwitchAdapters.ProfileSwitchAdapter parses the response into Data. The result's
 * __typename decides which of two inline-fragment fields is filled. One carries a token, a profile
 * id and an optional user id; the other carries a reason and an optional localized message.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ProfileSwitchAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.ProfileInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.ParseError
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.GameTermination as ProfileSwitchFailureReason

/**
 * profileGuid is sent as the targetProfileGuid argument, and both other values may be null as
 * their variables are optional.
 */
data class ProfileSwitchMutation(
  val profileGuid: String,
  val profileAccessPin: String?,
  val gameplaySessionId: String?,
) : Mutation<ProfileSwitchMutation.Data> {
  /**
   * The id is a fixed string, the same for every instance.
   */
  override fun id(): String = "a2cf7855-3dcb-46fb-91fc-a8457f45de48"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ProfileSwitch"

  override fun adapter(): Adapter<Data> = ProfileSwitchAdapters.ProfileSwitchAdapter.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is not passed to ProfileInputAdapter.
    ProfileInputAdapter.write(writer, this, customScalarAdapters)
  }

  /**
   * The root field's child selections come from ParseError.selections().
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type)

      .selections(ParseError.selections())

      .build()

  data class Data(
    val ngpProfileSwitch: NgpProfileSwitch?,
  ) : Mutation.Data

  data class AccessToken(
    val token: String,
  )

  data class NgpProfile(
    val id: String,
  )

  data class NgpAuthenticatedUser(
    val id: String,
  )

  data class LocalizedString(
    val `value`: String?,
  )

  /**
   * accessToken and ngpProfile are always present on success, while ngpAuthenticatedUser may be
   * null.
   */
  data class OnNGPProfileSwitchSuccess(
    val accessToken: AccessToken,
    val ngpProfile: NgpProfile,
    val ngpAuthenticatedUser: NgpAuthenticatedUser?,
  )

  /**
   * reason is non-null, but localizedString and its value may each be null.
   */
  data class OnNGPProfileSwitchFailure(
    val reason: ProfileSwitchFailureReason,
    val localizedString: LocalizedString?,
  )

  /**
   * Callers check which of the two nullable fields is set, since the class itself does not enforce
   * that just one is.
   */
  data class NgpProfileSwitch(
    val __typename: String,
    val ngpProfileSwitchSuccess: OnNGPProfileSwitchSuccess?,
    val ngpProfileSwitchFailure: OnNGPProfileSwitchFailure?,
  )

  companion object {
    /**
     * The getter returns the mutation text, whose field and argument names must match the
     * variables written by ProfileInputAdapter.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation ProfileSwitch(\$profileGuid: ID!, \$profileAccessPin: String, \$gameplaySessionId: String) { ngpProfileSwitch(targetProfileGuid: \$profileGuid, profileAccessPin: \$profileAccessPin, gameplaySessionId: \$gameplaySessionId) { __typename ... on NGPProfileSwitchSuccess { accessToken { token } ngpProfile { id } ngpAuthenticatedUser { id } } ... on NGPProfileSwitchFailure { reason localizedString { value } } } }"

  }
}
