/*
 * Converts the OAuth2 PKCE init mutation response between JSON and its data classes. PkceInitField
 * reads the required oAuth2PKCEInit object, buffered through obj(true). PkceInit reads its
 * __typename, rewinds that buffered object and lets PkceParams read codeChallenge, state and
 * authorize_url from it. Writing follows the same path, with PkceParams adding its three keys to
 * the object that already holds __typename. No type check is involved, so the parameter fields are
 * read for every __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PkceInitAdapters {
    /**
     * Unlike the optional roots in the leaderboard adapters, oAuth2PKCEInit is not wrapped in
     * nullable(), and an absent key raises missingField.
     */
    object PkceInitField : Adapter<com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.Data {
            var _oAuth2PkceInit: com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.OAuth2PKCEInit? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the object so PkceInit can rewind it.
                    0 -> _oAuth2PkceInit = PkceInit.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.Data(oAuth2PKCEInit = _oAuth2PkceInit ?: missingField(reader, RESPONSE_NAMES[0]))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.Data) {
            writer.name(RESPONSE_NAMES[0])
            PkceInit.obj(true).toJson(writer, customScalarAdapters, value.oAuth2PKCEInit)
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "oAuth2PKCEInit"
        )
    }

    object PkceInit : Adapter<com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.OAuth2PKCEInit> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.OAuth2PKCEInit {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The first pass reads only __typename and skips codeChallenge, state and
                    // authorize_url.
                    0 -> __typename = Adapters_StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The parameter fields sit in the same object, so it is read again from the start.
            reader.rewind()
            // Every __typename reaches PkceParams, because no possibleTypes check is made.
            val pkceParams = PkceParams.fromJson(reader, customScalarAdapters)
            // __typename is checked after the parameters, so when both codeChallenge and
            // __typename are absent the error names codeChallenge.
            return com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.OAuth2PKCEInit(__typename = __typename ?: missingField(reader, RESPONSE_NAMES[0]), pkceParams = pkceParams)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.OAuth2PKCEInit) {
            writer.name(RESPONSE_NAMES[0])
            Adapters_StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PkceParams.toJson(writer, customScalarAdapters, value.pkceParams)
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )
    }

    /**
     * Reads and writes the PKCE parameters held in the same object as __typename.
     */
    object PkceParams : Adapter<com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.OnOAuth2PKCEInitOutcome> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.OnOAuth2PKCEInitOutcome {
            var codeChallenge: String? = null
            var state: String? = null
            var authorize_url: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // codeChallenge is required; state and authorize_url use
                    // NullableStringAdapter, so a JSON null or an absent key both leave them null.
                    0 -> codeChallenge = Adapters_StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> authorize_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.OnOAuth2PKCEInitOutcome(
                    codeChallenge = codeChallenge ?: missingField(reader, RESPONSE_NAMES[0]),
                    state = state,
                    authorize_url = authorize_url
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation.OnOAuth2PKCEInitOutcome) {
            // All three keys are always written, and a null state or authorize_url is written as
            // JSON null rather than left out.
            writer.name(RESPONSE_NAMES[0])
            Adapters_StringAdapter.toJson(writer, customScalarAdapters, value.codeChallenge)
            writer.name(RESPONSE_NAMES[1])
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
            writer.name(RESPONSE_NAMES[2])
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.authorize_url)
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "codeChallenge",
            "state",
            "authorize_url"
        )
    }

    /**
     * Private alias of StringAdapter, used for the non-null string fields of these adapters.
     */
    private val Adapters_StringAdapter = StringAdapter
}
