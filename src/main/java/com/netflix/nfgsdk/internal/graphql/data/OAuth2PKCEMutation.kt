/*
 * Describes the OAuth2PKCE GraphQL mutation, which takes no variables and asks the server to begin
 * a PKCE authorization. It reads back codeChallenge, state and authorize_url.
 * PkceInitAdapters.PkceInitField parses the response into Data, then OAuth2PKCEInit, then
 * OnOAuth2PKCEInitOutcome. rootField builds the matching selection tree from the OAuth2PkceInit
 * selections.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PkceInitAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.OAuth2PkceInit
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType

/**
 * A plain class rather than a data class, since it has no properties. Equality is supplied by the
 * overrides below.
 */
class OAuth2PKCEMutation : Mutation<OAuth2PKCEMutation.Data> {

    companion object {
        fun documentText(): String = "mutation OAuth2PKCE { oAuth2PKCEInit { __typename ... on OAuth2PKCEInitOutcome { codeChallenge state authorize_url } } }"
    }

    override fun id(): String = "0cce3d94-fa3a-4227-b32b-7f2ba335d119"

    override fun name(): String = "OAuth2PKCE"

    override fun document(): String = documentText()

    override fun adapter(): Adapter<Data> = PkceInitAdapters.PkceInitField.obj()

    // The operation takes no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withUndefinedValues: Boolean) {
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.getMutationType()).selections(OAuth2PkceInit.selections).build()

    // Stateless: all instances are equal.
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    /**
     * Uses the class's hash, so every instance shares one hash code, which is consistent with
     * equals treating all instances as equal.
     */
    override fun hashCode(): Int = this::class.hashCode()

    data class Data(val oAuth2PKCEInit: OAuth2PKCEInit) : Mutation.Data

    /**
     * pkceParams holds the fields from the "... on OAuth2PKCEInitOutcome" inline fragment, under a
     * different name from the query's.
     */
    data class OAuth2PKCEInit(val __typename: String, val pkceParams: OnOAuth2PKCEInitOutcome)

    /**
     * codeChallenge is non-null while state and authorize_url may be null. authorize_url keeps the
     * query's snake_case field name.
     */
    data class OnOAuth2PKCEInitOutcome(val codeChallenge: String, val state: String?, val authorize_url: String?)
}
