/*
 * Converts the response of the aliased SignupGuestAccountOperation mutation between JSON and its
 * Kotlin model. GuestAccountAdapter covers the top-level data object and passes the nullable
 * ngpSignupGuestAccount object to AccountAdapter, which passes its nullable account object to
 * AccountDetailsAdapter. Each inner adapter reads its own selected names, rewinds, and lets a
 * fragment adapter read the same object a second time. That rewind only works on buffered objects,
 * which is why every nested call site wraps its adapter in obj(true). Serialization mirrors this
 * nesting, writing fragment fields inline.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupCreateGuestAccountMutation as SignupGuestAccountOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

object SignupGuestAccountAdapter {
  /**
   * Handles the account object: __typename together with the MembershipDataAdapter fragment
   * fields, which are held as accountFields.
   */
  object AccountDetailsAdapter : Adapter<SignupGuestAccountOperation.Account> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignupGuestAccountOperation.Account {
      var __typename: String? = null

      // Index 0 from selectName is __typename, the only name listed; anything else stops the loop
      // before the rewind.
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
      // If __typename never appeared, missingField aborts the parse instead of building an
      // Account.
      return SignupGuestAccountOperation.Account(
        __typename ?: missingField(reader, "__typename"),
        accountFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignupGuestAccountOperation.Account,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // MembershipDataAdapter writes its own field names into the current object, so no name
      // precedes this call.
      com.netflix.nfgsdk.internal.graphql.data.fragment.FragmentAdapters.MembershipDataAdapter.toJson(writer,
          customScalarAdapters, value.accountFields)
    }
  }

  object GuestAccountAdapter : Adapter<SignupGuestAccountOperation.Data> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("ngpSignupGuestAccount")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignupGuestAccountOperation.Data {
      // Stays null when ngpSignupGuestAccount is absent, because only __typename is checked with
      // missingField.
      var account: SignupGuestAccountOperation.NgpSignupGuestAccount? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            account = AccountAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SignupGuestAccountOperation.Data(
        account
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignupGuestAccountOperation.Data,
    ) {
      writer.name("ngpSignupGuestAccount")
      AccountAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.ngpSignupGuestAccount)
    }
  }

  /**
   * Handles the ngpSignupGuestAccount object: __typename, an optional account, and the
   * SignupFlowState fragment read from the same object.
   */
  object AccountAdapter : Adapter<SignupGuestAccountOperation.NgpSignupGuestAccount> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename", "account")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignupGuestAccountOperation.NgpSignupGuestAccount {
      var __typename: String? = null
      var account: SignupGuestAccountOperation.Account? = null
      // Set only after the rewind, by reading the whole object through the fragment adapter.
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
      // A missing __typename aborts through missingField, while a missing account simply stays
      // null.
      return SignupGuestAccountOperation.NgpSignupGuestAccount(
        __typename ?: missingField(reader, "__typename"),
        account,
        signupFlowState
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SignupGuestAccountOperation.NgpSignupGuestAccount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("account")
      AccountDetailsAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.account)
      // The SignupFlowState fields are appended to this same object after account, without a
      // surrounding name.
      com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer,
          customScalarAdapters, value.signupFlowState)
    }
  }
}
