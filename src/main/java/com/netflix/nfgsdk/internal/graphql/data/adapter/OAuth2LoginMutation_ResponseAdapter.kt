/*
 * Converts the OAuth2 login mutation's JSON response into OAuth2LoginMutation objects and back.
 * Parsing runs Data, then OAuth2Login, then LoginResult, then Account, and the account's own
 * fields come from the shared fragment adapter. OAuth2Login and Account each read "__typename"
 * first, then rewind and read the same JSON object a second time for their nested or fragment
 * fields. That second pass relies on the parent wrapping them with obj(true), which buffers the
 * object. Writing follows the same path, putting the nested fields into the same object as
 * "__typename".
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.OAuth2LoginMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.FragmentAdapters as AccountFieldsImpl_ResponseAdapter

object OAuth2LoginMutation_ResponseAdapter {
    /**
     * Parses an account object whose own selection is only "__typename"; every other field is left
     * to the membership fragment adapter.
     */
    object Account : Adapter<OAuth2LoginMutation.Account> {
        /**
         * selectName returns an index into this list, so 0 stands for "__typename".
         */
        val RESPONSE_NAMES = listOf("__typename")

        override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OAuth2LoginMutation.Account {
            return read(reader, customScalarAdapters)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OAuth2LoginMutation.Account {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.rewind()
            // Runs after the rewind, so the fragment adapter parses the account object from its
            // start. This is only possible because LoginResult reads Account through obj(true),
            // which buffers the object.
            val accountFields = AccountFieldsImpl_ResponseAdapter.MembershipDataAdapter.fromJson(reader, customScalarAdapters)

            // The missing "__typename" check runs only after the fragment has been parsed, so a
            // fragment parse failure surfaces first.
            if (typename == null) {
                missingField(reader, "__typename")
            }
            return OAuth2LoginMutation.Account(typename, accountFields)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OAuth2LoginMutation.Account
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the fragment's fields into the same JSON object, right after "__typename",
            // without nesting them; the enclosing obj wrapper opens and closes that object.
            AccountFieldsImpl_ResponseAdapter.MembershipDataAdapter.toJson(writer, customScalarAdapters, value.accountFields)
        }

        override
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OAuth2LoginMutation.Account) {
            write(writer, customScalarAdapters, value)
        }
    }

    /**
     * Root adapter for the mutation's data, which selects the single field "oAuth2Login".
     */
    object Data : Adapter<OAuth2LoginMutation.Data> {
        val RESPONSE_NAMES = listOf("oAuth2Login")

        override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OAuth2LoginMutation.Data {
            return read(reader, customScalarAdapters)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OAuth2LoginMutation.Data {
            var oAuth2Login: OAuth2LoginMutation.OAuth2Login? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so that OAuth2Login.read can rewind it
                    // and read it twice.
                    0 -> oAuth2Login = OAuth2Login.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A response without "oAuth2Login" is reported through missingField instead of
            // yielding a Data built with null.
            if (oAuth2Login == null) {
                missingField(reader, "oAuth2Login")
            }
            return OAuth2LoginMutation.Data(oAuth2Login)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OAuth2LoginMutation.Data) {
            writer.name("oAuth2Login")
            OAuth2Login.obj(true).toJson(writer, customScalarAdapters, value.oAuth2Login)
        }

        override
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OAuth2LoginMutation.Data) {
            write(writer, customScalarAdapters, value)
        }
    }

    /**
     * Reads the login outcome's inline selection. In this file it is called directly through read
     * and write from OAuth2Login, on an object that is already open, rather than through obj.
     */
    object LoginResult : Adapter<OAuth2LoginMutation.OnOAuth2LoginOutcome> {
        val RESPONSE_NAMES = listOf("account")

        override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OAuth2LoginMutation.OnOAuth2LoginOutcome {
            return read(reader, customScalarAdapters)
        }

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): OAuth2LoginMutation.OnOAuth2LoginOutcome {
            var account: OAuth2LoginMutation.Account? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Account also rewinds its object, so it needs the buffering that obj(true)
                    // provides here.
                    0 -> account = Account.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            if (account == null) {
                missingField(reader, "account")
            }
            return OAuth2LoginMutation.OnOAuth2LoginOutcome(account)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OAuth2LoginMutation.OnOAuth2LoginOutcome
        ) {
            writer.name("account")
            Account.obj(true).toJson(writer, customScalarAdapters, value.account)
        }

        override
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OAuth2LoginMutation.OnOAuth2LoginOutcome) {
            write(writer, customScalarAdapters, value)
        }
    }

    /**
     * Adapter for the "oAuth2Login" object, which pairs its "__typename" with the outcome fields
     * read from the same object.
     */
    object OAuth2Login : Adapter<OAuth2LoginMutation.OAuth2Login> {
        val RESPONSE_NAMES = listOf("__typename")

        override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OAuth2LoginMutation.OAuth2Login {
            return read(reader, customScalarAdapters)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OAuth2LoginMutation.OAuth2Login {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the inline fields are read from the same object again
            reader.rewind()
            // Second pass over the same object after the rewind; LoginResult selects only
            // "account" from it.
            val loginResult = LoginResult.read(reader, customScalarAdapters)

            if (typename == null) {
                missingField(reader, "__typename")
            }
            return OAuth2LoginMutation.OAuth2Login(typename, loginResult)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OAuth2LoginMutation.OAuth2Login
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes "account" at the same level as "__typename", matching how read found both
            // fields in one object.
            LoginResult.write(writer, customScalarAdapters, value.onOAuth2LoginOutcome)
        }

        override
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OAuth2LoginMutation.OAuth2Login) {
            write(writer, customScalarAdapters, value)
        }
    }
}
