/*
 * Converts the profile switch mutation's JSON response to and from its Kotlin model objects, with
 * one adapter object per response type. ProfileSwitchAdapter reads the top-level data and passes
 * the ngpProfileSwitch value to ProfileSwitchResultAdapter through a buffered object adapter. That
 * buffering lets ProfileSwitchResultAdapter read __typename, rewind, and parse the same object
 * again as a success or a failure. ProfileAdapter and SwitchFailureAdapter hand their nested
 * objects to TokenAdapter, MetricsIdAdapter, MetricIdAdapter and ValueAdapter. Each fromJson loops
 * until selectName returns an index with no matching branch, then calls missingField for any
 * required field it never saw. Each toJson writes the fields back in the order of its name list.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.AccessToken
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.NgpAuthenticatedUser
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.NgpProfile as NgpProfile1
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.Data as NgpProfileSwitch
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.OnNGPProfileSwitchFailure as NgpProfileSwitchFailure
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.NgpProfileSwitch as NgpProfileSwitchResult
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.OnNGPProfileSwitchSuccess as NgpProfileSwitchSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.GameTermination
import com.netflix.nfgsdk.internal.graphql.data.type.c.GameTerminationAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "CanBeVal", "EnumEntryName", "DEPRECATION_ERROR")
public object ProfileSwitchAdapters {
  /**
   * Reads and writes the access token object, whose only field, token, is a required non-null
   * string.
   */
  public object TokenAdapter : Adapter<AccessToken> {
    /**
     * selectName returns each name's index in this list, so the when branches below must stay in
     * step with this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("token")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessToken {
      var token: String? = null

      // Reading continues until selectName yields an index that no branch handles; if token
      // appears twice, the later value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when the token key never appeared, so a response without it fails here
      // instead of producing an AccessToken.
      return AccessToken(
        token = token ?: missingField(reader, "token")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccessToken
    ) {
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }

  /**
   * Reads the union-typed ngpProfileSwitch object in two passes: one to find __typename and one to
   * decode the matching variant.
   */
  public object ProfileSwitchResultAdapter : Adapter<NgpProfileSwitchResult> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProfileSwitchResult {
      var __typename: String? = null

      // This first pass captures only __typename and moves the reader past the object's fields;
      // rewind below moves it back to the start.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      val __typename_ = __typename

      // Without a __typename the variant can't be chosen, so parsing stops with
      // IllegalStateException.
      if (__typename_ == null) {
        throw IllegalStateException("__typename was not found")
      }
      var ngpProfileSwitchSuccess: NgpProfileSwitchSuccess? = null
      var ngpProfileSwitchFailure: NgpProfileSwitchFailure? = null
      // The check passes when __typename names this type. For example, a typename of
      // NGPProfileSwitchFailure fails this check and passes the next one, leaving
      // ngpProfileSwitchSuccess null.
      if (possibleTypes("NGPProfileSwitchSuccess").evaluate(customScalarAdapters.falseVariables,
          __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind needs the buffered reader created by obj(true) in ProfileSwitchAdapter.
        // ProfileAdapter then re-reads the whole object, and __typename is not in its name list,
        // so that adapter does not keep it.
        reader.rewind()
        ngpProfileSwitchSuccess = ProfileAdapter.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("NGPProfileSwitchFailure").evaluate(customScalarAdapters.falseVariables,
          __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        ngpProfileSwitchFailure = SwitchFailureAdapter.fromJson(reader, customScalarAdapters)
      }
      // If neither type matched, both variant fields stay null and only __typename is kept.
      return NgpProfileSwitchResult(
        __typename = __typename_,
        ngpProfileSwitchSuccess = ngpProfileSwitchSuccess,
        ngpProfileSwitchFailure = ngpProfileSwitchFailure
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpProfileSwitchResult
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Variant fields are written straight into the same JSON object after __typename, with no
      // name of their own, which mirrors how fromJson reads them from one flat object.
      if (value.ngpProfileSwitchSuccess != null) {
        ProfileAdapter.toJson(writer, customScalarAdapters, value.ngpProfileSwitchSuccess)
      }
      if (value.ngpProfileSwitchFailure != null) {
        SwitchFailureAdapter.toJson(writer, customScalarAdapters, value.ngpProfileSwitchFailure)
      }
    }
  }

  /**
   * Top-level data adapter; its single field, ngpProfileSwitch, is nullable, so a missing key or a
   * JSON null both give a null value without an error.
   */
  public object ProfileSwitchAdapter : Adapter<NgpProfileSwitch> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpProfileSwitch")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpProfileSwitch {
      var ngpProfileSwitch: NgpProfileSwitchResult? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so that ProfileSwitchResultAdapter can rewind and
          // read it twice; nullable() returns null for a JSON null before that adapter runs.
          0 -> ngpProfileSwitch = ProfileSwitchResultAdapter.obj(true)
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return NgpProfileSwitch(
        ngpProfileSwitch = ngpProfileSwitch
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpProfileSwitch
    ) {
      writer.name("ngpProfileSwitch")
      // The same buffered, nullable wrapper is used for writing, so a null ngpProfileSwitch
      // becomes a JSON null value.
      ProfileSwitchResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpProfileSwitch)
    }
  }

  /**
   * Handles the success variant: accessToken and ngpProfile are required objects, while
   * ngpAuthenticatedUser may be null or absent.
   */
  public object ProfileAdapter : Adapter<NgpProfileSwitchSuccess> {
    private val RESPONSE_NAMES: List<String> = listOf("accessToken", "ngpProfile",
        "ngpAuthenticatedUser")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProfileSwitchSuccess {
      var accessToken: AccessToken? = null
      var ngpProfile: NgpProfile1? = null
      var ngpAuthenticatedUser: NgpAuthenticatedUser? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> accessToken = TokenAdapter.obj().fromJson(reader, customScalarAdapters)
          1 -> ngpProfile = MetricsIdAdapter.obj().fromJson(reader, customScalarAdapters)
          2 -> ngpAuthenticatedUser = MetricIdAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // The two required fields throw through missingField when absent; ngpAuthenticatedUser
      // simply stays null.
      return NgpProfileSwitchSuccess(
        accessToken = accessToken ?: missingField(reader, "accessToken"),
        ngpProfile = ngpProfile ?: missingField(reader, "ngpProfile"),
        ngpAuthenticatedUser = ngpAuthenticatedUser
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpProfileSwitchSuccess
    ) {
      writer.name("accessToken")
      TokenAdapter.obj().toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("ngpProfile")
      MetricsIdAdapter.obj().toJson(writer, customScalarAdapters, value.ngpProfile)
      // The nullable wrapper writes JSON null when no authenticated user is set, so the
      // ngpAuthenticatedUser key is still present in the output.
      writer.name("ngpAuthenticatedUser")
      MetricIdAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.ngpAuthenticatedUser)
    }
  }

  /**
   * Handles the failure variant: reason is a required GameTermination decoded by
   * GameTerminationAdapter, and localizedString is an optional nested object.
   */
  public object SwitchFailureAdapter : Adapter<NgpProfileSwitchFailure> {
    private val RESPONSE_NAMES: List<String> = listOf("reason", "localizedString")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpProfileSwitchFailure {
      var reason: GameTermination? = null
      var localizedString: LocalizedString? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> reason = GameTerminationAdapter.fromJson(reader, customScalarAdapters)
          1 -> localizedString = ValueAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // A failure object without reason is rejected through missingField; a missing
      // localizedString is allowed and stays null.
      return NgpProfileSwitchFailure(
        reason = reason ?: missingField(reader, "reason"),
        localizedString = localizedString
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpProfileSwitchFailure
    ) {
      writer.name("reason")
      GameTerminationAdapter.toJson(writer, customScalarAdapters, value.reason)
      writer.name("localizedString")
      ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.localizedString)
    }
  }

  /**
   * value is read with NullableStringAdapter and has no missingField check, so an object with no
   * value key, or a null value, still yields a LocalizedString whose value is null.
   */
  public object ValueAdapter : Adapter<LocalizedString> {
    private val RESPONSE_NAMES: List<String> = listOf("value")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocalizedString {
      var value: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LocalizedString(
        value = value
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LocalizedString
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads and writes an object with one required string id; parsing fails through missingField if
   * id is absent.
   */
  public object MetricIdAdapter : Adapter<NgpAuthenticatedUser> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpAuthenticatedUser {
      var id: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return NgpAuthenticatedUser(
        id = id ?: missingField(reader, "id")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpAuthenticatedUser
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Has the same shape as MetricIdAdapter but builds the ngpProfile type: one required string id,
   * rejected through missingField when absent.
   */
  public object MetricsIdAdapter : Adapter<NgpProfile1> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpProfile1 {
      var id: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return NgpProfile1(
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpProfile1
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
