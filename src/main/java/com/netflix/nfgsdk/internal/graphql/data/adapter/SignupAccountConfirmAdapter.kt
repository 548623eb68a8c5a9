/*
 * Converts the response of the aliased SignupAccountConfirmOperation mutation between JSON and its
 * Kotlin model. ConfirmAdapter handles the top-level data object and hands the nullable
 * ngpSignupAccountConfirm object to AccountAdapter, which hands its nullable account object to
 * AccountDetailsAdapter. The two inner adapters first read their own selected fields, then rewind
 * and let a fragment adapter read the same object again. Because of that rewind, the objects they
 * read must be buffered, and the obj(true) wrappers at each call site provide this. Writing
 * follows the same nesting, with fragment fields merged into the enclosing object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmMutation as SignupAccountConfirmOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

object SignupAccountConfirmAdapter {
  /**
   * Reads and writes the account object: its __typename plus the fields handled by
   * MembershipDataAdapter, kept together as accountFields.
   */
  object AccountDetailsAdapter : Adapter<SignupAccountConfirmOperation.Account> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignupAccountConfirmOperation.Account {
      // Stays null unless the object contains __typename, and a null here makes missingField fail
      // the parse below.
      var __typename: String? = null

      // selectName matches the next field name against RESPONSE_NAMES, so index 0 means
      // __typename; any other result ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment reads its fields from the start of the object again.
      reader.rewind()
      val accountFields =
          com.netflix.nfgsdk.internal.graphql.data.fragment.FragmentAdapters.MembershipDataAdapter.fromJson(reader,
          customScalarAdapters)
      return SignupAccountConfirmOperation.Account(
        __typename ?: missingField(reader, "__typename"),
        accountFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignupAccountConfirmOperation.Account,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, because MembershipDataAdapter puts its fields
      // straight into the same object, after __typename.
      com.netflix.nfgsdk.internal.graphql.data.fragment.FragmentAdapters.MembershipDataAdapter.toJson(writer,
          customScalarAdapters, value.accountFields)
    }
  }

  object ConfirmAdapter : Adapter<SignupAccountConfirmOperation.Data> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("ngpSignupAccountConfirm")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignupAccountConfirmOperation.Data {
      // Left null when ngpSignupAccountConfirm never appears; unlike __typename, its absence is
      // not treated as a missing field.
      var _account: SignupAccountConfirmOperation.NgpSignupAccountConfirm? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            _account = AccountAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SignupAccountConfirmOperation.Data(
        _account
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignupAccountConfirmOperation.Data,
    ) {
      writer.name("ngpSignupAccountConfirm")
      AccountAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpSignupAccountConfirm)
    }
  }

  /**
   * Reads and writes the ngpSignupAccountConfirm object: __typename, an optional account, and the
   * SignupFlowState fragment's fields taken from the same object.
   */
  object AccountAdapter : Adapter<SignupAccountConfirmOperation.NgpSignupAccountConfirm> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename", "account")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignupAccountConfirmOperation.NgpSignupAccountConfirm {
      var __typename: String? = null
      var account: SignupAccountConfirmOperation.Account? = null
      // Filled only after the rewind below, from the whole object rather than from a single named
      // field.
      var signupFlowState: SignupFlowState? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->
            account = AccountDetailsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment reads its fields from the start of the object again.
      reader.rewind()
      signupFlowState =
          com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader,
          customScalarAdapters)
      // __typename is required, so missingField aborts the parse when it was absent. A missing
      // account is allowed and stays null.
      return SignupAccountConfirmOperation.NgpSignupAccountConfirm(
        __typename ?: missingField(reader, "__typename"),
        account,
        signupFlowState
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignupAccountConfirmOperation.NgpSignupAccountConfirm,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("account")
      AccountDetailsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.account)
      // The fragment's fields go into the same object after account, with no enclosing name.
      com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer,
          customScalarAdapters, value.signupFlowState)
    }
  }
}
