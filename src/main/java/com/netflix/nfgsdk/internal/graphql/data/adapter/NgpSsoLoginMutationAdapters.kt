/*
 * Converts the JSON response of an SSO login mutation into typed objects and back, through
 * Apollo's Adapter interface. NgpSsoLoginAdapter reads the top-level field and hands its object to
 * SsoLoginResultAdapter, which picks the success or failure branch by __typename. Those branches
 * delegate to AccountAdapter (which defers to a shared fragment adapter), ValueAdapter and an
 * error adapter. Objects read more than once are wrapped with obj(true), which buffers them so
 * rewind() can restart from the object's first field. Writing mirrors reading, with branch and
 * fragment fields emitted flat into the enclosing object.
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
import com.netflix.nfgsdk.internal.graphql.data.SsoLoginMutation.Account
import com.netflix.nfgsdk.internal.graphql.data.SsoLoginMutation.OnNgpSsoLoginFailure as Failure
import com.netflix.nfgsdk.internal.graphql.data.SsoLoginMutation.Data as NgpSsoLogin
import com.netflix.nfgsdk.internal.graphql.data.SsoLoginMutation.NgpSsoLogin as SsoLoginResult
import com.netflix.nfgsdk.internal.graphql.data.SsoLoginMutation.OnNgpSsoLoginSuccess as Success
import com.netflix.nfgsdk.internal.graphql.data.SsoLoginMutation.LocalizedString as Value
import com.netflix.nfgsdk.internal.graphql.data.fragment.FragmentAdapters.MembershipDataAdapter as AccountFragmentAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.SavePlayerHandleError
import com.netflix.nfgsdk.internal.graphql.data.type.c.SavePlayerHandleErrorAdapter

object NgpSsoLoginMutationAdapters {
    /**
     * Adapter for the top-level data object; a null or absent ngpSSOLogin field yields a data
     * object holding a null result rather than an error.
     */
    object NgpSsoLoginAdapter : Adapter<NgpSsoLogin> {
        val RESPONSE_NAMES = listOf("ngpSSOLogin")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NgpSsoLogin {
            var ngpSSOLogin: SsoLoginResult? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so SsoLoginResultAdapter can rewind it;
                    // an unbuffered reader would give the rewinds in its read method nothing to
                    // return to.
                    0 -> ngpSSOLogin = SsoLoginResultAdapter.obj(true).nullable().fromJson(reader, adapters)
                    else -> break
                }
            }
            return NgpSsoLogin(ngpSsoLogin = ngpSSOLogin)
        }

        /**
         * The field name is always written, followed by JSON null when the result is null.
         */
        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: NgpSsoLogin) {
            writer.name("ngpSSOLogin")
            SsoLoginResultAdapter.obj(true).nullable().toJson(writer, adapters, value.ngpSsoLogin)
        }
    }

    object SsoLoginResultAdapter : Adapter<SsoLoginResult> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SsoLoginResult = read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: SsoLoginResult) {
            write(writer, adapters, `value`)
        }

        /**
         * Reads __typename first and then tests it against each branch. For example, typename
         * "NGPSSOLoginFailure" leaves success null and fills failure, while a typename matching
         * neither branch yields both as null without an error. If __typename is missing, the check
         * throws IllegalStateException with the given message.
         */
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): SsoLoginResult {
            var typename: String? = null
            // The loop continues only while the next selected name is __typename; any other index
            // ends it.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, adapters)
            }
            check(typename != null) {
                "__typename was not found"
            }
            // Each matching inline fragment re-reads the same object from its start
            val success = if (possibleTypes("NGPSSOLoginSuccess").evaluate(adapters.falseVariables, typename, adapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                SuccessAdapter.read(reader, adapters)
            } else {
                null
            }
            var failure: Failure? = null
            // The two type checks are independent, so each branch is evaluated on its own rather
            // than as an else of the other.
            if (possibleTypes("NGPSSOLoginFailure").evaluate(adapters.falseVariables, typename, adapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                failure = FailureAdapter.read(reader, adapters)
            }
            return SsoLoginResult(
                __typename = typename,
                onNgpSsoLoginSuccess = success,
                onNgpSsoLoginFailure = failure,
            )
        }

        /**
         * No beginObject or endObject is written here; the obj() wrapper in the caller opens and
         * closes the object, so branch fields sit beside __typename in one JSON object.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: SsoLoginResult) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            if (value.onNgpSsoLoginSuccess != null) {
                SuccessAdapter.write(writer, adapters, value.onNgpSsoLoginSuccess)
            }
            if (value.onNgpSsoLoginFailure != null) {
                FailureAdapter.write(writer, adapters, value.onNgpSsoLoginFailure)
            }
        }
    }

    object FailureAdapter : Adapter<Failure> {
        /**
         * The index returned by selectName is a position in this list, so "cause" maps to branch 0
         * and "localizedString" to branch 1; reordering the list requires reordering the when
         * branches.
         */
        val RESPONSE_NAMES = listOf("cause", "localizedString")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Failure = read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: Failure) {
            write(writer, adapters, `value`)
        }

        /**
         * cause is required, and its absence ends in missingField naming "cause". localizedString
         * may be absent or null and stays null.
         */
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): Failure {
            var cause: SavePlayerHandleError? = null
            var localizedString: Value? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> cause = SavePlayerHandleErrorAdapter.fromJson(reader, adapters)
                    // Plain obj() without buffering is enough here, since ValueAdapter reads its
                    // object straight through once.
                    1 -> localizedString = ValueAdapter.obj().nullable().fromJson(reader, adapters)
                    else -> break
                }
            }
            return Failure(
                cause = cause ?: missingField(reader, "cause"),
                localizedString = localizedString,
            )
        }

        /**
         * Both fields are always written, with null emitted for an absent localizedString.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: Failure) {
            writer.name("cause")
            SavePlayerHandleErrorAdapter.toJson(writer, adapters, value.cause)
            writer.name("localizedString")
            ValueAdapter.obj().nullable().toJson(writer, adapters, value.localizedString)
        }
    }

    object SuccessAdapter : Adapter<Success> {
        val RESPONSE_NAMES = listOf("account")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Success = read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: Success) {
            write(writer, adapters, `value`)
        }

        /**
         * account is required; if the loop never sees it, missingField reports "account".
         */
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): Success {
            var account: Account? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // obj(true) buffers the account object so AccountAdapter can rewind it for the
                // fragment read.
                account = AccountAdapter.obj(true).fromJson(reader, adapters)
            }
            return Success(
                account = account ?: missingField(reader, "account"),
            )
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: Success) {
            writer.name("account")
            AccountAdapter.obj(true).toJson(writer, adapters, value.account)
        }
    }

    object ValueAdapter : Adapter<Value> {
        val RESPONSE_NAMES = listOf("value")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Value = read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: Value) {
            write(writer, adapters, `value`)
        }

        /**
         * A missing or null value field yields a Value holding null and never raises an error.
         */
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): Value {
            var value: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                value = NullableStringAdapter.fromJson(reader, adapters)
            }
            return Value(
                value = value,
            )
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: Value) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, adapters, value.value)
        }
    }

    object AccountAdapter : Adapter<Account> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Account = read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: Account) {
            write(writer, adapters, `value`)
        }

        /**
         * __typename is read here, and then the fragment adapter reads the whole object again. A
         * missing __typename is therefore reported only after the fragment read has finished.
         */
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): Account {
            var typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, adapters)
            }

            // The fragment reads the same object again from its start
            reader.rewind()
            val accountFragment = AccountFragmentAdapter.fromJson(reader, adapters)

            return Account(
                __typename = typename ?: missingField(reader, "__typename"),
                accountFields = accountFragment,
            )
        }

        /**
         * Fragment fields are written unwrapped into the same object after __typename, matching
         * how read takes both from one object.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: Account) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)

            AccountFragmentAdapter.toJson(writer, adapters, value.accountFields)
        }
    }
}
